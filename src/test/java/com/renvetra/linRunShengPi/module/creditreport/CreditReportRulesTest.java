/*
 * Tests of the refusals around credit reports: saving without a result, saving a report whose
 * claim moved to another user, a detail that fails to load and its retry, returning a report to
 * the waiting list, and claiming a report someone already took. Each refusal is staged by editing
 * the test server's store while holding the store's lock. The test then waits for the server's
 * message as a toast and checks that the store kept no change from the refused request.
 */
package com.renvetra.linRunShengPi.module.creditreport;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportProgressActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks before a report is saved, returning a report, the server's refusals. */
public class CreditReportRulesTest extends CreditReportTest {

    /**
     * Binds UploadService, switches to tab 1 and opens the given row. The name passed in must be
     * the person at that row's position, because the wait compares it with the detail's name
     * field.
     */
    private CreditReportProgressActivity openProcessing(CreditReportActivity reports, int row, String name) {
        bind(UploadService.class);
        processingTab(reports);
        waitFor("the reports being processed", () -> names(reports, 1).equals("赵娟 孙浩"));
        click(row(list(reports, 1), row).findViewById(R.id.cardView));
        CreditReportProgressActivity report = waitForStart(CreditReportProgressActivity.class);
        waitFor("the person", () -> name.equals(((TextView) report.findViewById(R.id.ceName)).getText().toString()));
        return report;
    }

    @Test
    public void savingNeedsAResultAndTheServerRefusesAReportNoLongerClaimedByTheUser() {
        CreditReportProgressActivity report = openProcessing(openReports(), 0, "赵娟");
        click(report.findViewById(R.id.btnSave));
        answer(DialogInterface.BUTTON_POSITIVE);
        // A save with no credit result chosen is refused with a toast, and the flow stays on the
        // screen.
        assertEquals("请选择征信结果", lastToast());
        click(report.findViewById(R.id.creditResult));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Moving claim_user_id to user 2 after the report was opened makes the server refuse the
        // next save.
        synchronized (server.store) {
            server.store.find("members", "id", "303").addProperty("claim_user_id", 2); // taken over by the supervisor meanwhile
        }
        click(report.findViewById(R.id.btnSave));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> "不是您认领的征信".equals(lastToast()));
        // A refused save leaves no pbank object on the member.
        assertFalse(server.store.find("members", "id", "303").has("pbank"));
    }

    @Test
    public void aReportThatFailsToLoadShowsTheRetryWhichLoadsItAgain() {
        CreditReportActivity reports = openReports();
        bind(UploadService.class);
        processingTab(reports);
        waitFor("the reports being processed", () -> names(reports, 1).equals("赵娟 孙浩"));
        JsonObject member = server.store.find("members", "id", "303");
        JsonElement id = member.get("id");
        synchronized (server.store) {
            // With its id set to 0, member 303 can no longer be found by id, so the detail request
            // gets the not-exists message; the original element is kept in id for the retry.
            member.addProperty("id", 0); // gone when the detail is asked for
        }
        click(row(list(reports, 1), 0).findViewById(R.id.cardView));
        CreditReportProgressActivity report = waitForStart(CreditReportProgressActivity.class);
        waitFor("the refusal", () -> "征信人不存在".equals(lastToast()));
        // A failed load shows the vLoadError view instead of the detail.
        assertTrue(report.findViewById(R.id.vLoadError).isShown());
        synchronized (server.store) {
            // Restoring the original id makes the next detail request succeed.
            member.add("id", id);
        }
        // The retry text reloads the detail on the same screen, with no new activity.
        click(report.findViewById(R.id.tvLoadError));
        waitFor("the person", () -> "赵娟".equals(((TextView) report.findViewById(R.id.ceName)).getText().toString()));
        assertFalse(report.findViewById(R.id.vLoadError).isShown());
    }

    @Test
    public void aReturnedReportGoesBackToTheWaitingList() {
        CreditReportActivity reports = openReports();
        CreditReportProgressActivity report = openProcessing(reports, 1, "孙浩");
        ((Toolbar) report.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply, 0);
        // The toolbar's supply item returns the report. performIdentifierAction fires it as a tap
        // would, and the dialog is then confirmed.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("退件成功", () -> "退件成功".equals(lastToast()));
        // After a return the app restarts the list with index "1", the processing tab.
        backTo(reports, "1");
        // The returned report reappears among the waiting ones, and only the other report stays on
        // the processing tab.
        waitFor("the lists", () -> names(reports, 0).equals("刘敏 王强 孙浩 钱伟") && names(reports, 1).equals("赵娟"));
    }

    @Test
    public void claimingAReportAnotherUserTookShowsTheServersMessage() {
        CreditReportActivity reports = openReports();
        waitFor("the waiting reports", () -> names(reports, 0).equals("刘敏 王强 钱伟"));
        synchronized (server.store) {
            // Status "1" on member 302 makes the server treat it as already claimed.
            server.store.find("members", "id", "302").addProperty("status", "1");
        }
        click(row(list(reports, 0), 1).findViewById(R.id.btnHandle));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> "已被认领".equals(lastToast()));
        // A refused claim writes no claim_user_id.
        assertFalse(server.store.find("members", "id", "302").has("claim_user_id"));
    }
}
