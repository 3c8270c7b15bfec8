package com.renvetra.linRunShengPi.module.familytask;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.OnceUpImageActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.UploadActivity;
import android.media.MediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.util.ArrayList;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.PhotoListActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens of the visit-media jobs as a user reaches them, and what the host hands them (pictures, frames, videos). */
abstract class MediaScreens extends VisitTest {


    int videos(String classId) {
        int n = 0;
        for (JsonObject f : files(classId)) if (f.get("file_type").getAsString().equals("2") && f.get("cover_image").getAsString().startsWith("http")) n++;
        return n;
    }

    /** A video file as the host would have it, with the frame its thumbnail is taken from. */
    static void video(String path) {
        frame(path);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "96");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "96");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888));
    }

    OnceUpImageActivity openOnceUp() {
        click(openVisit(), R.id.rlPhotoGet);
        click(waitForStart(PhotoListActivity.class), R.id.tvRight);
        OnceUpImageActivity once = waitForStart(OnceUpImageActivity.class);
        waitFor("the tagged photos", () -> ((RecyclerView) once.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        return once;
    }

    /** Adds pictures from the gallery through the grid's add cell. */
    static void add(Activity screen, RecyclerView grid, String... names) {
        openRow(grid, 0, null);
        choose(1);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", pictures(names)));
    }

    int uploaded(String bucket, int status) {
        int n = 0;
        for (UploadItemEntity item : uploads.getHashMap().get(bucket)) if (item.status == status) n++;
        return n;
    }

    static void check(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox).performClick();
    }

    /** Taps a tag in the app's tag dialog, then its confirm button. */
    static void pickTag(int position) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) dialog.findViewById(R.id.tag_group)).getChildAt(position).performClick();
        dialog.findViewById(R.id.tvAddTag).performClick();
    }

    /** The upload grid of one photo class, from the visit's photo list (row at the given position). */
    UploadActivity openClass(int row, String classId) {
        click(openVisit(), R.id.rlPhotoGet);
        RecyclerView rv = waitForStart(PhotoListActivity.class).findViewById(R.id.rvList);
        waitFor("the classes", () -> rv.getAdapter().getItemCount() == 5);
        UploadActivity upload = openRow(rv, row, UploadActivity.class);
        assertEquals(classId, upload.getIntent().getStringExtra("photoType"));
        return upload;
    }

    java.util.List<JsonObject> files(String classId) {
        java.util.List<JsonObject> r = new java.util.ArrayList<>();
        synchronized (server.store) { // the server adds files while the test reads them
            for (com.google.gson.JsonElement e : server.store.all("files")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("work_id").getAsString().equals("500") && f.get("file_class_id").getAsString().equals(classId) && !f.has("deleted")) r.add(f);
            }
        }
        return r;
    }

    /** What the host's camera would have written: a JPEG frame. */
    static void frame(String path) {
        try {
            java.nio.file.Files.write(new File(path).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Picture files as the gallery or camera hands them over. */
    static ArrayList<ImageItem> pictures(String... names) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            frame(file.getPath());
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        return items;
    }

    /** Picks an entry of the app's "请选择" dialog (0 camera, 1 gallery). */
    static void choose(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list row and, given a screen class, returns the screen it opens. */
    static <T extends Activity> T openRow(RecyclerView rv, int position, Class<T> opens) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opens == null ? null : waitForStart(opens);
    }

    ApplicationInfoActivity openVisit() {
        return openVisit("500");
    }

    /** Logs in the visitor and opens the visit of work 500 (the third of 家访任务) or 501 (the fourth) from that list. */
    ApplicationInfoActivity openVisit(String workId) {
        return startVisit("13800000003", workId.equals("500") ? 2 : 3);
    }
}
