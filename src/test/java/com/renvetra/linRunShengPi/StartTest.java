/*
 * Starts the app at the activity its manifest registers for MAIN with the LAUNCHER category, then
 * follows each activity the app starts on its own until none starts within 10 s, and asserts that
 * the chain ends at the login screen. launch builds and sets up one activity, runs the main looper
 * for 500 ms, prints the visible texts that collectTexts gathers from its view tree, and writes a
 * PNG of its decor view under target/screens. nextStart takes started intents off the
 * application's queue one at a time and feeds them back to launch.
 */
package com.renvetra.linRunShengPi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's LAUNCHER activity against the stand-in server and follows the
 * screens the app opens by itself, printing each with its visible texts and writing its picture
 * under target/screens/. As coded: Welcome -> Main -> (no token: 401) -> Login.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startsAtTheLauncherAndEndsAtLogin() throws Exception {
        // setPackage keeps the query to this app's own activities, and the first match is the one
        // that gets started.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // setClassName makes the query intent explicit, so launch can read the class name from
        // getComponent.
        Activity screen = launch(main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name));
        // Each round launches the newest started intent; the loop stops when nextStart returns
        // null, so screen is left holding the last screen the app stayed on.
        for (Intent next; (next = nextStart()) != null; ) {
            screen = launch(next);
        }
        assertEquals(LoginActivity.class, screen.getClass());
    }

    private Activity launch(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 500 ms of looper time lets messages posted by setup, including delayed ones due within
        // that time, run before the texts and the picture are taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen " + type.getSimpleName() + ": " + texts);
        File dir = new File("target/screens");
        // The mkdirs result is ignored; if the directory cannot be made, opening the output stream
        // below throws instead.
        dir.mkdirs();
        // The picture takes the decor view's laid-out size, and the class's NATIVE graphics mode
        // makes draw produce real pixels; createBitmap throws for a width or height of 0.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Files are named by the activity's simple name, so a screen reached twice overwrites its
        // earlier picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, type.getSimpleName() + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    /** The next activity the app starts by itself within 10 s, or null. */
    private static Intent nextStart() throws InterruptedException {
        // The deadline is wall-clock time; each round runs 50 ms of looper time, checks the queue,
        // then sleeps 20 ms so work on other threads can progress.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so each start is handed to
            // launch once.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside
        // hidden containers are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; texts come in depth-first order, a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
