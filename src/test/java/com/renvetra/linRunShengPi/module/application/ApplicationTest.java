/*
 * Shared helpers of the loan application tests: opening 申请件处理 from the workspace as the salesman,
 * giving a RecyclerView a frame so its rows get bound, reading one text column of a list, and
 * opening the first row's form.
 */
package com.renvetra.linRunShengPi.module.application;

import android.app.Activity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;


import java.util.ArrayList;
import java.util.List;


/** Helpers of the loan application tests: the upload service binder, the way in from the workspace, lists. */
public abstract class ApplicationTest extends AppTest {


    /** Logs in as the salesman and opens 申请件处理 from the workspace. */
    ApplicationsActivity openApplications() {
        return openFromWorkspace("13800000001", "申请件处理", ApplicationsActivity.class);
    }

    /**
     * Measures with 0 specs, which is MeasureSpec.UNSPECIFIED, then lays the view out at 1080 by
     * 4000 pixels, so a RecyclerView binds every row that fits in that height.
     */
    static void layout(android.view.View v) {
        v.measure(0, 0);
        v.layout(0, 0, 1080, 4000);
    }

    /** The texts of one id in each row of a list. */
    static List<String> column(RecyclerView list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped, so the result can be shorter than the
            // child count.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    HandleApplicationActivity openForm(ApplicationsActivity apps) {
        RecyclerView list = apps.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // At least three rows must arrive before the first row's detail button is clicked; the
        // form counts as loaded once its user name is the first work's customer.
        waitFor("rows", () -> rows(list).size() >= 3);
        layout(list);
        list.getChildAt(0).findViewById(R.id.btnQueryDetail).performClick();
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        waitFor("the form", () -> text(form, R.id.etUserName).equals("张伟"));
        return form;
    }

    static String text(android.app.Activity a, int id) {
        // Fails with a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<?> rows(RecyclerView list) {
        // Returns an empty list while no adapter is attached, so waitFor predicates can poll from
        // the start; an attached adapter must be a BaseQuickAdapter.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

}
