/*
 * Builds three activities directly with Robolectric and drives each one: the ad screen with its
 * countdown and the login start that follows, the two server address screens with their swipe-menu
 * row actions, and the face check screen that takes a recording and sends it. rows runs the looper
 * and lays a list out so its rows have views, then reads one TextView per row. swipeMenu calls
 * rows for that layout, opens one row's right menu, advances its slide and clicks a menu item. Row
 * changes are read back through rows after each action.
 */
package com.renvetra.linRunShengPi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvetra.linRunShengPi.module.login.activity.AdActivity;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.login.activity.Url1Activity;
import com.renvetra.linRunShengPi.module.login.activity.UrlActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.RecorderActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.cloudface.VideoImageActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens in the manifest that no code opens (the start-up ad, the server switch and the face check), started as the host would start them. */
public class UnopenedScreensTest extends AppTest {

    @Test
    public void theAdCountsDownThenOpensLogin() throws Exception {
        File picture = com.renvetra.linRunShengPi.module.mine.MineJobsTest.picture("ad.jpg");
        // The extras give the picture path, a link and a delay of 2; the skip button is expected
        // to show the seconds left and count down by one each second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("localPath", picture.getPath()).putExtra("adUrl", "https://web.example/ad.html").putExtra("delay", 2);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        // Traced: right after setup the button reads 2s; after 1 s of looper time it reads 1s;
        // after 2 more seconds the login screen has been started and the ad is finishing.
        assertEquals("2s", ((TextView) ad.findViewById(R.id.btnSkip)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", ((TextView) ad.findViewById(R.id.btnSkip)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity returns null when nothing was started, so a missing start fails
        // here with a NullPointerException.
        assertEquals(LoginActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
        // The picture is checked last, by polling, because its drawable may be set later than the
        // countdown messages.
        waitFor("the ad picture", () -> ((android.widget.ImageView) ad.findViewById(R.id.ivBackground)).getDrawable() != null);
    }

    @Test
    public void theServerAddressListsAddEditAndDeleteRows() {
        // Both screens are driven with the same ids, inputs and expected messages.
        for (Class<? extends android.app.Activity> type : new Class[]{UrlActivity.class, Url1Activity.class}) {
            android.app.Activity screen = Robolectric.buildActivity(type).setup().get();
            SwipeMenuRecyclerView list = screen.findViewById(R.id.rvList);
            // A text that fails the url check only shows a toast; a valid one adds a row, so the
            // list then holds the default row and the new one.
            type(screen, R.id.etUrl, "not a url");
            click(screen, R.id.tvSetting);
            assertEquals("不是正确的url", lastToast());
            type(screen, R.id.etUrl, "http://api2.example/");
            click(screen, R.id.tvSetting);
            assertEquals("设置为新的url", lastToast());
            assertEquals("[默认, 标题]", rows(list, R.id.tvBz).toString());

            // Row 0 is the default entry and deleting it is refused with a toast, so the edit,
            // remark and delete steps all work on row 1.
            swipeMenu(list, 0, "删除");
            assertEquals("默认的不可修改", lastToast());
            swipeMenu(list, 1, "修改url");
            // The dialog's custom view is the EditText itself; the cast fails if the dialog was
            // built with a different view.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText("http://api3.example/");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("http://api3.example/", rows(list, R.id.tvUrl).get(1));
            swipeMenu(list, 1, "备注");
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText("测试服");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("[默认, 测试服]", rows(list, R.id.tvBz).toString());
            swipeMenu(list, 1, "删除");
            assertEquals("[默认]", rows(list, R.id.tvBz).toString());

            // the rows are greenDAO's: the screen opened again shows them
            android.app.Activity again = Robolectric.buildActivity(type).setup().get();
            // A new instance of the screen reads its rows again, so it shows exactly what the
            // edits and deletion left behind.
            assertEquals("[默认]", rows(again.findViewById(R.id.rvList), R.id.tvBz).toString());
        }
    }

    /**
     * The looper is idled first so adapter updates land, then the list is measured and laid out at
     * 1080x4000 so the RecyclerView creates child views; only attached children are read, so rows
     * beyond that height are not returned.
     */
    static List<String> rows(SwipeMenuRecyclerView list, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        // Every row view must contain a TextView with the given id, otherwise the cast or getText
        // throws.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Opens a row's right swipe menu and taps the item with the text. */
    static void swipeMenu(SwipeMenuRecyclerView list, int row, String item) {
        // rows is called only for its layout, so the row's child view exists before its menu is
        // opened.
        rows(list, R.id.tvBz);
        list.smoothOpenRightMenu(row);
        for (int i = 0; i < 20; i++) { // the menu slides in as the row is drawn
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the row's scroller on each round; 20 rounds of 50 ms give the
            // menu 1 s of looper time to slide fully open.
            list.getChildAt(row).computeScroll();
        }
        ArrayList<View> found = new ArrayList<>();
        // The click goes to the parent of the first view whose text matches; if no view matches,
        // get(0) throws IndexOutOfBoundsException.
        list.getChildAt(row).findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // Idling after the click lets posted work run before the caller reads toasts, dialogs or
        // rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theFaceCheckScreenTakesARecordingAndTheStandInRefusesIt() throws Exception {
        VideoImageActivity face = Robolectric.buildActivity(VideoImageActivity.class).setup().get();
        face.findViewById(R.id.record_video).performClick();
        // The record button starts the recorder for a result; the recorder is built from that same
        // intent, and its result is later delivered by hand with a file path.
        Intent record = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(RecorderActivity.class.getName(), record.getComponent().getClassName());
        Robolectric.buildActivity(RecorderActivity.class, record).setup();

        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.mp4");
        // 1536 zero bytes: 1536 / 1024 = 1.5, so the screen's log is expected to report a size of
        // 1.5KB.
        Files.write(video.toPath(), new byte[1536]);
        shadowOf(face).receiveResult(record, android.app.Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_VIDEO_PATH", video.getPath()));
        TextView log = face.findViewById(R.id.text_video_image);
        waitFor("the file", () -> log.getText().toString().contains("大小1.5KB"));

        click(face, R.id.button_send_video_image);
        // Sending with the lip text empty only shows a toast; after 1234 is typed, the send goes
        // ahead and the log is polled until it contains ClientException.
        assertEquals("请输入唇语", lastToast());
        type(face, R.id.lip_video_image, "1234");
        click(face, R.id.button_send_video_image);
        waitFor("the answer", () -> log.getText().toString().contains("ClientException"));
    }
}
