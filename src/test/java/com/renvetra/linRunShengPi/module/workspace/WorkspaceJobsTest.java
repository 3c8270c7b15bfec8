/*
 * Opens workspace screens under Robolectric and checks the names their lists show and what a
 * tapped row starts. column forces a list's layout before reading one TextView per row, and search
 * drives the app's search dialog on a list screen. The order query test reads the three ViewPager
 * pages of OrderManagementActivity in turn. The calculator tests check InteresCalcActivity's sums,
 * its refusals and its reset.
 */
package com.renvetra.linRunShengPi.module.workspace;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.HistoryFamilyActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.InteresCalcActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.OrderManagementActivity;
import com.renvetra.linRunShengPi.module.workspace.activity.OrderReadPowerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Order query, visit records and the loan calculator, from the workspace. */
public class WorkspaceJobsTest extends AppTest {

    /** The rows a list shows, by the text of one view in each. */
    static List<String> column(RecyclerView list, int id) {
        // Measuring and laying out at 1080×4000 before reading makes the list create and bind
        // child views for as many rows as fit that height; rows past it are not read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without the id are skipped, so the result can be shorter than the child count;
            // entries follow the children's order.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Searches a list's screen through the app's search dialog. */
    static void search(Activity screen, View searchBox, String keyword) {
        searchBox.performClick();
        // The main looper is idled after the click, so whatever the click posted has run before
        // the latest dialog is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etSearchKeyword)).setText(keyword);
        dialog.findViewById(R.id.tvSearchKeyword).performClick();
    }

    @Test
    public void ordersAreQueriedByReadPowerAndStateAndOpenReadOnly() {
        OrderReadPowerActivity powers = openFromWorkspace("13800000001", "订单查询", OrderReadPowerActivity.class);
        RecyclerView scopes = powers.findViewById(R.id.rvList);
        // Exactly one read power is expected. The list is laid out by hand so that child 0 exists
        // to be clicked.
        waitFor("the read powers", () -> scopes.getAdapter().getItemCount() == 1);
        scopes.measure(0, 0);
        scopes.layout(0, 0, 1080, 4000);
        scopes.getChildAt(0).performClick();
        OrderManagementActivity orders = waitForStart(OrderManagementActivity.class);
        android.support.v4.view.ViewPager pager = orders.findViewById(R.id.fragment_tabmain_viewPager);
        RecyclerView open = pager.getChildAt(0).findViewById(R.id.rvList);
        waitFor("the open orders", () -> column(open, R.id.tvName).size() == 5);
        // Searching '陈' leaves one of the five open orders.
        search(orders, pager.getChildAt(0).findViewById(R.id.cardView), "陈");
        waitFor("the search", () -> column(open, R.id.tvName).toString().equals("[陈静]"));

        // After each page change the main looper is idled before that page's list is looked up.
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView done = pager.getChildAt(1).findViewById(R.id.rvList);
        waitFor("the finished orders", () -> column(done, R.id.tvName).toString().equals("[孔明, 严华]"));
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView refused = pager.getChildAt(2).findViewById(R.id.rvList);
        waitFor("the refused orders", () -> column(refused, R.id.tvName).toString().equals("[华云, 金波]"));
        // Row 1 of the refused list is 金波; the OrderStateBean in the started intent has id 703,
        // and the detail screen is then built from that same intent.
        refused.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("703", ((OrderStateBean) detail.getSerializableExtra("OrderStateBean")).getId());
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
        waitFor("the order", () -> texts(order).contains("金波"));
        assertEquals(View.GONE, order.findViewById(R.id.rlFamily).getVisibility());
    }

    @Test
    public void visitRecordsListTheVisitedOrders() {
        HistoryFamilyActivity records = openFromWorkspace("13800000003", "家访记录", HistoryFamilyActivity.class);
        RecyclerView list = records.findViewById(R.id.rvList);
        // Account 13800000003 has two visit records, and '严' keeps one. Tapping it passes RowsBean
        // work 701 and type 3 to the next screen.
        waitFor("the records", () -> column(list, R.id.tvName).toString().equals("[孔明, 严华]"));
        search(records, records.findViewById(R.id.cardView), "严");
        waitFor("the search", () -> column(list, R.id.tvName).toString().equals("[严华]"));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("701 3", ((RowsBean) detail.getSerializableExtra("RowsBean")).getWork_id() + " " + detail.getIntExtra("type", 0));
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // This is a preorder walk, so a view's own text comes before its children's, and TextView
        // subclasses such as EditText and Button are collected too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    static String text(Activity activity, int id) {
        // This throws ClassCastException if the id is not a TextView, and NullPointerException if
        // no view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalculatorWorksOutThePaymentsFromTheRates() {
        InteresCalcActivity calc = openFromWorkspace("13800000003", "车贷计算器", InteresCalcActivity.class);
        type(calc, R.id.ceLoanAmount, "100000");
        type(calc, R.id.ceCorporateInterestRate, "0.05");
        type(calc, R.id.ceBankInterestRate, "0.03");
        type(calc, R.id.ceLoanPeriod, "1");
        click(calc, R.id.tvCalculation);
        assertEquals("计算完成", lastToast());
        // The figures agree with each other: 100000 × (0.05 − 0.03) is 2000, and 171 × 11 + 179 is
        // 2060, so the first month carries what eleven payments of 171 leave of 2060.
        assertEquals("2000.00 171.00 179.00 2060.00", text(calc, R.id.ceInstallmentaAmount) + " " + text(calc, R.id.ceEveryMonthRepayment)
                + " " + text(calc, R.id.ceFirstMonthRepayment) + " " + text(calc, R.id.ceXingYong));
        // a half-year loan, and an installment rounded up to the next hundred
        type(calc, R.id.ceLoanAmount, "100020");
        type(calc, R.id.ceLoanPeriod, "0.5");
        click(calc, R.id.tvCalculation);
        // 100020 × 0.02 is 2000.4, and the next hundred up is 2100. The 0.5 period is still in its
        // field after calculating.
        assertEquals("0.5 2100.00", text(calc, R.id.ceLoanPeriod) + " " + text(calc, R.id.ceInstallmentaAmount));
    }

    @Test
    public void theCalculatorsErrors() {
        // The screen is built directly, without the login and workspace steps the other tests use.
        InteresCalcActivity calc = Robolectric.buildActivity(InteresCalcActivity.class).setup().get();
        type(calc, R.id.ceLoanAmount, "102500");
        type(calc, R.id.ceCorporateInterestRate, "0.05");
        type(calc, R.id.ceBankInterestRate, "0.03");
        // Each round leaves one figure wrong and reads its own message: first a period of 4, then
        // equal rates of 0.05 with period 1, then a blank period.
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
