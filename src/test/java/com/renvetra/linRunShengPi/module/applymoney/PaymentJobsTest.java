/*
 * Walks the remittance jobs through the finance and audit accounts: listing and searching the
 * orders waiting for a request, filling and submitting a request, approving one, and viewing the
 * applicant read-only. Each test opens a list from the workspace, picks a row by its shown name
 * and waits for the detail to load before typing. The static helpers lay a list out, read its
 * names, fill the money fields, pick a date and confirm dialogs, and PaymentRulesTest reuses
 * several of them.
 */
package com.renvetra.linRunShengPi.module.applymoney;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.ApplicantActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.ApplyMoneyActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.ApplyMoneyDetailActivity;
import com.renvetra.linRunShengPi.module.applymoney.activity.AuditMoneyDetailActivity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment requests and their audit, from the workspace of the finance and audit accounts. */
public class PaymentJobsTest extends AppTest {

    @Test
    public void theApplyListShowsTheOrdersAtItsNodeSearchesThemAndOpensOne() {
        ApplyMoneyActivity list = openList("13800000004", "申请打款");
        assertEquals("申请打款", ((TextView) list.findViewById(R.id.textView)).getText().toString());
        // The finance account's list holds exactly two orders, read from the tvName of each bound
        // row.
        assertEquals("[陈明, 刘芳]", rowNames(list).toString());

        // The card at the top opens a search dialog; the keyword is typed into it and its search
        // text clicked, and the list is polled until only the matching row is left.
        click(list, R.id.cardView);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etSearchKeyword)).setText("刘");
        search.findViewById(R.id.tvSearchKeyword).performClick();
        waitFor("the search", () -> rowNames(list).toString().equals("[刘芳]"));

        // btnHandle on the remaining row opens the detail with that row's work id, 202, as the id
        // extra.
        row(list, 0).findViewById(R.id.btnHandle).performClick();
        ApplyMoneyDetailActivity detail = waitForStart(ApplyMoneyDetailActivity.class);
        assertEquals(202, detail.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aValidRemittanceRequestIsStoredAndMovesTheOrderToTheAudit() {
        ApplyMoneyDetailActivity detail = openDetail("陈明");
        // The bank's lending amount is already computed from these three entries before any other
        // field is typed.
        fill(detail, "5000", "2", "3000");
        assertEquals("108700.00", text(detail, R.id.ceBankLeading));
        type(detail, R.id.ceCarFullName, "济南顺达汽车销售有限公司");
        type(detail, R.id.ceOpeningBank, "中国工商银行济南分行");
        type(detail, R.id.ceAccountName, "济南顺达汽车销售有限公司");
        type(detail, R.id.ceBankAccount, "6222020200112233446");
        type(detail, R.id.cePlaceBusiness, "济南市");
        // DatePicker months are zero-based, so month 2 appears as the third month in the date
        // text.
        pickDate(detail, 2025, 2, 10);
        assertEquals("2025-03-10", text(detail, R.id.tvApplySlect));
        submit(detail);
        // A successful request finishes the screen, and only then is its toast read.
        waitFor("the request", detail::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonObject work = server.store.find("works", "id", "201");
        // After the request the work sits at node 174, the audit's node, and holds the computed
        // remittance total, the gross profit rate and the typed account.
        assertEquals("174", work.get("current_item_id").getAsString());
        assertEquals("99000.00", work.get("remittance_total_money").getAsString());
        assertEquals("3.50", work.get("gross_profit_rate").getAsString());
        assertEquals("6222020200112233446", work.get("finance_account").getAsString());
    }

    @Test
    public void theAuditorApprovesARemittanceAndTheScreenCloses() {
        AuditMoneyDetailActivity audit = openAudit();
        // The audit screen shows the stored total with a yuan suffix and the cooperating branch
        // from the work.
        assertEquals("139800.00元", text(audit, R.id.tvTotalMoney));
        assertEquals("济南乐源支行", text(audit, R.id.tvCooperationbranch));
        audit.findViewById(R.id.btnAgree).performClick();
        confirm();
        waitFor("the audit", audit::isFinishing);
        JsonObject work = server.store.find("works", "id", "203");
        // Approval sets moneyaudit_status to 1 and current_item_id to 0.
        assertEquals("1", work.get("moneyaudit_status").getAsString());
        assertEquals("0", work.get("current_item_id").getAsString());
    }

    @Test
    public void theApplicantsInfoOpensTheApplicationFormReadOnly() {
        ApplyMoneyDetailActivity detail = openDetail("陈明");
        detail.findViewById(R.id.rlApplyInfo).performClick();
        ApplicantActivity applicant = waitForStart(ApplicantActivity.class);
        waitFor("the applicant", () -> text(applicant, R.id.tvUserName).equals("陈明"));
        assertEquals("朗逸 2023款 1.5L", text(applicant, R.id.tvCarModel));
        assertEquals("济南市中工行", text(applicant, R.id.tvApplyBank));
        assertEquals("12个月", text(applicant, R.id.tvLoanLimit));
        Toolbar bar = applicant.findViewById(R.id.toolbar);
        // Each toolbar child must end within the toolbar's height, so none overflows it.
        for (int i = 0; i < bar.getChildCount(); i++) assertTrue(bar.getChildAt(i).getBottom() <= bar.getHeight());

        // The upload service is bound before the form opens from the applicant's supply menu.
        bind(UploadService.class);
        ((Toolbar) applicant.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply, 0);
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        // texts gathers every TextView in the window, so the ID number and the 客户详情 title are
        // found wherever they sit; the hidden save block shows the form opened read-only.
        waitFor("the form", () -> texts(form).contains("370102199001011234"));
        assertTrue(texts(form).contains("客户详情"));
        assertEquals(View.GONE, form.findViewById(R.id.llytSave).getVisibility());
    }

    // the way there

    ApplyMoneyActivity openList(String account, String item) {
        ApplyMoneyActivity list = openFromWorkspace(account, item, ApplyMoneyActivity.class);
        // Returns only once at least one name is read, so an empty list keeps waiting until
        // waitFor gives up.
        waitFor("the list", () -> rowNames(list).size() > 0);
        return list;
    }

    ApplyMoneyDetailActivity openDetail(String name) {
        ApplyMoneyActivity list = openList("13800000004", "申请打款");
        // The row is chosen by its shown name; a name not in the list gives index -1, whose holder
        // is null, and row then throws.
        row(list, rowNames(list).indexOf(name)).performClick();
        ApplyMoneyDetailActivity detail = waitForStart(ApplyMoneyDetailActivity.class);
        // The detail is ready only when its normal content is visible and the private
        // applyMoneyDetailBody field, read by reflection, is set, which the wait names the bank
        // rates.
        waitFor("the detail", () -> detail.findViewById(R.id.vNormal).getVisibility() == View.VISIBLE);
        waitFor("the bank rates", () -> org.robolectric.util.ReflectionHelpers.getField(detail, "applyMoneyDetailBody") != null);
        return detail;
    }

    AuditMoneyDetailActivity openAudit() {
        ApplyMoneyActivity list = openList("13800000005", "打款审核");
        // The audit account's list shows two orders and the first is opened.
        assertEquals("[张伟, 王静]", rowNames(list).toString());
        row(list, 0).performClick();
        AuditMoneyDetailActivity audit = waitForStart(AuditMoneyDetailActivity.class);
        waitFor("the detail", () -> audit.findViewById(R.id.vNormal).getVisibility() == View.VISIBLE);
        return audit;
    }

    /** Types the principal, the return rate and the dealer's final payment, as a user does in that order. */
    static void fill(Activity detail, String principal, String rate, String finalPay) {
        type(detail, R.id.ceWithPrincipal, principal);
        type(detail, R.id.ceCarReturnRate, rate);
        type(detail, R.id.ceDealerBalancePayment, finalPay);
    }

    static void pickDate(Activity detail, int year, int month, int day) {
        // the account field was typed into last; Robolectric's activity reports focus as it is told
        shadowOf(detail).setCurrentFocus(detail.findViewById(R.id.ceBankAccount));
        // The date row is clicked and the newest dialog is taken as the picker; its first
        // DatePicker, found by walking the window's views, is set directly and the positive button
        // accepted.
        click(detail, R.id.rlSelectDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        findFirst(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, so the date text is filled when
        // the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Save shows a dialog even with every field empty, as the first step of PaymentRulesTest's
     * validation walk shows, so each validation message comes only after confirm.
     */
    static void submit(Activity detail) {
        click(detail, R.id.btnSave);
        confirm();
    }

    static void confirm() {
        // button1 is the positive button of a platform AlertDialog; if no dialog was ever shown,
        // getLatestDialog gives null and this throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(android.R.id.button1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same measure and layout as the application tests' helper: a tall frame so the list binds its
     * holders.
     */
    static void layout(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
    }

    static View row(ApplyMoneyActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvList);
        layout(rv);
        // findViewHolderForAdapterPosition is null for a position not bound after layout, so only
        // rows inside the 4000-pixel frame can be fetched.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView);
    }

    static List<String> rowNames(ApplyMoneyActivity list) {
        RecyclerView rv = list.findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        // A hidden list, or one without an adapter yet, reads as empty, which keeps openList
        // waiting instead of failing.
        if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) return names;
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Holders outside the laid-out frame are null and skipped, so the names can be fewer
            // than getItemCount.
            View name = holder == null ? null : holder.itemView.findViewById(R.id.tvName);
            if (name != null) names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    static List<String> texts(Activity activity) {
        // Starts at the decor view, so texts in every part of the window are included.
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Depth first: a view's own text comes before its children's, and EditText and Button count as
     * TextView, so typed values and labels are both included.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Pre-order search returning the first view of the type, or null when none is found.
     */
    static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
