/*
 * Shared helpers for the credit report tests, built on CreditTest. They open the report list from
 * the workspace, switch to the second tab and reach each tab's RecyclerView through the ViewPager
 * adapter's fragments. They also read the names a tab shows and follow the app's restarts of the
 * list. Tab 0 holds waiting reports and tab 1 reports being processed. backTo and
 * startedController poll the application's started-activity queue; each poll removes one intent,
 * so intents for other activities started in between are dropped.
 */
package com.renvetra.linRunShengPi.module.creditreport;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.credit.CreditTest;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportActivity;
import com.renvetra.linRunShengPi.module.creditreport.adapter.CreditReportAdapter;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the credit report tests: the two tabs' lists, the screen the app brings back to the front. */
public abstract class CreditReportTest extends CreditTest {

    protected CreditReportActivity openReports() {
        // The report list is opened from the workspace entry with this label, and the entry must
        // start CreditReportActivity.
        return openWorkspace("征信报告", CreditReportActivity.class);
    }

    protected static void processingTab(CreditReportActivity reports) {
        ((android.support.design.widget.TabLayout) reports.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling the main looper runs the work the tab switch posted, so the second fragment's
        // list exists before list() reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static RecyclerView list(CreditReportActivity reports, int tab) {
        // The fragments array is indexed by tab. The fragment's view must already exist, or
        // getView returns null.
        return ((CreditReportAdapter) ((ViewPager) reports.findViewById(R.id.viewPager)).getAdapter()).getFragments()[tab]
                .getView().findViewById(R.id.recyclerView);
    }

    /** The persons listed on a tab, space-joined. */
    @SuppressWarnings("unchecked")
    protected static String names(CreditReportActivity reports, int tab) {
        StringBuilder b = new StringBuilder();
        // Reads the BaseQuickAdapter's data list, not the laid-out rows, so rows scrolled off
        // screen still count.
        for (CreditReportData.ListBean row : ((BaseQuickAdapter<CreditReportData.ListBean, ?>) list(reports, tab).getAdapter()).getData()) {
            // A space goes only between names: three rows give "A B C" and an empty list gives "".
            b.append(b.length() == 0 ? "" : " ").append(row.getUsername());
        }
        return b.toString();
    }

    /** The app restarts the report screen (single top): Android hands the running one the new intent. */
    protected static void backTo(CreditReportActivity reports, String index) {
        Intent[] next = new Intent[1];
        waitFor("CreditReportActivity again", () -> {
            // A started intent for any other activity is consumed and discarded while this waits.
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(CreditReportActivity.class.getName());
        });
        // The index extra names the tab the list should show, "0" or "1".
        org.junit.Assert.assertEquals(index, next[0].getStringExtra("index"));
        // The intent goes to the existing instance through onNewIntent, so no second list activity
        // is built and the reports reference stays valid.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(reports, next[0]);
    }

    /** Like waitForStart, keeping the controller, for a screen the test pauses and resumes. */
    protected static <T extends Activity> ActivityController<T> startedController(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        // A fresh activity is built from the app's intent and taken through setup (create to
        // resume); the caller owns the controller and its later lifecycle calls.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

}
