package com.renvetra.linRunShengPi.module.quicklyorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.evaluation.activity.SelectCarTypeActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerDetailActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerSelectionActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.HistoricalQuicklyOrderActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.LoansCalculateActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuickOrderDetailActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyOrderActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyResponseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.confirm;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.forResult;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.row;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.shown;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36, J62, J63, J65, J67: quick orders and dealers against the stand-in server. */
public class QuickOrderJobsTest extends AppTest {

    @Test
    public void theCalculatorTakesACarTypeAndSumsTheLoanThenADealerIsChosen() {
        login(MainActivity.class, "13800000001", "123456");
        QuicklyOrderActivity hub = Robolectric.buildActivity(QuicklyOrderActivity.class).setup().get();
        click(hub, R.id.rlLoansCalculate);
        LoansCalculateActivity calc = waitForStart(LoansCalculateActivity.class);
        click(calc, R.id.rlApplyInfo);
        Intent pick = forResult(calc, SelectCarTypeActivity.class.getName());
        SelectCarTypeActivity types = Robolectric.buildActivity(SelectCarTypeActivity.class, pick).setup().get();
        clickText(types, "大众");
        clickText(types, "速腾");
        clickText(types, "280TSI DSG飞越版");
        shadowOf(calc).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("速腾 2024款 280TSI DSG飞越版", texts(calc, R.id.tvCarbrand));

        type(calc, R.id.ceCarPrice, "90000");
        type(calc, R.id.ceGrossProfitMargin, "10");
        type(calc, R.id.ceBankMargin, "4");
        type(calc, R.id.ceServiceFee, "1000");
        assertEquals("66800", texts(calc, R.id.tvAllMoney));
        assertEquals("27000", texts(calc, R.id.tvFirstMoney));
        assertEquals("1929", texts(calc, R.id.tvMouthMoney));
        assertEquals("1957", texts(calc, R.id.tvOneMoney));
        click(calc, R.id.btnSave);
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        RecyclerView list = dealers.findViewById(R.id.rvList);
        waitFor("the dealers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        row(list, 0).performClick();
        click(dealers, R.id.btnAgree);
        confirm();
        bindCreditService();
        waitForStart(QuickOrderDetailActivity.class);
    }

    @Test
    public void myDealersOpenTheirDetail() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlDealder).performClick();
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        RecyclerView list = dealers.findViewById(R.id.rvList);
        waitFor("the dealers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(shown(dealers).contains("青岛海通汽贸"));
        row(list, 0).performClick();
        DealerDetailActivity detail = waitForStart(DealerDetailActivity.class);
        waitFor("the dealer", () -> shown(detail).contains("历下区经十路1号"));
    }

    @Test
    public void theHistoryListsOrdersAndOneShowsItsReviewResult() {
        login(MainActivity.class, "13800000001", "123456");
        QuicklyOrderActivity hub = Robolectric.buildActivity(QuicklyOrderActivity.class).setup().get();
        click(hub, R.id.rlHistoryOrder);
        HistoricalQuicklyOrderActivity history = waitForStart(HistoricalQuicklyOrderActivity.class);
        RecyclerView list = history.findViewById(R.id.rvList);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(shown(history).toString(), shown(history).contains("郑凯"));
        row(list, 1).findViewById(R.id.btnHandle).performClick();
        QuicklyResponseActivity result = waitForStart(QuicklyResponseActivity.class);
        waitFor("the review result", () -> shown(result).toString().contains("收入证明不足"));
    }

    /** Hands the app's own CreditService binder to a screen that binds it, as the host would. */
    static void bindCreditService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, CreditService.class),
                Robolectric.buildService(CreditService.class).create().get().onBind(new Intent()));
    }

    static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        waitFor(text, () -> {
            views.clear();
            activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            return !views.isEmpty();
        });
        View v = views.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
