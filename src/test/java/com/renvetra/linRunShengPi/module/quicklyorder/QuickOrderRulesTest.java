/*
 * Runs the loan calculator and the quick order screen under Robolectric, filling one field at a
 * time and pressing save after each step, so every refusal is checked in the order the screens
 * raise them. The calculator test gets its car type by building SelectCarTypeActivity from the
 * intent forResult returns and handing the picker's result back to the calculator. Once every
 * figure passes, it expects DealerSelectionActivity to start with flag "1". The order test stops
 * at the first photo request.
 */
package com.renvetra.linRunShengPi.module.quicklyorder;

import android.content.Intent;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.activity.SelectCarTypeActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerSelectionActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.LoansCalculateActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuickOrderDetailActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.ReviewResultsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.confirm;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.forResult;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.texts;
import static com.renvetra.linRunShengPi.module.quicklyorder.QuickOrderJobsTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The loan calculator's checks and sums, and the quick order's field checks, in the order the code makes them. */
public class QuickOrderRulesTest extends AppTest {

    @Test
    public void theCalculatorRefusesEachMissingOrWrongFigureThenSumsAnotherTermAndRatio() {
        login(MainActivity.class, "13800000001", "123456");
        LoansCalculateActivity calc = Robolectric.buildActivity(LoansCalculateActivity.class).setup().get();
        save(calc, R.id.btnSave, "请选择车型名字");
        click(calc, R.id.rlApplyInfo);
        Intent pick = forResult(calc, SelectCarTypeActivity.class.getName());
        SelectCarTypeActivity types = Robolectric.buildActivity(SelectCarTypeActivity.class, pick).setup().get();
        clickText(types, "大众");
        clickText(types, "速腾");
        clickText(types, "280TSI DSG飞越版");
        // Robolectric's receiveResult finds the request code calc used when it started pick and
        // calls calc's onActivityResult with the picker's result code and intent, as the platform
        // does when a started-for-result screen finishes.
        shadowOf(calc).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        save(calc, R.id.btnSave, "请输入车辆价格");
        // a figure begun with a decimal point waits for its digits
        type(calc, R.id.ceCarPrice, ".");
        type(calc, R.id.ceCarPrice, "150000");
        save(calc, R.id.btnSave, "请输入贷款利率");
        type(calc, R.id.ceGrossProfitMargin, ".");
        type(calc, R.id.ceGrossProfitMargin, "3");
        save(calc, R.id.btnSave, "请输入银行利率");
        type(calc, R.id.ceBankMargin, "8");
        // A bank rate of 8 over a loan rate of 3 is refused; the next two lines set them to 3 and
        // 8 so this check passes and the service fee is asked for next.
        save(calc, R.id.btnSave, "贷款利率需要大于银行利率");
        type(calc, R.id.ceBankMargin, "3");
        type(calc, R.id.ceGrossProfitMargin, "8");
        save(calc, R.id.btnSave, "请输入贷款服务费");
        type(calc, R.id.ceServiceFee, "1000");
        // 36 months, 30% down: 105000 grown by 5% is 110250, rounded up to 110300
        assertEquals("110300", texts(calc, R.id.tvAllMoney));
        // With every field filled, save is still refused here, because 105000 and 110300 are both
        // above the hundred thousand this message sets as the ceiling.
        save(calc, R.id.btnSave, "此通道只适用于十万以下贷款金额");

        // After the one-year and tvFive taps the first payment is 75000, half of 150000, and the
        // total of 78800 is under the ceiling, so the next save passes.
        click(calc, R.id.tvOneYear);
        click(calc, R.id.tvFive);
        assertEquals("78800", texts(calc, R.id.tvAllMoney));
        assertEquals("75000", texts(calc, R.id.tvFirstMoney));
        assertEquals("6763", texts(calc, R.id.tvMouthMoney));
        assertEquals("6771", texts(calc, R.id.tvOneMoney));
        save(calc, R.id.btnSave, null);
        assertEquals("1", waitForStart(DealerSelectionActivity.class).getIntent().getStringExtra("flag"));
    }

    @Test
    public void theQuickOrderAsksForEachBorrowerFieldAndPhotoInTurn() {
        QuickOrderJobsTest.bindCreditService();
        QuickOrderDetailActivity order = Robolectric.buildActivity(QuickOrderDetailActivity.class).setup().get();
        save(order, R.id.btnSave, "请输入贷款人姓名");
        type(order, R.id.ceName, "陈明");
        save(order, R.id.btnSave, "请输入贷款人身份证号码");
        type(order, R.id.ceID, "370102199505050024");
        save(order, R.id.btnSave, "请输入合法的购车人身份证");
        // The two ID numbers differ only in the last digit. Under the check digit of the standard
        // 18-digit ID number, these first 17 digits give 3, so …0023 is accepted and …0024 is
        // refused.
        type(order, R.id.ceID, "370102199505050023");
        save(order, R.id.btnSave, "请选择银行");
        click(order, R.id.rlBank);
        confirm();
        save(order, R.id.btnSave, "请选择车辆类型");
        click(order, R.id.ceOldCar);
        save(order, R.id.btnSave, "请输入客户手机号");
        // A ten-digit number is refused; the eleven-digit one two lines down is accepted.
        type(order, R.id.cePhone, "1370000060");
        save(order, R.id.btnSave, "请检查客户手机号码");
        type(order, R.id.cePhone, "13700000601");
        save(order, R.id.btnSave, "请输入家庭地址");
        type(order, R.id.ceDoorNumber, "历城区花园路2号");
        save(order, R.id.btnSave, "请输入工作单位名字");
        type(order, R.id.ceCompanyRates, "济南钢铁公司");
        save(order, R.id.btnSave, "请选择购车人身份证人像面");
        // A refused save starts no screen, so the queue of started activities is empty.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Presses save and checks the one refusal it shows (none: null). */
    static void save(android.app.Activity activity, int button, String refusal) {
        // Resetting ShadowToast first keeps a toast from an earlier press from being read as this
        // press's refusal.
        ShadowToast.reset();
        click(activity, button);
        assertEquals(refusal, lastToast());
    }
}
