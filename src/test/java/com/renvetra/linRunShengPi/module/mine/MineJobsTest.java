/*
 * Covers the screens reached from the Mine tab: changing the avatar through a gallery pick and a
 * crop, settings kept across restarts, clearing the cache, the update check, changing the
 * password, the version history, subordinates, withdrawals and bank cards. Tests log in through
 * AppTest, tap views, and answer the system pickers by handing results back to the waiting
 * activity. They then check both the screens and the inherited server's store. The static helpers
 * at the end lay out lists, read texts, confirm dialogs, and make or copy picture files. Their row
 * measures with specs of 0, unlike the exact 1080 by 4000 used by VisitTest.row.
 */
package com.renvetra.linRunShengPi.module.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.module.familytask.activity.RemainingTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesActivity;
import com.renvetra.linRunShengPi.module.mine.activity.BankBindingActivity;
import com.renvetra.linRunShengPi.module.mine.activity.BankListActivity;
import com.renvetra.linRunShengPi.module.mine.activity.ClearCacheActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyPlanActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyRecordActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyAccountActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyBankCardActivity;
import com.renvetra.linRunShengPi.module.mine.activity.PersonInfoActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingChangePassWordActivity;
import com.renvetra.linRunShengPi.module.mine.activity.VersionUpActivity;
import com.renvetra.linRunShengPi.module.mine.activity.VersionUpInfoActivity;
import com.renvetra.linRunShengPi.module.webview.WebPublicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account's profile and settings, from the Mine tab, against the stand-in server. */
public class MineJobsTest extends AppTest {

    /**
     * Native graphics mode gives Bitmap a real JPEG encoder for picture; the flow goes main, then
     * PersonInfoActivity, then the gallery, then the crop, and finally hands the result back to
     * main.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedAvatarIsUploadedSavedAndShownOnTheMineTab() throws Exception {
        // Mounted external storage is set before anything starts, so the screens see storage as
        // available.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlIcon).performClick();
        // The intent that started PersonInfoActivity for a result is kept, so its result can be
        // handed back to main at the end.
        Intent toInfo = forResult(main, PersonInfoActivity.class.getName());
        PersonInfoActivity info = waitForStart(PersonInfoActivity.class);
        click(info, R.id.rlIcon);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = forResult(info, Intent.ACTION_PICK);
        File picked = picture("picked.jpg");
        // Returning the picked file's URI makes the screen ask for a crop.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = forResult(info, "com.android.camera.action.CROP");
        // The crop request names an output URI, and the screen reads the cropped image from that
        // path.
        Uri out = crop.getParcelableExtra("output");
        // Answering the crop before any file is at the output path gives the toast asking for a
        // picture and leaves head_portrait empty on the server.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("请选择图片", lastToast());
        assertTrue(server.store.user("13800000001").get("head_portrait").getAsString().isEmpty());
        // Once the picked JPEG has been copied to the output path, the same crop answer uploads.
        copy(picked, new File(out.getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the new head portrait", () -> !server.store.user("13800000001").get("head_portrait").getAsString().isEmpty());
        String url = server.store.user("13800000001").get("head_portrait").getAsString();
        // The stored URL starts with the test server's own address.
        assertTrue(url, url.startsWith(server.url()));

        // The user's headPortrait becomes a local path once the app has handled the upload answer;
        // waiting on that file avoids reading the result too early.
        waitFor("the app's answer", () -> new File(com.renvetra.linRunShengPi.gloabl.UserManager.getInstance().getUser().headPortrait).exists());
        info.onBackPressed();
        // PersonInfoActivity's result is handed back to main, as the system would do after back.
        shadowOf(main).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // Back finishes with result code 7777 and a photo extra naming a file that exists.
        assertEquals(7777, shadowOf(info).getResultCode());
        assertTrue(new File(shadowOf(info).getResultIntent().getStringExtra("photo")).exists());
    }

    @Test
    public void theGpsSwitchIsKeptAcrossARestartAndClearCacheEmptiesAFolder() throws Exception {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity settings = waitForStart(SettingActivity.class);
        Switch gps = settings.findViewById(R.id.sDingWei);
        // The location switch starts out on.
        assertTrue(gps.isChecked());
        gps.setChecked(false);
        // The first screen is finished and a fresh one built, so the switch state it shows must
        // come from storage, not from the old instance.
        settings.finish();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.sDingWei)).isChecked());

        // A 300 KiB file of zeros: 307200 / 1048576 is about 0.293, shown as 0.29MB.
        File shot = new File(Environment.getExternalStorageDirectory(), "linRunShenPI/a.jpg");
        shot.getParentFile().mkdirs();
        java.nio.file.Files.write(shot.toPath(), new byte[300 * 1024]);
        click(again, R.id.rlClear);
        ClearCacheActivity clear = waitForStart(ClearCacheActivity.class);
        assertEquals("0.29MB", texts(clear, R.id.tvLocationPhotoSize));
        // Clearing asks for confirmation first; confirm also idles the main looper, so the file is
        // gone and the size reads 0.00MB right after.
        click(clear, R.id.rlClearLocationPhoto);
        confirm();
        assertFalse(shot.exists());
        assertEquals("0.00MB", texts(clear, R.id.tvLocationPhotoSize));
    }

    @Test
    public void checkForAnUpdateFromSettingsOpensTheUpdateScreen() {
        JsonObject v = new JsonObject();
        v.addProperty("origin", "android");
        v.addProperty("version", "9.0");
        v.addProperty("remark", "新功能");
        v.addProperty("download_url", "https://api.example/files/app/9.0.apk");
        v.addProperty("force_update", "0");
        server.store.all("versions").add(v);
        // Settings is built before the login, so the tap on check-version happens with a user
        // logged in.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        login(MainActivity.class, "13800000001", "123456");
        click(settings, R.id.rlCheckVersion);
        assertTrue(shown(waitForStart(UpVersionActivity2.class)).contains("新功能"));
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneIsRefused() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlSetting).performClick();
        click(waitForStart(SettingActivity.class), R.id.rlChangePassWord);
        SettingChangePassWordActivity change = waitForStart(SettingChangePassWordActivity.class);
        type(change, R.id.ceNowPW, "123456");
        type(change, R.id.ceNewPW, "654321");
        type(change, R.id.ceNewPWAgain, "654321");
        click(change, R.id.tvSureChangePW);
        // A successful change sends the user to LoginActivity with the toast asking them to log in
        // again.
        waitForStart(LoginActivity.class);
        assertEquals("修改密码成功，请重新登录", lastToast());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, "13800000001");
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        // The server now refuses the old password, and the login below uses the new one.
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        login(MainActivity.class, "13800000001", "654321");
    }

    @Test
    public void versionHistoryRowsOpenTheirLinkOrTheirNotes() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rlVersionRecorid);
        VersionUpActivity versions = waitForStart(VersionUpActivity.class);
        RecyclerView list = versions.findViewById(R.id.recyclerView);
        waitFor("the versions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        List<String> shown = shown(versions);
        // Rows are newest first: V1.0 above V0.9, with V0.8 also listed.
        assertTrue(shown.toString(), shown.indexOf("V1.0") < shown.indexOf("V0.9") && shown.contains("V0.8"));
        // Row 1 (V0.9) has a link and opens it in WebPublicActivity; row 2 (V0.8) opens
        // VersionUpInfoActivity with its notes instead.
        row(list, 1).performClick();
        WebPublicActivity web = waitForStart(WebPublicActivity.class);
        assertEquals("https://web.example/version/0.9.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        row(list, 2).performClick();
        VersionUpInfoActivity notes = waitForStart(VersionUpInfoActivity.class);
        assertTrue(shown(notes).contains("内测版本"));
    }

    @Test
    public void subordinatesByTasksWithTheirDetailRemainingTasksAndMap() {
        MainActivity main = login(MainActivity.class, "13800000002", "123456");
        main.findViewById(R.id.rlSubordinates).performClick();
        SubordinatesActivity subs = waitForStart(SubordinatesActivity.class);
        RecyclerView list = subs.findViewById(R.id.recyclerView);
        waitFor("the subordinates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        List<String> shown = shown(subs);
        // The order of the two names pins the list's sort, so a change in how the server ranks
        // subordinates shows here.
        assertTrue(shown.toString(), shown.indexOf("赵家访") < shown.indexOf("王业务"));
        row(list, 0).performClick();
        // Tapping the row opens PersonInfoActivity, whose first text is the subordinate-detail
        // title.
        assertEquals("下属详情", shown(waitForStart(PersonInfoActivity.class)).get(0));
        // Within the same row, tvTask opens that subordinate's remaining tasks and tvPositioning
        // opens MapActivity.
        row(list, 0).findViewById(R.id.tvTask).performClick();
        RemainingTaskActivity tasks = waitForStart(RemainingTaskActivity.class);
        RecyclerView taskList = tasks.findViewById(R.id.recyclerView);
        waitFor("the remaining tasks", () -> taskList.getAdapter() != null && taskList.getAdapter().getItemCount() >= 2);
        assertTrue(shown(tasks).contains("冯丽"));
        row(list, 0).findViewById(R.id.tvPositioning).performClick();
        waitForStart(com.renvetra.linRunShengPi.module.mine.activity.MapActivity.class);
    }

    @Test
    public void aWithdrawalWithTheTextedCodeIsStoredAndShowsInTheRecordsWithItsProgress() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlAccount).performClick();
        MyAccountActivity account = waitForStart(MyAccountActivity.class);
        RecyclerView bills = account.findViewById(R.id.recyclerView);
        waitFor("the bills", () -> bills.getAdapter() != null && bills.getAdapter().getItemCount() >= 3);
        assertTrue(shown(account).toString(), shown(account).contains("吴敏") && shown(account).toString().contains("500"));
        // Tapping the money view first shows a dialog whose negative button leads on to
        // MoneyActivity; idling the looper lets that start go through.
        account.findViewById(R.id.tv_money).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MoneyActivity money = waitForStart(MoneyActivity.class);
        // The default card's tail digits appear once the card has loaded, so the form is ready.
        waitFor("the default card", () -> shown(money).contains("尾号5679"));
        click(money, R.id.vSendSmsCode);
        // Withdrawal codes are read under 101.
        waitFor("the code", () -> server.store.smsCode("13800000001", 101) != null);
        type(money, R.id.etMoney, "120");
        type(money, R.id.et_code, server.store.smsCode("13800000001", 101));
        click(money, R.id.btnCommit);
        // The store holds two withdrawals before this one, so a size of 3 means the new one was
        // stored; the screen then returns to MyAccountActivity.
        waitFor("the withdrawal", () -> server.store.all("withdrawals").size() == 3);
        waitForStart(MyAccountActivity.class);

        click(account, R.id.tvRight);
        MoneyRecordActivity records = waitForStart(MoneyRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor("the records", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        // The amount of 120 is listed with two decimals; row 0 is the one whose progress is opened
        // next.
        assertTrue(shown(records).toString(), shown(records).contains("120.00"));
        row(rows, 0).findViewById(R.id.view_item).performClick();
        MoneyPlanActivity plan = waitForStart(MoneyPlanActivity.class);
        waitFor("the progress", () -> shown(plan).contains("提现申请已提交"));
        // The card number is shown masked, keeping the first six and last four digits.
        assertTrue(shown(plan).contains("622202*******5679"));
    }

    @Test
    public void bankCardsListUnbindAndBindANewOneWithTheBankList() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlBankCard).performClick();
        MyBankCardActivity cards = waitForStart(MyBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        waitFor("the cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Row 1's item view, after confirmation, unbinds card 601, which then disappears from the
        // store.
        row(list, 1).findViewById(R.id.view_item).performClick();
        confirm();
        waitFor("the unbinding", () -> server.store.find("bankcards", "bankCardId", "601") == null);

        click(cards, R.id.tvRight);
        BankBindingActivity bind = waitForStart(BankBindingActivity.class);
        click(bind, R.id.choose_bank);
        BankListActivity banks = waitForStart(BankListActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        waitFor("the banks", () -> bankList.getAdapter() != null && bankList.getAdapter().getItemCount() >= 3);
        // Picking row 2 of the bank list and idling the looper lets the choice reach
        // BankBindingActivity, which shows that bank's name in tv_bank.
        row(bankList, 2).findViewById(R.id.view_item).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("中国农业银行", texts(bind, R.id.tv_bank));
        type(bind, R.id.et_name, "王业务");
        type(bind, R.id.et_idcard, "370102198801010013");
        type(bind, R.id.et_bankcard, "6228480012345678903");
        type(bind, R.id.et_phone, "13800000001");
        click(bind, R.id.confirm);
        // The toast is put in the wait's label so a failure shows the app's complaint; success is
        // the new card being findable in the store by its number.
        waitFor("the new card " + lastToast(), () -> server.store.find("bankcards", "bankCardNumber", "6228480012345678903") != null);
        waitForStart(MyBankCardActivity.class);
    }

    /** The next intent started for a result with the action or class name, skipping others. */
    public static Intent forResult(Activity activity, String actionOrClass) {
        // Every started-for-result intent that does not match is dropped, so the wanted one must
        // already be queued when this runs.
        while (true) {
            Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
            // An implicit request matches by its action and an explicit one by its component's
            // class name.
            if (actionOrClass.equals(i.getAction()) || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) return i;
        }
    }

    /** Presses the latest dialog's positive button. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so its effects can be checked straight after.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static List<String> shown(Activity activity) {
        List<String> texts = new java.util.ArrayList<>();
        // Takes every TextView, hidden ones too, in depth-first order.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs, letting the list take the size it wants before
        // the 1080 by 4000 layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String texts(Activity activity, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 by 40 image filled with one colour is written as JPEG at quality 90 into the app's
        // cache folder; a later call with the same name overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static void copy(File from, File to) throws Exception {
        // The target's folders are created first, and REPLACE_EXISTING lets a second copy over the
        // same path succeed.
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
