package com.renvetra.linRunShengPi.module.credit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.credit.activity.CreditEntryActivity;
import com.renvetra.linRunShengPi.module.credit.fragment.BuyCatMenFragment;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the credit job tests: the workspace, list rows, dialogs, photos from the camera or the gallery. */
public abstract class CreditTest extends AppTest {

    /** The device's media store, as far as a camera request needs it: scanning a file gives its content uri. */
    public static class MediaStoreHost extends android.content.ContentProvider {
        public static File scanned;

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            scanned = new File(arg);
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Hands Robolectric CreditService's own binder, as the host would on bindService. */
    protected static void bindCreditService() {
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        bind(CreditService.class);
    }

    /** Logs in as the credit salesman and opens the workspace item with the given title. */
    protected <T extends Activity> T openWorkspace(String title, Class<T> type) {
        return openFromWorkspace("13800000300", title, type);
    }

    /** Opens the business order form as the network would: the server answers once the form's tabs have bound CreditService. */
    protected CreditEntryActivity openEntry() {
        MainActivity main = login(MainActivity.class, "13800000300", "123456");
        waitFor("the menu", () -> find(main, "业务提单") != null);
        synchronized (server.store) {
            click(find(main, "业务提单"));
            CreditEntryActivity entry = waitForStart(CreditEntryActivity.class);
            waitFor("the buyer form", () -> buyer(entry).getView() != null && rows(buyer(entry)).getAdapter().getItemCount() == 1);
            return entry;
        }
    }

    /** Turns 陈立's credit query into a business order (the history's second row), picks a new car and submits it. */
    protected CreditEntryActivity submitQueriedBuyer() {
        bindCreditService();
        android.support.v7.app.AppCompatActivity query = openWorkspace("征信查询",
                com.renvetra.linRunShengPi.module.credit.activity.CreditQueryActivity.class);
        click(query.findViewById(R.id.tvRight));
        Activity history = waitForStart(com.renvetra.linRunShengPi.module.credit.activity.CreditQueryListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitFor("the history", () -> list.getAdapter().getItemCount() >= 2);
        click(row(list, 1).findViewById(R.id.tvFen));
        CreditEntryActivity entry = waitForStart(CreditEntryActivity.class);
        RecyclerView rows = rows(buyer(entry));
        waitFor("the prefilled buyer", () -> "陈立".equals(((TextView) row(rows, 0).findViewById(R.id.ceName)).getText().toString()));
        click(row(rows, 0).findViewById(R.id.rlCarModel));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(entry.findViewById(R.id.tvRight));
        answer(DialogInterface.BUTTON_POSITIVE);
        return entry;
    }

    protected static BuyCatMenFragment buyer(CreditEntryActivity entry) {
        return (BuyCatMenFragment) ((FragmentPagerAdapter) ((ViewPager) entry.findViewById(R.id.vp)).getAdapter()).getItem(0);
    }

    protected static RecyclerView rows(android.support.v4.app.Fragment fragment) {
        return fragment.getView().findViewById(R.id.rvList);
    }

    protected static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : views) if (((TextView) v).getText().toString().equals(text)) return v;
        return null;
    }

    /** Clicks the view or its nearest ancestor that takes clicks. */
    protected static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void clickText(Activity activity, String text) {
        waitFor(text, () -> find(activity, text) != null);
        click(find(activity, text));
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses a button of the latest dialog. */
    protected static void answer(int button) {
        Dialog d = alert();
        if (d instanceof android.support.v7.app.AlertDialog) ((android.support.v7.app.AlertDialog) d).getButton(button).performClick();
        else ((android.app.AlertDialog) d).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The latest alert (the loading dialog aside). */
    protected static Dialog alert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.app.AlertDialog || shown.get(i) instanceof android.support.v7.app.AlertDialog) return shown.get(i);
        }
        return null;
    }

    protected static String dialogMessage() {
        Dialog d = alert();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Chooses item `which` of the latest list dialog (e.g. 拍照 / 从手机相册选择). */
    protected static void choose(int which) {
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) alert();
        d.getListView().performItemClick(null, which, which);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens a photo slot, takes a picture with the camera (or picks one from the gallery) and returns it to the screen. */
    protected static void photo(Activity screen, View slot, boolean camera) throws Exception {
        click(slot);
        choose(camera ? 0 : 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        File file;
        if (camera) {
            file = MediaStoreHost.scanned;
        } else {
            file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void returnResult(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Has the ID reader's operator enter what the front photo stored at url reads. */
    protected void readsAs(String url, String name, String id) throws Exception {
        byte[] bytes;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            bytes = in.readAllBytes();
        }
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(
                new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.google.gson.JsonObject read = new com.google.gson.JsonObject();
        read.addProperty("md5", String.format("%032x", new java.math.BigInteger(1, md5)));
        read.addProperty("name", name);
        read.addProperty("id", id);
        synchronized (server.store) {
            server.store.all("idcard_reads").add(read);
        }
    }

    /** The texts of the given views, space-joined. */
    protected static String texts(Activity activity, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(id)).getText());
        return b.toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
