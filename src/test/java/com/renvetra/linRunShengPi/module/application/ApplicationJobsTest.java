package com.renvetra.linRunShengPi.module.application;

import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J10-J19: loan applications (申请件处理) against the stand-in server. */
public class ApplicationJobsTest extends AppTest {

    /** Hands Robolectric the app's own UploadService binder, as the host would on bindService. */
    static UploadService uploadService() {
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadService.class), service.onBind(null));
        return service;
    }

    /** Logs in as the salesman and opens 申请件处理 from the workspace. */
    ApplicationsActivity openApplications() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        layout(grid);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        return waitForStart(ApplicationsActivity.class);
    }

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
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void unfinishedApplicationsListAndARowOpensTheForm() {
        uploadService();
        ApplicationsActivity apps = openApplications();
        RecyclerView list = apps.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals("[张伟, 李娜, 王强]", column(list, R.id.tvName).toString());
        list.getChildAt(0).findViewById(R.id.btnQueryDetail).performClick();
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        assertEquals(100, form.getApplicationId());
    }
}
