/*
 * Robolectric tests of the photo and video upload screens, most reached from the visit screen of
 * an arrived work. They cover photos by class, the in-app camera, one-click upload and later
 * tagging, the big-image preview with retagging, and recording, picking, compressing and playing
 * videos. Several upload screens that nothing in the app opens are started directly. Picker and
 * camera results are handed back through receiveResult with the intent the screen started, and
 * waitFor polls until the server records (files, videos) and the upload service's lists agree. The
 * class keys "4", "6", "8", "15", "20" and "once_up_img" tie the grids, the server records and the
 * service's map together.
 */
package com.renvetra.linRunShengPi.module.familytask;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.OnceUpImageActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.UploadActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VedioStartActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VideoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VideoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VideoRecordingActivity;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraView;
import com.renvetra.linRunShengPi.module.familytask.adapter.Photo4Adapter;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import com.renvetra.linRunShengPi.module.common.upload.activity.PhotoXActivity;
import java.io.File;
import java.util.ArrayList;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.PhotoListActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home-visit photos and videos, from the visit screen of an arrived work (500). */
public class MediaJobsTest extends MediaScreens {

    @Test
    public void visitPhotosByCategory() {
        ApplicationInfoActivity visit = openVisit();
        // The visit screen's photo label counts the photos the server holds: 3 before this test
        // adds any.
        assertEquals("照片采集(3)", ((TextView) visit.findViewById(R.id.tvPhoto)).getText().toString());
        click(visit, R.id.rlPhotoGet);
        PhotoListActivity list = waitForStart(PhotoListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvList);
        waitFor("the classes", () -> rv.getAdapter().getItemCount() == 5);
        UploadActivity upload = openRow(rv, 2, UploadActivity.class); // 户口本: two on the server
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        // Two stored photos plus the add tile give 3 cells.
        waitFor("the stored photos", () -> grid.getAdapter().getItemCount() == 3);

        // add two from the gallery
        openRow(grid, 0, null);
        // The second chooser entry starts ImageGridActivity for a result, as asserted below.
        choose(1);
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(upload).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", pictures("a.jpg", "b.jpg")));
        // Class 4 on the server grows from 2 records to 4, and the service must also report its
        // uploads finished.
        waitFor("both recorded", () -> files("4").size() == 4 && uploads.isUploadingFinished("4"));
        // Four photos plus the add tile give 5 cells.
        assertEquals(5, grid.getAdapter().getItemCount());
        // The newest record's path points at the test server, not at a local file.
        assertTrue(files("4").get(3).get("file_path").getAsString().startsWith(server.url()));

        // delete one just uploaded
        ((android.support.v7.widget.Toolbar) upload.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.select, 0);
        ((Photo4Adapter) grid.getAdapter()).getData().get(1).checked = true;
        // In select mode, cell 1 is marked checked before delete is tapped; the confirmation
        // dialog is answered on the next line.
        click(upload, R.id.tvDelete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server and the grid lose one: 4 to 3 records, and 5 to 4 cells.
        waitFor("deleted", () -> files("4").size() == 3 && grid.getAdapter().getItemCount() == 4);

        // preview one
        openRow(grid, 1, null);
        // Tapping a photo cell starts the preview for a result.
        Intent preview = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        // Grid cell 1 is image 0, because the add tile takes cell 0.
        assertEquals(0, preview.getIntExtra("selected_image_position", -1));

        // reopened, the list shows what the server holds
        visit.finish();
        // Reopened, the label shows 3 at the start, plus 2 added, minus 1 deleted, which gives 4.
        // The service still holds 3 items under "4".
        ApplicationInfoActivity again = openVisit();
        assertEquals("照片采集(4)", ((TextView) again.findViewById(R.id.tvPhoto)).getText().toString());
        assertEquals(3, uploads.getHashMap().get("4").size());
    }

    @Test
    public void theInAppCameraReturnsItsPicturesToTheUploadGrid() throws Exception {
        UploadActivity upload = openClass(3, "6"); // 银行流水: none yet
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        openRow(grid, 0, null);
        // The first chooser entry starts the in-app camera for a result.
        choose(0);
        Intent intent = shadowOf(upload).getNextStartedActivityForResult().intent;
        // A back-facing camera is registered so that PhotoXActivity has one to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The camera is built from the very intent the grid started, so its extras match.
        PhotoXActivity camera = Robolectric.buildActivity(PhotoXActivity.class, intent).setup().get();
        click(camera, R.id.ivPhoto);
        assertEquals("拍摄照片：成功", lastToast());
        Thread.sleep(5); // a picture is named by the millisecond it is taken in; no hand takes two in one
        click(camera, R.id.ivPhoto);
        RecyclerView shots = camera.findViewById(R.id.rv);
        // Each shutter tap adds one shot to the camera's own list.
        assertEquals(2, shots.getAdapter().getItemCount());
        click(camera, R.id.ivFinsh);
        // Finishing returns result code 1004 with both shots in extra_result_items.
        assertEquals(1004, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        ArrayList<ImageItem> taken = (ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items");
        assertEquals(2, taken.size());
        for (ImageItem shot : taken) frame(shot.path); // the camera shadow's pictures are empty
        // The camera's result goes back to the grid under the original intent, which records both
        // on the server under class 6.
        shadowOf(upload).receiveResult(intent, 1004, result);
        waitFor("both recorded", () -> files("6").size() == 2 && uploads.isUploadingFinished("6"));
    }

    @Test
    public void oneClickUploadThenTagThePhotosIntoTheirClass() {
        OnceUpImageActivity once = openOnceUp();
        RecyclerView grid = once.findViewById(R.id.recyclerView);
        // add places the two pictures into the one-click grid.
        add(once, grid, "a.jpg", "b.jpg");
        // Both finish the bucket upload (STATUS_PHOTO_FINSH_ALI) before any tag is chosen.
        waitFor("both in the bucket", () -> uploaded("once_up_img", UploadItemEntity.STATUS_PHOTO_FINSH_ALI) == 2);
        assertEquals(0, files("15").size()); // not recorded until tagged

        click(once, R.id.rlSelectTag);
        // In tag-select mode, cells 1 and 2 are checked before the tag list opens.
        check(grid, 1);
        check(grid, 2);
        click(once, R.id.rlSelectTagUp);
        pickTag(2); // 其他
        // Tagged items reach STATUS_PHOTO_FINSH_MYCOMPILY under class 15 once the server records
        // them.
        waitFor("tagged", () -> uploaded("15", UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY) == 2);
        assertEquals(2, files("15").size());
        // Tagging moves the items out of the once_up_img list.
        assertEquals(0, uploads.getHashMap().get("once_up_img").size());
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void previewABigImageAndRetagIt() {
        OnceUpImageActivity once = openOnceUp();
        RecyclerView grid = once.findViewById(R.id.recyclerView);
        add(once, grid, "a.jpg", "b.jpg");
        waitFor("both in the bucket", () -> uploaded("once_up_img", UploadItemEntity.STATUS_PHOTO_FINSH_ALI) == 2);
        // Cell 2 starts the preview activity for a result; it is built below from that intent.
        openRow(grid, 2, null);
        Intent intent = shadowOf(once).getNextStartedActivityForResult().intent;
        com.renvetra.linRunShengPi.module.common.lookbigimage.ImagePreviewDelActivity preview = Robolectric.buildActivity(
                com.renvetra.linRunShengPi.module.common.lookbigimage.ImagePreviewDelActivity.class, intent).setup().get();
        // The preview shows its position out of four.
        assertEquals("2/4", ((TextView) preview.findViewById(R.id.tv_des)).getText().toString());
        click(preview, R.id.tvTag);
        pickTag(1); // 银行流水
        waitFor("修改成功", () -> "修改成功".equals(lastToast()));
        // The first tag records the picture under class 6, and it leaves the once_up_img list.
        assertEquals(1, files("6").size());
        assertEquals(1, uploads.getHashMap().get("once_up_img").size());
        assertEquals("银行流水", ((TextView) preview.findViewById(R.id.tvTag)).getText().toString());
        click(preview, R.id.tvTag);
        pickTag(2); // 其他, now that it has a tag
        waitFor("retagged", () -> "其他".equals(((TextView) preview.findViewById(R.id.tvTag)).getText().toString()));
        // Retagging moves the record to class 15.
        assertEquals(1, files("15").size());

        // its delete button stays hidden; back, the grid is rebuilt from the classes
        assertEquals(android.view.View.GONE, preview.findViewById(R.id.btn_del).getVisibility());
        // Back in the preview sets its result; it is delivered to the grid by hand with the same
        // intent.
        click(preview, R.id.btn_back);
        shadowOf(once).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        int tagged = 0;
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) if ("其他".equals(((UploadItemEntity) item).tag)) tagged++;
        // The rebuilt grid holds exactly one item with the retagged class.
        assertEquals(1, tagged);
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void recordOrPickCompressUploadAndPlayVisitVideos() {
        click(openVisit(), R.id.rlVideoGet);
        RecyclerView classes = waitForStart(VideoListActivity.class).findViewById(R.id.rvList);
        // The video list offers two classes.
        waitFor("the video classes", () -> classes.getAdapter().getItemCount() == 2);
        VideoActivity videos = openRow(classes, 1, VideoActivity.class); // 家访视频: one on the server
        assertEquals("8", videos.getIntent().getStringExtra("photoType"));
        RecyclerView grid = videos.findViewById(R.id.recyclerView);
        // One stored video plus the add tile give 2 cells.
        waitFor("the stored video", () -> grid.getAdapter().getItemCount() == 2);

        // record one with the in-app recorder
        openRow(grid, 0, null);
        // The first chooser entry starts the in-app recorder for a result.
        choose(0);
        Intent record = shadowOf(videos).getNextStartedActivityForResult().intent;
        // A camera must be registered before VideoRecordingActivity opens one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        VideoRecordingActivity recorder = Robolectric.buildActivity(VideoRecordingActivity.class, record).setup().get();
        // The first tap starts recording and sets the CameraView's video_uri to the output path.
        click(recorder, R.id.ivPhoto);
        String recorded = ((CameraView) recorder.findViewById(R.id.cameraView)).video_uri;
        video(recorded); // what the host's recorder would have written
        // The second tap stops recording and returns that path in intent_extra_video_path.
        click(recorder, R.id.ivPhoto);
        assertEquals(recorded, shadowOf(recorder).getResultIntent().getStringExtra("intent_extra_video_path"));
        shadowOf(videos).receiveResult(record, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        // The server now holds 2 videos in class 8, and the video upload must be finished.
        waitFor("the recording recorded", () -> videos("8") == 2 && uploads.isUpVideoFinsh());

        // pick one and compress it
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.mp4");
        // A real video file in the cache directory stands as the picked file.
        video(picked.getPath());
        openRow(grid, 0, null);
        choose(1);
        // The second chooser entry asks for content with ACTION_GET_CONTENT.
        Intent get = shadowOf(videos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(videos).receiveResult(get, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // The first entry of the dialog that follows the pick leads to compression, which ends
        // with the success toast.
        choose(0);
        waitFor("压缩成功", () -> "压缩成功".equals(lastToast()));
        waitFor("the pick recorded", () -> videos("8") == 3 && uploads.isUpVideoFinsh());
        // Three videos plus the add tile give 4 cells.
        assertEquals(4, grid.getAdapter().getItemCount());

        // play the newest
        openRow(grid, 1, null);
        // Tapping cell 1, the newest video, starts the player screen.
        VedioStartActivity player = waitForStart(VedioStartActivity.class);
        android.widget.VideoView view = player.findViewById(R.id.Video);
        // The player's path lies under videokit.
        assertTrue(shadowOf(view).getVideoPath().contains("videokit"));
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        // Calling the prepared listener by hand is what starts playback in the shadow VideoView.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    /** The upload screens of module/common/upload and module/upphotovideo, started as the host would (nothing opens them). */
    @Test
    public void theUploadScreensThatNothingOpensUploadTheirPictures() {
        // Both UploadActivity variants are driven the same way in turn.
        for (Class<? extends Activity> type : java.util.Arrays.asList(com.renvetra.linRunShengPi.module.common.upload.activity.UploadActivity.class,
                com.renvetra.linRunShengPi.module.upphotovideo.activity.UploadActivity.class)) {
            // These screens are built with no extras.
            Activity screen = Robolectric.buildActivity(type).setup().get();
            RecyclerView grid = screen.findViewById(R.id.recyclerView);
            openRow(grid, 0, null);
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem item : pictures("a.jpg", "b.jpg")) paths.add(item.path);
            // These screens take plain path strings in SELECTED_PHOTOS with RESULT_OK, not
            // ImageItem objects.
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            openRow(grid, 0, null); // lays the new cells out, which starts their uploads
            // The picker intent from the second tap is taken off the queue, so it does not linger.
            shadowOf(screen).getNextStartedActivityForResult();
            // done counts the grid items whose status is STATUS_FINISHED.
            waitFor("both in the bucket", () -> done(grid) == 2);
        }
    }

    /** Upload2Activity uploads through its module's UploadService, Page2Activity counts them and reopens the grid, keyed by the host's opFlag. */
    @Test
    public void theServiceUploadScreensUploadAndCountTheirPictures() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each row lists one module's Upload2Activity, its Page2Activity and its UploadService, in
        // that order.
        Class<?>[][] modules = {{com.renvetra.linRunShengPi.module.common.upload.activity.Upload2Activity.class,
                com.renvetra.linRunShengPi.module.common.upload.activity.Page2Activity.class, com.renvetra.linRunShengPi.module.common.upload.service.UploadService.class},
                {com.renvetra.linRunShengPi.module.upphotovideo.activity.Upload2Activity.class,
                com.renvetra.linRunShengPi.module.upphotovideo.activity.Page2Activity.class, com.renvetra.linRunShengPi.module.upphotovideo.service.UploadService.class}};
        for (Class<?>[] m : modules) {
            bind((Class<? extends android.app.Service>) m[2]);
            // Both screens get opFlag "visit", the key under which Page2Activity later finds this
            // module's uploads.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) m[0], new Intent().putExtra("opFlag", "visit")).setup().get();
            RecyclerView grid = screen.findViewById(R.id.recyclerView);
            openRow(grid, 0, null);
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem item : pictures("a.jpg", "b.jpg")) paths.add(item.path);
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            waitFor("both in the bucket", () -> done(grid) == 2);

            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, m[2]);
            // The shadow ActivityManager lists this module's service as running before
            // Page2Activity is built.
            shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(java.util.Collections.singletonList(info));
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) m[1], new Intent().putExtra("opFlag", "visit")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The message joins the total and the still-uploading count with CRLF: 2 and 0 here.
            assertEquals("总数：2\r\n正在上传数：0", ((TextView) page.findViewById(R.id.tvMessage)).getText().toString());
            ((android.view.ViewGroup) page.findViewById(R.id.tvMessage).getParent()).getChildAt(1).performClick();
            // The second child of the message's parent reopens the grid; the activity it started
            // is built here from that intent.
            Activity again = Robolectric.buildActivity((Class<? extends Activity>) m[0], shadowOf(page).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The reopened grid shows both uploads finished.
            assertEquals(2, done(again.findViewById(R.id.recyclerView)));
            // The running-service list is cleared so the next module starts without this one
            // listed.
            shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(new ArrayList<>());
        }
    }

    /** UpDataPhotoActivity, started with its title, takes two pictures from the in-app camera and uploads them. */
    @Test
    public void theDataPhotoScreenTakesItsPictures() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<com.renvetra.linRunShengPi.module.upphotovideo.service.UpDataService> type = com.renvetra.linRunShengPi.module.upphotovideo.service.UpDataService.class;
        // UpDataService is made available before the screen binds it.
        bind(type);
        Activity screen = Robolectric.buildActivity(com.renvetra.linRunShengPi.module.upphotovideo.activity.UpDataPhotoActivity.class,
                new Intent().putExtra("Title", "资料上传")).setup().get();
        // The Title extra becomes the screen's heading.
        assertEquals("资料上传", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        openRow(grid, 0, null);
        choose(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The first chooser entry here starts PhotoXActivity.
        assertEquals(PhotoXActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(screen).receiveResult(camera, 1004, new Intent().putExtra("extra_result_items", pictures("a.jpg", "b.jpg")));
        // The two pictures plus the add tile give 3 cells at once, before any upload finishes.
        assertEquals(3, grid.getAdapter().getItemCount());
        waitFor("both in the bucket", () -> done(grid) == 2);
    }

    /** With the other upload service running, the data photo screen still binds its own; the report photo screen keeps a picture returned before its binding; both let go of their services when closed. */
    @Test
    public void theUploadScreensBindKeepAnEarlyPictureAndLetGoWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        bind(com.renvetra.linRunShengPi.module.upphotovideo.service.UpDataService.class);
        android.app.ActivityManager.RunningServiceInfo other = new android.app.ActivityManager.RunningServiceInfo();
        other.service = new ComponentName(app, com.renvetra.linRunShengPi.module.upphotovideo.service.UploadService.class);
        // The other module's UploadService is listed as running while UpDataService is the one
        // made available.
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(java.util.Collections.singletonList(other));
        org.robolectric.android.controller.ActivityController<?> data = Robolectric.buildActivity(
                com.renvetra.linRunShengPi.module.upphotovideo.activity.UpDataPhotoActivity.class, new Intent().putExtra("Title", "资料上传")).setup();
        // The data photo screen still binds exactly one connection.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        data.pause().stop().destroy();
        // Destroying the screen releases its binding.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // bind returns the service instance, so its map can be read directly.
        UploadService report = bind(UploadService.class);
        org.robolectric.android.controller.ActivityController<com.renvetra.linRunShengPi.module.familytask.activity.AliImageUpActivity> photos = Robolectric.buildActivity(
                com.renvetra.linRunShengPi.module.familytask.activity.AliImageUpActivity.class, new Intent().putExtra("photoType", "20").putExtra("Title", "征信报告照片")).create().start();
        photos.get().onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", pictures("a.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        // The early picture is kept under "20", and its status has already moved past
        // STATUS_PHOTO_NOT_START.
        assertEquals(1, report.getHashMap().get("20").size());
        assertTrue(report.getHashMap().get("20").get(0).status != UploadItemEntity.STATUS_PHOTO_NOT_START);
        photos.stop().destroy();
        // Stopping and destroying releases this screen's binding as well.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * Every adapter item is cast to UploadItemEntity; for example, two finished items and one
     * still uploading give 2.
     */
    static int done(RecyclerView grid) {
        int done = 0;
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            if (((UploadItemEntity) item).status == UploadItemEntity.STATUS_FINISHED) done++;
        }
        return done;
    }
}
