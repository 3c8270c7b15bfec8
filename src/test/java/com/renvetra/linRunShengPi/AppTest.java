package com.renvetra.linRunShengPi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.oss.OSSHelper;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in server (seeded from stubs/server/seed.json) on a free
 * port for each test, with server.url pointing the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = NumericAddresses.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("server.url", server.url());
        // the app keeps its OSS settings and client for the process's life: each test's server is a new start
        for (String url : new String[]{ApiServiceHelp.IMAGE_URL, ApiServiceHelp.VIDEO_URL}) {
            OSSHelper.getInstance(RuntimeEnvironment.getApplication()).clearOss(url);
            OSSParamsManager.clearOSSParams(url);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start an activity of the given class and starts it as Android would. */
    protected static <T extends Activity> T waitForStart(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            next[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Logs in through the app's own login screen and returns the main screen it opens. */
    protected <T extends Activity> T login(Class<T> main, String account, String password) {
        Activity login = Robolectric.buildActivity(
                com.renvetra.linRunShengPi.module.login.activity.LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, account);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        return waitForStart(main);
    }

    /** Hands Robolectric the app's own binder of the service, as the host would on bindService; returns the service. */
    protected static <S extends android.app.Service> S bind(Class<S> type) {
        S service = Robolectric.buildService(type).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(null));
        return service;
    }

    /** Logs in and taps the workspace item with the title, as a user does; returns the screen it opens. */
    protected <T extends Activity> T openFromWorkspace(String account, String title, Class<T> screen) {
        Activity main = login(com.renvetra.linRunShengPi.module.main.activity.MainActivity.class, account, "123456");
        android.support.v7.widget.RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        grid.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return waitForStart(screen);
    }

    /** Pulls a list's refresh layout down and lets go. */
    protected static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 100; y <= 1500; y += 100) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
