/*
 * Gives the home-visit tests their ways into the app: opening a task list from the workspace,
 * tapping a row to reach either the order detail or the visit screen, and setting the device
 * position through Robolectric's LocationManager shadow. startVisit binds UploadService before it
 * taps the visit action and keeps the service in uploads, so a test can reach the service's lists
 * once the visit is open. position stores a fix in here and reports it once, and moving reports
 * that same fix again. The view helpers walk the window's tree depth-first, so lists and texts
 * come back in layout order.
 */
package com.renvetra.linRunShengPi.module.familytask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The helpers of the home-visit tests: reaching the screens as a user does, and the host's part (service binding, position). */
abstract class VisitTest extends AppTest {
    /**
     * Set on each call to startVisit and null until one runs; tests read the upload lists through
     * it.
     */
    UploadService uploads;

    /**
     * Row 0 of the detail's rvList is fetched once the list shows; this lays the list out so its
     * first item exists, and it fails if the list is empty.
     */
    OrderInfoActivity openOrder(String account, String item, int position) {
        FamilyTaskExpertActivity tasks = openFromWorkspace(account, item, FamilyTaskExpertActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // A count greater than position means the row exists: position 1, for example, needs at
        // least two tasks.
        waitFor("the tasks", () -> list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        OrderInfoActivity order = waitForStart(OrderInfoActivity.class);
        waitFor("the order", () -> order.findViewById(R.id.rvList).getVisibility() == View.VISIBLE);
        row(order.findViewById(R.id.rvList), 0);
        return order;
    }

    /** Opens the visit of the commissioner's task at position, with the UploadService bound as the host binds it. */
    ApplicationInfoActivity startVisit(String account, int position) {
        FamilyTaskExpertActivity tasks = openFromWorkspace(account, "家访任务", FamilyTaskExpertActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        waitFor("the tasks", () -> list.getAdapter().getItemCount() > position);
        Application app = RuntimeEnvironment.getApplication();
        // The service is bound before the tap, so it is already running when the visit screen is
        // created.
        uploads = bind(UploadService.class);
        // The row's tvStatu2 view opens ApplicationInfoActivity, while tapping the row itself
        // leads to the order detail, as in openOrder.
        row(list, position).findViewById(R.id.tvStatu2).performClick();
        ApplicationInfoActivity visit = waitForStart(ApplicationInfoActivity.class);
        // The scroll view turns visible once the visit has loaded, which is the state the rules
        // test needs before it taps leave.
        waitFor("the visit", () -> visit.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return visit;
    }

    /** The device's position, as the host's location service reports it to the AMap client. */
    static void position(double lat, double lng) {
        // The fine-location permission and an enabled GPS provider are set first, so whatever asks
        // for GPS updates is allowed to and finds the provider on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // An accuracy of 5 metres and the current time make the fix precise and fresh rather than
        // stale.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        here = location;
        moving();
    }

    /**
     * Holds the last fix set by position, and moving sends it again; it is null until position
     * runs, so moving must come after position.
     */
    static Location here;

    /** The host reports the device's position again (a GPS fix each time it is asked). */
    static boolean moving() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(here);
        return true;
    }

    /** The n-th RecyclerView in the activity's window. */
    static View listOf(Activity activity, int n) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, found);
        // Index 0 is the first RecyclerView in depth-first order; get throws if the window holds n
        // or fewer of them.
        return found.get(n);
    }

    static View row(RecyclerView list, int position) {
        // Exact specs of 1080 by 4000 lay out enough rows for findViewHolderForAdapterPosition to
        // return a holder; a position beyond the laid-out height gives null, and the itemView
        // access then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The latest dialog must be a framework AlertDialog for the cast to succeed.
     */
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
        // Only visible views count, except when root has no parent: then visibility is ignored and
        // every TextView under it is taken.
        for (View v : views) if (v.isShown() || root.getParent() == null) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Parents are visited before their children, so out keeps layout order; isInstance matches
     * subclasses too, so a Button counts as a TextView.
     */
    static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
