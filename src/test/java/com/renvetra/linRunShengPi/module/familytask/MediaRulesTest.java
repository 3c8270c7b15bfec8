/*
 * Drives the visit photo and video screens through the MediaScreens helpers and checks the rules
 * those screens enforce. Each test reaches a screen the way a user would, acts through taps,
 * gallery results and long-press popups, and then waits on the shared uploads map or the server
 * store for the outcome. A refused upload is produced by overwriting a just-added picture with
 * zero bytes. A retry is made to pass by writing a JPEG frame back to the same path. The last test
 * builds the service upload screens directly and binds UploadService before setting up the grid.
 */
package com.renvetra.linRunShengPi.module.familytask;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.OnceUpImageActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.UploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import android.content.Intent;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The checks the visit-media jobs rest on: arrival first, refused uploads and records, and what delete and tag accept. */
public class MediaRulesTest extends MediaScreens {

    @Test
    public void photosAndVideosWaitForTheArrival() {
        // Work 501 is expected to have no arrival registered, so both the photo entry and the
        // video entry must refuse to open.
        ApplicationInfoActivity visit = openVisit("501");
        click(visit, R.id.rlPhotoGet);
        assertEquals("请先进行抵达登记", lastToast());
        click(visit, R.id.rlVideoGet);
        // The video entry is checked by the absence of any started activity rather than by a
        // toast, because lastToast would still return the photo entry's message.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedUploadOrRecordIsMarkedAndRetriedFromItsCell() throws Exception {
        // Row 3 of the photo list must be class 6, and openClass asserts this through the
        // photoType extra.
        UploadActivity upload = openClass(3, "6");
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        // With no cell checked, delete only shows a toast asking the user to choose photos.
        click(upload, R.id.tvDelete);
        assertEquals("请选择要删除的照片", lastToast());

        // pictures() writes a JPEG frame to this same path when the gallery result is built, so
        // the zero-byte write has to come after add() for the upload to read an empty file.
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        add(upload, grid, "empty.jpg");
        java.nio.file.Files.write(empty.toPath(), new byte[0]); // the bucket refuses an empty file
        // After the refusal, no file record may exist for class 6, since the bucket step failed
        // before any record was made.
        waitFor("the refusal", () -> uploaded("6", UploadItemEntity.STATUS_PHOTO_FAIL_ALI) == 1);
        assertEquals(0, files("6").size());

        // the server refuses the record while the class is gone
        frame(empty.getPath());
        // The class row is kept in a variable so it can be put back after the record step has been
        // made to fail.
        JsonElement type = server.store.find("file_classes", "id", "6");
        server.store.all("file_classes").remove(type);
        // The file now holds a valid frame, so this retry passes the bucket step and fails only at
        // the record step.
        retry(grid);
        waitFor("the record refused", () -> uploaded("6", UploadItemEntity.STATUS_PHOTO_FAIL_MYCOMPILY) == 1);
        // Once the class is restored, a second retry on the same cell must reach the
        // finished-record status and add exactly one file.
        server.store.all("file_classes").add(type);
        retry(grid);
        waitFor("recorded", () -> uploaded("6", UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY) == 1);
        assertEquals(1, files("6").size());
    }

    @Test
    public void untaggedPhotosMustAllBeUploadedBeforePreviewOrTagging() throws Exception {
        // openOnceUp returns only after the grid shows 3 cells, and the assertions below count
        // against those 3.
        OnceUpImageActivity once = openOnceUp();
        RecyclerView grid = once.findViewById(R.id.recyclerView);
        add(once, grid, "a.jpg", "empty.jpg");
        java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg").toPath(), new byte[0]);
        // The wait ends when both added pictures have a final bucket status: one refused and one
        // finished, 1 + 1 = 2.
        waitFor("one refused", () -> uploaded("once_up_img", UploadItemEntity.STATUS_PHOTO_FAIL_ALI) + uploaded("once_up_img", UploadItemEntity.STATUS_PHOTO_FINSH_ALI) == 2);
        // Tapping a cell whose upload did not finish must not preview it; a toast asks the user to
        // wait for the upload.
        openRow(grid, 3, null);
        assertEquals("请等待图片上传完成", lastToast());

        click(once, R.id.rlSelectTag);
        check(grid, 1);
        click(once, R.id.rlSelectTagUp);
        // Tag mode rejects a checked selection that holds a picture which failed to upload.
        assertEquals("选择的图片含有未上传成功的,请检查", lastToast());

        // deleting photos that no class holds yet stays on the phone
        check(grid, 2);
        click(once, R.id.rlDeletTag);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The bucket is emptied and the grid falls back to the 3 cells it had before the two
        // additions, yet no server file gains a deleted flag.
        assertEquals(0, uploads.getHashMap().get("once_up_img").size());
        assertEquals(3, grid.getAdapter().getItemCount());
        int stored = 0;
        for (JsonElement f : server.store.all("files")) if (!((JsonObject) f).has("deleted")) stored++;
        assertEquals(server.store.all("files").size(), stored);
    }

    @Test
    public void theServiceUploadScreensNeedTheirOpFlagAndRetryARefusedPicture() throws Exception {
        // Each of the four screens must throw IllegalStateException from onCreate when opFlag is
        // missing; fail() names any screen that did not throw.
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(com.renvetra.linRunShengPi.module.common.upload.activity.Upload2Activity.class,
                com.renvetra.linRunShengPi.module.common.upload.activity.Page2Activity.class, com.renvetra.linRunShengPi.module.upphotovideo.activity.Upload2Activity.class,
                com.renvetra.linRunShengPi.module.upphotovideo.activity.Page2Activity.class)) {
            try {
                Robolectric.buildActivity(type).create();
                fail(type.getName());
            } catch (IllegalStateException e) {
                assertEquals("必须指定 opFlag", e.getMessage());
            }
        }
        // Page2Activity is built before UploadService is bound, so it shows the message that the
        // service is not running.
        android.app.Activity page = Robolectric.buildActivity(com.renvetra.linRunShengPi.module.common.upload.activity.Page2Activity.class,
                new Intent().putExtra("opFlag", "visit")).setup().get();
        assertEquals("未开启服务", ((TextView) page.findViewById(R.id.tvMessage)).getText().toString());

        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<com.renvetra.linRunShengPi.module.common.upload.service.UploadService> service = com.renvetra.linRunShengPi.module.common.upload.service.UploadService.class;
        bind(service);
        android.app.Activity screen = Robolectric.buildActivity(com.renvetra.linRunShengPi.module.common.upload.activity.Upload2Activity.class,
                new Intent().putExtra("opFlag", "visit")).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // On this screen, tapping cell 0 starts the picker directly, without the camera-or-gallery
        // dialog that add() goes through.
        openRow(grid, 0, null);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File empty = new File(app.getCacheDir(), "empty.jpg");
        java.nio.file.Files.write(empty.toPath(), new byte[0]); // the OSS client refuses an empty file
        // This screen reads the result as RESULT_OK with a SELECTED_PHOTOS string list, unlike the
        // request code 1004 and ImageItem extra used by add().
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.Arrays.asList(empty.getPath()))));
        // The item is fetched once from position 0 and then polled, so the status changes must
        // land on this same entity object.
        UploadItemEntity item = (UploadItemEntity) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(0);
        waitFor("the refusal", () -> item.status == 3);
        // A valid frame is written back before the same cell is tapped again, so the retry can
        // succeed.
        frame(empty.getPath());
        openRow(grid, 0, null);
        waitFor("the retry", () -> item.status == 2);
    }

    /** Long-presses the newest cell and taps its retry popup. */
    private static void retry(RecyclerView grid) {
        // openRow lays out the grid first, so the view holder at position 1 exists for the
        // long-press below; its tap lands on that same cell.
        openRow(grid, 1, null);
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        cell.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvR).performClick();
    }
}
