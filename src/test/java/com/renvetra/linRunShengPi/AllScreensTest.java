/*
 * Opens every activity in the app's manifest, one after another, under Robolectric. Before the
 * loop it logs in through the test base and sets up a camera and a sticky credit event that some
 * screens read. For each activity it builds new instances of all manifest services and registers
 * their binders, picks an intent from callersExtras, runs the activity up through setup and back
 * down to destroy, drains the main looper, then destroys the services. Every throwable is
 * collected instead of ending the loop, so one assertion at the end lists all failing screens.
 */
package com.renvetra.linRunShengPi;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every Activity of the manifest opens under the host, logged in, with its services' own binders,
 * a camera, and the extras its callers pass.
 */
public class AllScreensTest extends AppTest {

    @Test
    public void everyScreenOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(MainActivity.class, "13800000001", "123456");
        // Registers camera 0 so screens that open a camera find one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Map<String, Intent> extras = callersExtras();
        // what OrderInfoActivity and MediaInfoActivity post before opening the credit result lists
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"pbank\":[],\"fico\":[],\"bank100extend\":[],\"tongDun\":[{\"list\":[]}]}", WorkCreditBean.class));
        List<String> failed = new ArrayList<>();
        // Goes through the activities the package manager reports for this package, in that order.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Services are rebuilt for each screen so that state one screen leaves in a service
            // does not reach the next.
            List<ServiceController<? extends Service>> services = bindServices(app);
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // The full class name is checked first, so an extra keyed by full name reaches only
            // that class. Otherwise the simple name is used, and a screen with no entry gets an
            // empty intent.
            Intent intent = extras.containsKey(info.name) ? extras.get(info.name) : extras.getOrDefault(name, new Intent());
            try {
                // The map's intents carry no component, so the activity's class is set on each one
                // here.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent.setClassName(app, info.name)).setup()
                        .pause().stop().destroy(); // closed again, so that no screen stays registered for later tests' events
                // Running the main looper's pending tasks here makes failures from posted work
                // count against this screen, inside its own try.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Catching Throwable also records errors such as a failed class initialisation,
                // and the loop goes on.
                failed.add(name + ": " + e);
            }
            for (ServiceController<? extends Service> service : services) service.destroy();
        }
        // The sticky event is removed so later tests do not receive it.
        EventBus.getDefault().removeAllStickyEvents();
        // Comparing with "[]" puts the names of the failing screens into the assertion message.
        assertEquals("[]", failed.toString());
    }

    /** A new instance of each of the app's services, bound as the host binds them. */
    static List<ServiceController<? extends Service>> bindServices(Application app) throws Exception {
        List<ServiceController<? extends Service>> started = new ArrayList<>();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            // Each service is only created, not started, and the controller is kept so the caller
            // can destroy it.
            ServiceController<? extends Service> controller = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create();
            started.add(controller);
            Service service = controller.get();
            // A bindService with this same intent then gets this instance's binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            if (service instanceof com.renvetra.linRunShengPi.module.familytask.service.UploadService) {
                // UploadService's binder is also registered for bind calls whose intent matches
                // none registered per intent.
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
            }
        }
        return started;
    }

    /** What the screens' callers put in their intents. */
    Map<String, Intent> callersExtras() {
        Gson gson = new Gson();
        // The beans are filled from JSON with Gson, so no setters are needed.
        RowsBean task = gson.fromJson("{\"work_id\":\"403\",\"item_instance_id\":\"4030\",\"customer_name\":\"郑磊\",\"create_time\":\"1767225600\"}", RowsBean.class);
        SubordinatesBean subordinate = gson.fromJson("{\"id\":\"3\",\"name\":\"赵家访\",\"visit_lat\":\"36.67\",\"visit_lng\":\"117.0\"}", SubordinatesBean.class);
        ArrayList<ImageItem> images = new ArrayList<>();
        ImageItem image = new ImageItem();
        image.path = "https://api.example/files/w100_171.jpg";
        images.add(image);
        Bundle role = new Bundle();
        role.putString("role_id", "168");
        Map<String, Intent> m = new HashMap<>();
        // BankSupplementActivity gets the info of work 100 from the test server's store, as a
        // string.
        m.put("BankSupplementActivity", new Intent().putExtra("data", server.store.find("works", "id", "100").get("info").toString()));
        m.put("ApplyMoneyActivity", new Intent().putExtras(role).putExtra("title", "申请打款"));
        m.put("ImagePreviewDelActivity", new Intent().putExtra("extra_from_items", true).putExtra("extra_image_items", images).putExtra("selected_image_position", 0));
        // Both upload screens get the same "visit" flag.
        for (String upload : new String[]{"Page2Activity", "Upload2Activity"}) m.put(upload, new Intent().putExtra("opFlag", "visit"));
        m.put("ApplicationInfoActivity", new Intent().putExtra("RowsBean", task));
        m.put("AssignmentTaskActivity", new Intent().putExtra("RowsBean", task).putExtra("SubordinatesBean", subordinate));
        m.put("OrderInfoActivity", new Intent().putExtra("RowsBean", task).putExtra("type", 1));
        m.put("RemainingTaskActivity", new Intent().putExtra("SubordinatesBean", subordinate));
        // Keyed by full name, so another activity with the simple name MapActivity falls back to
        // an empty intent.
        m.put("com.renvetra.linRunShengPi.module.mine.activity.MapActivity", new Intent().putExtra("SubordinatesBean", subordinate));
        m.put("OnceUpImageActivity", new Intent().putExtra("Title", "一键上传").putExtra("photoType", "once_up_img"));
        m.put("VedioStartActivity", new Intent().putExtra("vedioPath", "https://api.example/files/v.mp4").putExtra("photoPath", "https://api.example/files/v.jpg"));
        // The cast picks putExtra's Serializable overload.
        m.put("UpVersionActivity2", new Intent().putExtra("versionBean", (Serializable) gson.fromJson(
                "{\"need_update\":\"1\",\"force_update\":\"0\",\"newversion\":{\"version\":\"1.1\",\"remark\":\"修复问题\"}}", VersionAll.class)));
        m.put("DealerSelectionActivity", new Intent().putExtra("flag", "3"));
        return m;
    }
}
