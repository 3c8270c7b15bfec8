/*
 * Robolectric tests that drive the credit report screens against the test server: claiming a
 * waiting report, opening its detail, downloading its Word document, and processing a claimed
 * report with photos and a result. Each test opens the report list through the inherited helpers.
 * It waits on adapter data or toasts rather than fixed delays. It returns to the list through
 * backTo, which checks the tab index the app asks for and hands that intent to the running list.
 * The last step of each flow compares both tabs' names to see where a row moved, and the
 * processing test also reads what the save wrote into the server's store.
 */
package com.renvetra.linRunShengPi.module.creditreport;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportClaimActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportProgressActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.AliImageUpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit reports waiting to be claimed, their detail and Word document, processing, saving or returning them. */
public class CreditReportJobsTest extends CreditReportTest {

    @Test
    public void aWaitingReportIsClaimedAndMovesToTheSecondTab() {
        CreditReportActivity reports = openReports();
        // Tab 0 must list the three waiting persons in server order, because the row indexes
        // clicked below depend on these positions.
        waitFor("the waiting reports", () -> names(reports, 0).equals("刘敏 王强 钱伟"));
        // The handle button of the second row claims that report directly, without opening its
        // detail.
        click(row(list(reports, 0), 1).findViewById(R.id.btnHandle));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("认领成功", () -> "认领成功".equals(lastToast()));
        // After a claim the app restarts the list with index "0"; backTo checks that extra and
        // delivers the intent to the existing list so it reloads.
        backTo(reports, "0");
        // The claimed row has left tab 0 and is now first on tab 1, ahead of the two reports
        // already being processed.
        waitFor("the lists", () -> names(reports, 0).equals("刘敏 钱伟") && names(reports, 1).equals("王强 赵娟 孙浩"));
    }

    @Test
    public void aReportsDetailIsShownItsWordDocumentDownloadedAndItIsClaimed() throws Exception {
        // Mounting the shadowed external storage lets the download write its file into
        // Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CreditReportActivity reports = openReports();
        waitFor("the waiting reports", () -> names(reports, 0).equals("刘敏 王强 钱伟"));
        // Tapping the card, rather than the handle button, opens the detail screen without
        // claiming.
        click(row(list(reports, 0), 0).findViewById(R.id.cardView));
        CreditReportClaimActivity detail = waitForStart(CreditReportClaimActivity.class);
        waitFor("the person", () -> "刘敏".equals(((TextView) detail.findViewById(R.id.ceName)).getText().toString()));
        // The ID number, role and both photo labels are read as one space-joined string; each
        // label carries its photo count in parentheses.
        assertEquals("370102199005213025 主贷人 身份证照片(2) 授权书照片(2)", texts(detail, R.id.ceID, R.id.cePhone, R.id.tvID, R.id.tvSQS));
        click(detail.findViewById(R.id.wordDownload));
        // The download tap first asks for storage permission, so the test waits for that request
        // instead of a toast.
        waitFor("the storage permission", () -> shadowOf(detail).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the permission is granted
        // on the application shadow and then the result is delivered by hand with the same request
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("下载成功", () -> "下载成功".equals(lastToast()));
        // The file name joins the report id 301 and the person's name with an underscore.
        File doc = new File(Environment.getExternalStorageDirectory(), "301_刘敏.doc");
        assertTrue(new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8).contains("刘敏 370102199005213025"));
        // Writing the document is followed by a media-scan broadcast, which is the first broadcast
        // recorded in this test.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Saving from the detail screen claims the report, just as the handle button does in the
        // test above.
        click(detail.findViewById(R.id.btnSave));
        answer(DialogInterface.BUTTON_POSITIVE);
        backTo(reports, "0");
        // The first waiting row moves to the front of the processing tab.
        waitFor("the lists", () -> names(reports, 0).equals("王强 钱伟") && names(reports, 1).equals("刘敏 赵娟 孙浩"));
    }

    @Test
    public void reportsBeingProcessedAreListedAndOneOpens() {
        // UploadService is made available before the list opens, so the progress screen can bind
        // it.
        bind(UploadService.class);
        CreditReportActivity reports = openReports();
        // The second tab holds the reports being processed; its list exists only after this
        // switch.
        processingTab(reports);
        waitFor("the reports being processed", () -> names(reports, 1).equals("赵娟 孙浩"));
        click(row(list(reports, 1), 1).findViewById(R.id.cardView));
        CreditReportProgressActivity report = waitForStart(CreditReportProgressActivity.class);
        waitFor("the person", () -> "孙浩".equals(((TextView) report.findViewById(R.id.ceName)).getText().toString()));
        // On the progress screen only the ID number and role are checked, with no photo labels.
        assertEquals("370102199209093053 主贷人", texts(report, R.id.ceID, R.id.cePhone));
    }

    @Test
    public void aReportIsProcessedWithReportPhotosAndAResult() throws Exception {
        bind(UploadService.class);
        CreditReportActivity reports = openReports();
        processingTab(reports);
        waitFor("the reports being processed", () -> names(reports, 1).equals("赵娟 孙浩"));
        click(row(list(reports, 1), 0).findViewById(R.id.cardView));
        // startedController keeps the ActivityController so that the test can later pause, resume
        // and destroy the progress screen.
        ActivityController<CreditReportProgressActivity> screen = startedController(CreditReportProgressActivity.class);
        CreditReportProgressActivity report = screen.get();
        waitFor("the person", () -> "赵娟".equals(((TextView) report.findViewById(R.id.ceName)).getText().toString()));
        // The credit photo row opens the AliImageUpActivity grid.
        click(report.findViewById(R.id.creditPhoto));
        AliImageUpActivity photos = waitForStart(AliImageUpActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        // An empty grid holds only the add tile, so its item count is 1.
        waitFor("the add tile", () -> grid.getAdapter().getItemCount() == 1);
        click(row(grid, 0));
        // Tapping the add tile offers a choice; its first entry starts an activity for a result,
        // which the next line takes.
        choose(0);
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        // Two real 48x64 JPEG files are written to the cache directory, so each upload has bytes
        // to send.
        ArrayList<ImageItem> taken = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.path = File.createTempFile("report", ".jpg", RuntimeEnvironment.getApplication().getCacheDir()).getPath();
            try (FileOutputStream out = new FileOutputStream(item.path)) {
                Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            taken.add(item);
        }
        // The files are returned in the image picker's result code and extra, as the picker would
        // return them.
        shadowOf(photos).receiveResult(camera.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, taken));
        // uploaded counts the items whose upload reached STATUS_PHOTO_FINSH_ALI; the wait ends
        // when both have.
        waitFor("the uploads", () -> uploaded(photos) == 2);
        // Pausing and resuming the progress screen makes it show the new photo count; the next
        // line expects 2.
        screen.pause().resume();
        assertEquals("征信报告照片(2)", texts(report, R.id.tvCreditPhoto));
        // The result dialog is answered with its positive button, which the server later stores as
        // pb_pass "1".
        click(report.findViewById(R.id.creditResult));
        answer(DialogInterface.BUTTON_POSITIVE);
        ((TextView) report.findViewById(R.id.edit_note)).setText("征信良好");
        // The note is typed in before saving, so it is sent with the save.
        click(report.findViewById(R.id.btnSave));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("处理成功", () -> "处理成功".equals(lastToast()));
        // The saved member 303 holds a pbank object: the pass value "1", the note, and a report
        // list of the two uploaded photos.
        JsonObject pbank = server.store.find("members", "id", "303").getAsJsonObject("pbank");
        assertEquals("1 征信良好 2", pbank.get("pb_pass").getAsString() + " " + pbank.get("pb_extra").getAsString() + " " + pbank.getAsJsonArray("pb_report_list").size());
        backTo(reports, "1");
        // The processed report has left tab 1 and only the other one remains.
        waitFor("the lists", () -> names(reports, 1).equals("孙浩"));
        // The bound connections are counted before teardown; destroying the progress screen must
        // remove exactly one, the UploadService binding.
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        screen.pause().stop().destroy();
        assertEquals(bound - 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /**
     * Counts the grid items whose upload finished; for example, two finished and one still
     * uploading give 2.
     */
    private static int uploaded(AliImageUpActivity photos) {
        int n = 0;
        for (UploadItemEntity item : photos.selImageList) if (item.status == UploadItemEntity.STATUS_PHOTO_FINSH_ALI) n++;
        return n;
    }
}
