package com.renvetra.linRunShengPi.module.familytask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J37-J44, J48, J49: home-visit tasks, order detail and the visit, against the stand-in server. */
public class VisitJobsTest extends AppTest {

    @Test
    public void supervisorClaimsATaskFromThePool() {
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        waitFor("the pool", () -> pool.getAdapter().getItemCount() >= 2);
        assertTrue(texts(tasks).toString(), texts(tasks).contains("周强") && texts(tasks).contains("吴敏"));
        row(pool, 0).findViewById(R.id.tvLin).performClick();
        confirm();
        waitFor("认领成功", () -> "认领成功".equals(lastToast()));
        assertEquals("2", server.store.find("works", "id", "401").get("visitor_id").getAsString());
    }

    // helpers

    <T extends Activity> T openFromWorkspace(String account, String item, Class<T> screen) {
        MainActivity main = login(MainActivity.class, account, "123456");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        View cell = null;
        for (int i = 0; cell == null; i++) {
            View v = row(grid, i);
            if (texts(v).contains(item)) cell = v;
        }
        cell.performClick();
        return waitForStart(screen);
    }

    /** The n-th RecyclerView in the activity's window. */
    static View listOf(Activity activity, int n) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, found);
        return found.get(n);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (View v : views) if (v.isShown() || root.getParent() == null) out.add(((TextView) v).getText().toString());
        return out;
    }

    static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
