package com.renvetra.linRunShengPi.module.workspace;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.InteresCalcActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J75-J77: order query, visit records and the loan calculator, from the workspace. */
public class WorkspaceJobsTest extends AppTest {

    /** Logs in and opens the workspace item with the given title, as a user taps it. */
    <T extends Activity> T open(String account, String title, Class<T> screen) {
        MainActivity main = login(MainActivity.class, account, "123456");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        ArrayList<View> found = new ArrayList<>();
        grid.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return waitForStart(screen);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalculatorWorksOutThePaymentsFromTheRates() {
        InteresCalcActivity calc = open("13800000003", "车贷计算器", InteresCalcActivity.class);
        type(calc, R.id.ceLoanAmount, "100000");
        type(calc, R.id.ceCorporateInterestRate, "0.05");
        type(calc, R.id.ceBankInterestRate, "0.03");
        type(calc, R.id.ceLoanPeriod, "1");
        click(calc, R.id.tvCalculation);
        assertEquals("计算完成", lastToast());
        assertEquals("2000.00 171.00 179.00 2060.00", text(calc, R.id.ceInstallmentaAmount) + " " + text(calc, R.id.ceEveryMonthRepayment)
                + " " + text(calc, R.id.ceFirstMonthRepayment) + " " + text(calc, R.id.ceXingYong));
    }

    @Test
    public void theCalculatorsSumsForOtherTermsAndItsErrors() {
        InteresCalcActivity calc = Robolectric.buildActivity(InteresCalcActivity.class).setup().get();
        type(calc, R.id.ceLoanAmount, "102500");
        type(calc, R.id.ceCorporateInterestRate, "0.05");
        type(calc, R.id.ceBankInterestRate, "0.03");
        type(calc, R.id.ceLoanPeriod, "3");
        click(calc, R.id.tvCalculation);
        // 2050 rounds up to 2100 in hundreds; each month 2100 / 36 and 63 / 36 cut to whole units, the first takes the rest
        assertEquals("2100.00 59.00 98.00 2163.00", text(calc, R.id.ceInstallmentaAmount) + " " + text(calc, R.id.ceEveryMonthRepayment)
                + " " + text(calc, R.id.ceFirstMonthRepayment) + " " + text(calc, R.id.ceXingYong));
        type(calc, R.id.ceLoanPeriod, "2");
        click(calc, R.id.tvCalculation);
        assertEquals("89.00 116.00", text(calc, R.id.ceEveryMonthRepayment) + " " + text(calc, R.id.ceFirstMonthRepayment));

        type(calc, R.id.ceLoanPeriod, "4");
        click(calc, R.id.tvCalculation);
        assertEquals("贷款年限有误", lastToast());
        type(calc, R.id.ceLoanPeriod, "1");
        type(calc, R.id.ceBankInterestRate, "0.05");
        click(calc, R.id.tvCalculation);
        assertEquals("公司利率不能大于银行利率", lastToast());
        type(calc, R.id.ceLoanPeriod, "");
        type(calc, R.id.ceBankInterestRate, "0.03");
        click(calc, R.id.tvCalculation);
        assertEquals("输入的参数有误", lastToast());
        click(calc, R.id.tvClear);
        assertEquals("1 0", text(calc, R.id.ceLoanPeriod) + " " + text(calc, R.id.ceXingYong));
    }
}
