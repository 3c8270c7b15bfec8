/*
 * Checks the remittance request form's arithmetic and validation and the server's refusals,
 * opening each detail screen directly with the id and itemInstanceId extras the list would pass.
 * The first test types into the money fields in a mixed order and checks which derived fields fill
 * or clear. The second submits after each added entry and collects every attempt's toast. The last
 * two change the stored work so that the server refuses a request or a second audit.
 */
package com.renvetra.linRunShengPi.module.applymoney;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.applymoney.activity.ApplyMoneyDetailActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.AuditMoneyDetailActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renvetra.linRunShengPi.module.applymoney.PaymentJobsTest.confirm;
import static com.renvetra.linRunShengPi.module.applymoney.PaymentJobsTest.fill;
import static com.renvetra.linRunShengPi.module.applymoney.PaymentJobsTest.pickDate;
import static com.renvetra.linRunShengPi.module.applymoney.PaymentJobsTest.submit;
import static com.renvetra.linRunShengPi.module.applymoney.PaymentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The remittance request's money and rate rules and validation, and the server's refusals of a request and an audit. */
public class PaymentRulesTest extends AppTest {

    @Test
    public void amountsAndRatesFollowTheLoanTheBankRateAndTheEntries() {
        // order 202: loan 80000, total rate 6 %, bank 03 over 24 months: table rate 0.045
        ApplyMoneyDetailActivity d = open(ApplyMoneyDetailActivity.class, 202, 252);
        // The loan field shows work 202's loan to two decimals before anything is typed.
        assertEquals("80000.00", text(d, R.id.cetvSomeFarmToCar));
        click(d, R.id.rlSelectDate); // no field holds focus yet
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(d, R.id.ceDealerBalancePayment, "2500"); // before any return rate
        type(d, R.id.ceWithPrincipal, "1234");
        // A lone dot is not read as a rate, so the return amount stays empty instead of the screen
        // failing.
        type(d, R.id.ceCarReturnRate, ".");
        assertEquals("", text(d, R.id.ceCarReturnMoney));
        type(d, R.id.ceCarReturnRate, "1.5");
        // (1234 + 80000) x (0.06 - 0.045 + 1) = 82452.51, up to the next hundred
        assertEquals("82500.00", text(d, R.id.ceBankLeading));
        // The 4.50 margin equals the 6 % total rate less the 1.5 % return rate.
        assertEquals("1200.00", text(d, R.id.ceCarReturnMoney));
        assertEquals("4.50", text(d, R.id.ceGrossProfitMargin));
        assertEquals("78700.00", text(d, R.id.ceTotalMoney));

        // A rate with three decimals clears all three derived fields rather than being rounded.
        type(d, R.id.ceCarReturnRate, "1.234");
        assertEquals("", text(d, R.id.ceCarReturnMoney) + text(d, R.id.ceGrossProfitMargin) + text(d, R.id.ceTotalMoney));
        // A rate of 0, and below one reaching the 6 % total, is each refused with its own toast
        // and leaves its derived field empty.
        type(d, R.id.ceCarReturnRate, "0");
        assertEquals("返还利率需大于0", lastToast());
        assertEquals("", text(d, R.id.ceCarReturnMoney));
        type(d, R.id.ceCarReturnRate, "6");
        assertEquals("返还利率需小于总利率", lastToast());
        assertEquals("", text(d, R.id.ceGrossProfitMargin));
        // Clearing the principal empties the bank lending amount at once.
        type(d, R.id.ceWithPrincipal, "");
        assertEquals("", text(d, R.id.ceBankLeading));
        type(d, R.id.ceDealerBalancePayment, "3000"); // the cleared principal is not used again
        assertEquals("", text(d, R.id.ceBankLeading));
        // Submitting now stops at the first check, the missing principal.
        submit(d);
        assertEquals("请输入融入本金", lastToast());
    }

    @Test
    public void eachMissingOrWrongEntryHasItsMessageInTheFormsOrder() {
        ApplyMoneyDetailActivity d = open(ApplyMoneyDetailActivity.class, 202, 252);
        List<String> shown = new ArrayList<>();
        // Each step is a field name with a value, an empty step that only submits, or the
        // one-element date step. A submit follows every step and the last toast is kept, so the
        // list shows which check fails first as the form fills up. Field names become ids through
        // getIdentifier.
        String[][] steps = {{}, {"ceWithPrincipal", "1234"}, {"ceCarReturnRate", "1.234"}, {"ceCarReturnRate", "6"},
                {"ceCarReturnRate", "1.5"}, {"ceCarFullName", "临沂顺达汽车销售有限公司"}, {"ceDealerBalancePayment", "2500"},
                {"ceOpeningBank", "中国工商银行临沂分行"}, {"ceBankAccount", "6222"}, {"ceBankAccount", "1234567890123"},
                {"ceBankAccount", "6222020200112233440"}, {"ceBankAccount", "6228480402564890018"}, {"date"},
                {"ceAccountName", "临沂顺达汽车销售有限公司"}};
        for (String[] step : steps) {
            if (step.length == 2) type(d, d.getResources().getIdentifier(step[0], "id", d.getPackageName()), step[1]);
            if (step.length == 1) pickDate(d, 2025, 2, 10);
            submit(d);
            shown.add(lastToast());
        }
        // The 4-digit account is outside 13 to 19 digits and gives the length toast; the 13- and
        // 19-digit ones are within that range and give the other card toast, while the general
        // toast is last each time.
        assertEquals(Arrays.asList("请输入融入本金", "请输入返车行利率", "请确认返车行金额计算完成", "请确认毛利率计算完成",
                "请输入车行全称", "请输入车商尾款", "请输入开户行", "请输入账号", "银行卡号输入有误", "银行卡号输入有误",
                "银行卡号输入有误", "请输入打款日期", "请输入打款户名", "请输入业务发生地"), shown);
        assertTrue(ShadowToast.showedToast("银行卡号长度必须在13到19之间"));
        assertTrue(ShadowToast.showedToast("银行卡号不正确"));
        // Node 168 is unchanged and the screen still open, so no attempt reached the server.
        assertEquals("168", server.store.find("works", "id", "202").get("current_item_id").getAsString());
        assertFalse(d.isFinishing());
    }

    @Test
    public void aRequestForAnOrderNoLongerAwaitingItIsRefusedAndTheFormStays() {
        ApplyMoneyDetailActivity d = open(ApplyMoneyDetailActivity.class, 202, 252);
        // Every check on the form passes here, so only the server can refuse.
        fill(d, "1234", "1.5", "2500");
        for (int id : new int[]{R.id.ceCarFullName, R.id.ceOpeningBank, R.id.ceAccountName, R.id.cePlaceBusiness}) type(d, id, "临沂");
        type(d, R.id.ceBankAccount, "6228480402564890018");
        pickDate(d, 2025, 2, 10);
        // Moving the stored work to 174, the node a successful request leads to, makes this a
        // request for an order already past that step.
        server.store.find("works", "id", "202").addProperty("current_item_id", "174");
        submit(d);
        waitFor("the refusal", () -> "提交失败".equals(lastToast()));
        assertFalse(d.isFinishing());
        // No finance_account was written, so the refusal left no account on the work.
        assertFalse(server.store.find("works", "id", "202").has("finance_account"));
    }

    @Test
    public void aRejectedRemittanceGoesBackToBeAppliedForAndAnAuditOfAHandledOneIsRefused() {
        AuditMoneyDetailActivity reject = open(AuditMoneyDetailActivity.class, 203, 253);
        // Clicking the normal content view and confirming rejects the remittance: status 2, and
        // the work goes back to node 168, the node order 202 waits at to be applied for.
        reject.findViewById(R.id.vNormal).performClick();
        confirm();
        waitFor("the rejection", reject::isFinishing);
        assertEquals("2", server.store.find("works", "id", "203").get("moneyaudit_status").getAsString());
        assertEquals("168", server.store.find("works", "id", "203").get("current_item_id").getAsString());

        // A second audit of the rejected work shows the load error view and leaves the status at
        // 2.
        AuditMoneyDetailActivity again = open(AuditMoneyDetailActivity.class, 203, 253);
        again.findViewById(R.id.btnAgree).performClick();
        confirm();
        waitFor("the refusal", () -> again.findViewById(R.id.vLoadError).getVisibility() == View.VISIBLE);
        assertFalse(again.isFinishing());
        assertEquals("2", server.store.find("works", "id", "203").get("moneyaudit_status").getAsString());
    }

    /**
     * JUnit makes a new instance for each test method, so this flag only spares a second login
     * within one test.
     */
    private boolean loggedIn;

    /** The detail screen as the list opens it (extras id and itemInstanceId), once logged in. */
    <T extends Activity> T open(Class<T> type, int id, int itemInstanceId) {
        // The request screen logs in with the finance account and any other type with the audit
        // account; once logged in, later calls keep the first account.
        if (!loggedIn) login(MainActivity.class, type == ApplyMoneyDetailActivity.class ? "13800000004" : "13800000005", "123456");
        loggedIn = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id).putExtra("itemInstanceId", itemInstanceId);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor("the detail", () -> screen.findViewById(R.id.vNormal).getVisibility() == View.VISIBLE);
        // Only the request screen also waits for applyMoneyDetailBody, read by reflection, the
        // field the wait names the bank rates.
        if (type == ApplyMoneyDetailActivity.class) waitFor("the bank rates", () -> org.robolectric.util.ReflectionHelpers.getField(screen, "applyMoneyDetailBody") != null);
        return screen;
    }
}
