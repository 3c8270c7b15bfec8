/*
 * Exercises the main screen after login: the workspace grid built from the role's menu, the
 * banner, the version check and maintenance notice that run at start-up, the Mine tab with logout,
 * and the message list. Each test seeds or reads the inherited server's store, drives views
 * directly, and learns which screen opened from the next started intent or from waitForStart. The
 * helpers at the end find views by text, by id or by type with depth-first walks. texts here keeps
 * every TextView whether shown or not, unlike VisitTest.texts, which skips hidden ones under an
 * attached root.
 */
package com.renvetra.linRunShengPi.module.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.common.serviceup.activity.ServiceUpActivity;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.module.message.activity.MessageInfoActivity;
import com.renvetra.linRunShengPi.module.message.activity.MessageWebActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs against the stand-in server. */
public class MainJobsTest extends AppTest {

    @Test
    public void theWorkspaceGridComesFromTheRolesMenuAndEachItemOpensItsScreen() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Seven items are the menu this account's role gets, and the wait also covers the adapter
        // being set only once the menu arrives.
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 7);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Measuring and laying out before each click makes sure position i has a view holder.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 4000);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each tap starts one activity; reading it here takes it off the queue, so entry i in
            // opened always pairs with item i.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The regex keeps only the simple class name, so a name such as
            // a.b.CreditEntryActivity becomes CreditEntryActivity, and the title extra is appended
            // after a colon.
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getStringExtra("title"));
        }
        assertEquals("[CreditEntryActivity:业务提单, OrderReadPowerActivity:订单查询, ApplicationsActivity:申请件处理, "
                + "CreditQueryActivity:征信查询, InteresCalcActivity:车贷计算器, CreditReportActivity:征信报告, "
                + "QuicklyOrderActivity:快速提单]", opened.toString());
    }

    @Test
    public void aBannerOpensItsLinkAndTheWebScreenLoadsIt() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        ViewPager banner = waitForView(main, R.id.banner, ViewPager.class);
        // Two pages are expected from the server's banners; child 0 is the first page attached to
        // the pager.
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        banner.getChildAt(0).performClick();
        MessageWebActivity web = waitForStart(MessageWebActivity.class);
        WebView webView = findFirst(web.getWindow().getDecorView(), WebView.class);
        assertEquals("https://web.example/news/1.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() {
        // A version row newer than the app makes the start-up check open UpVersionActivity2;
        // force_update "0" is the non-forced case, and the remark is the text looked for on that
        // screen.
        JsonObject v = new JsonObject();
        v.addProperty("origin", "android");
        v.addProperty("version", "1.1");
        v.addProperty("remark", "修复问题");
        v.addProperty("download_url", "https://api.example/files/app/1.1.apk");
        v.addProperty("force_update", "0");
        server.store.all("versions").add(v);
        Robolectric.buildActivity(MainActivity.class).setup();
        UpVersionActivity2 up = waitForStart(UpVersionActivity2.class);
        assertTrue(texts(up).contains("修复问题"));
    }

    @Test
    public void maintenanceOpensTheServiceUpScreenWithTheServersText() {
        // With a 503 maintenance code and a time span as the message, start-up opens
        // ServiceUpActivity, which builds its sentence around the server's text.
        server.maintenanceCode = 503;
        server.maintenanceMsg = "00:00-06:00";
        Robolectric.buildActivity(MainActivity.class).setup();
        ServiceUpActivity up = waitForStart(ServiceUpActivity.class);
        assertTrue(texts(up).toString().contains("服务器在00:00-06:00期间进行系统维护"));
    }

    @Test
    public void theMineTabShowsTheUserAndLogOutReturnsToLogin() {
        MainActivity main = login(MainActivity.class, "13800000002", "123456");
        List<String> shown = texts(main);
        // The list itself is the assertion's message, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.contains("李主管") && shown.contains("13800000002") && shown.contains("家访主管"));

        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity settings = waitForStart(SettingActivity.class);
        click(settings, R.id.tvDownLogin);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(LoginActivity.class);
        // After logout the token reads "-1" again, the logged-out value.
        assertEquals("-1", com.renvetra.linRunShengPi.gloabl.UserManager.getInstance().getTokenString());
    }

    @Test
    public void messagesListOpenOneToReadItThenMarkAllRead() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        RecyclerView list = main.findViewById(R.id.rvList);
        waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // newest first: 3 (web link, unread), 2 (unread), 1 (read)
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MessageInfoActivity info = waitForStart(MessageInfoActivity.class);
        assertTrue(texts(info).contains("客户 刘洋 的申请件需要补充收入证明。"));
        // Opening message 2 marks it read on the server (status "1") but leaves message 3, the
        // unread web-link one, at "0" until mark-all.
        waitFor("message 2 read", () -> server.store.find("messages", "id", "2").get("status").getAsString().equals("1"));
        assertEquals("0", server.store.find("messages", "id", "3").get("status").getAsString());

        // The mark-all control is found by its text, and the first match is used.
        findTextView(main, "全部已读").performClick();
        waitFor("all read", () -> server.store.find("messages", "id", "3").get("status").getAsString().equals("1"));
    }

    static TextView findTextView(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // views.get(0) throws if nothing in the window carries that text.
        return (TextView) views.get(0);
    }

    static <T extends View> T waitForView(Activity activity, int id, Class<T> type) {
        // The search starts from the view with that id, so the wanted type may be that view itself
        // or any descendant; the wait covers content added after the screen loads.
        waitFor("view", () -> findFirst(activity.findViewById(id), type) != null);
        return findFirst(activity.findViewById(id), type);
    }

    /**
     * Returns the first match in depth-first order, or null if the tree has none.
     */
    static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // There is no visibility filter here, so hidden TextViews are listed too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }
}
