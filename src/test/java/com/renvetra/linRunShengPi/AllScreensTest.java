package com.renvetra.linRunShengPi;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AllScreensTest extends AppTest {
    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            android.content.Intent intent = new android.content.Intent().setClassName(app, info.name);
            android.app.Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(android.app.Service.class), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        }
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : all) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class)).setup();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                for (StackTraceElement el : c.getStackTrace()) if (el.getClassName().startsWith("com.renvetra")) { at = el; break; }
                failed.add(info.name.replaceAll(".*\\.", "") + ": " + c + " @ " + at);
            }
        }
        for (String f : failed) System.out.println("[walk] " + f);
        assertEquals(0, failed.size());
    }
}
