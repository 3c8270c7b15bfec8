/*
 * Exercises the home-visit task flows from a supervisor login and from a commissioner login. Each
 * test opens a screen from the workspace or the visit, acts on list rows and confirm dialogs, and
 * then checks toasts, started intents and the works, worklog and credit_queries data in the server
 * store. Navigation and polling come from VisitTest helpers such as openFromWorkspace, startVisit,
 * openOrder, waitFor and confirm. Some tests change a works row in the store before triggering a
 * reload, so the screen sees a state the fixtures did not start with.
 */
package com.renvetra.linRunShengPi.module.familytask;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.common.map.activity.MapActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.BaiRongListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.CreatPhotoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FicoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FicoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.TongDunListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.HouseNumberActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.RemainingTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.ImagePreviewLookActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home-visit tasks, order detail and the visit, against the stand-in server. */
public class VisitJobsTest extends VisitTest {

    @Test
    public void supervisorClaimsATaskFromThePool() {
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        // List 0 of the dispatch screen is the pool of unclaimed tasks.
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        waitFor("the pool", () -> pool.getAdapter().getItemCount() >= 2);
        assertTrue(texts(tasks).toString(), texts(tasks).contains("周强") && texts(tasks).contains("吴敏"));
        row(pool, 0).findViewById(R.id.tvLin).performClick();
        confirm();
        waitFor("认领成功", () -> "认领成功".equals(lastToast()));
        // Claiming pool row 0 must write the expected visitor_id to work 401.
        assertEquals("2", server.store.find("works", "id", "401").get("visitor_id").getAsString());
    }

    @Test
    public void theTaskTappedWhileThePoolReloadsIsTheOneClaimed() {
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        // Waiting for exactly 2 entries fixes the row positions that the tap below relies on.
        waitFor("the pool", () -> ((BaseQuickAdapter) pool.getAdapter()).getData().size() == 2);
        // Setting work 401's visit_status to 2 removes it from the pool on the next load, so the
        // reload leaves 1 entry.
        server.store.find("works", "id", "401").addProperty("visit_status", "2");
        pull((View) pool.getParent());
        // Row 1 is tapped before the reload lands, and the confirm comes only after the list has
        // shrunk to 1. The claim must still go to work 402, the task that was tapped, not to
        // whatever now sits at that position.
        row(pool, 1).findViewById(R.id.tvLin).performClick();
        waitFor("the reload", () -> ((BaseQuickAdapter) pool.getAdapter()).getData().size() == 1);
        confirm();
        waitFor("认领成功", () -> "认领成功".equals(lastToast()));
        assertEquals("2", server.store.find("works", "id", "402").get("visitor_id").getAsString());
    }

    @Test
    public void commissionerListsTheirTasksAndStartsAVisit() {
        FamilyTaskExpertActivity tasks = openFromWorkspace("13800000003", "家访任务", FamilyTaskExpertActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        waitFor("the tasks", () -> list.getAdapter().getItemCount() >= 2);
        assertTrue(texts(tasks).toString(), texts(tasks).contains("郑磊") && texts(tasks).contains("冯丽"));
        // The start button on row 0 opens the visit and passes the row's RowsBean, whose work id
        // must be 403.
        row(list, 0).findViewById(R.id.tvStatu2).performClick();
        Intent visit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplicationInfoActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("403", ((RowsBean) visit.getSerializableExtra("RowsBean")).getWork_id());
    }

    @Test
    public void orderDetailShowsCustomerTimelineAndPhotosOpensTheFormAndReturnsTheTask() {
        OrderInfoActivity order = openOrder("13800000003", "家访任务", 0);
        List<String> shown = texts(order);
        // Both the ID-card photo label and the authorization photo label must carry a count of 2,
        // and the timeline must include the credit-query entry.
        assertTrue(shown.toString(), shown.contains("郑磊") && shown.contains("身份证照片(2)") && shown.contains("授权书照片(2)")
                && shown.contains("同盾查询|系统") && shown.contains("济南顺达汽车"));
        order.findViewById(R.id.tvRight).performClick();
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HandleApplicationActivity.class.getName(), form.getComponent().getClassName());
        // The order detail opens the application form read-only, using an IsOnlyRead value of 1
        // and the numeric work id.
        assertEquals(1, form.getIntExtra("IsOnlyRead", 0));
        assertEquals(403, form.getIntExtra("id", 0));

        click(order, R.id.tvAssignment);
        confirm();
        waitFor("退件成功", () -> "退件成功".equals(lastToast()));
        // Returning the task sets work 403's visit_status back to 1 and reopens the commissioner's
        // task list.
        assertEquals("1", server.store.find("works", "id", "403").get("visit_status").getAsString());
        assertEquals(FamilyTaskExpertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIdPhotosOpenInTheGalleryAndATapPreviewsOne() {
        OrderInfoActivity order = openOrder("13800000003", "家访任务", 0);
        order.findViewById(R.id.rlIDNumberPhoto).performClick();
        photo3Activity gallery = waitForStart(photo3Activity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // The gallery holds the 2 ID photos that were counted on the order detail.
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImagePreviewLookActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void aVisitRegistersArrivalRelocatesAndEnds() {
        // Row 0 of the commissioner's list is work 403, the work that the worklog and works checks
        // below read.
        ApplicationInfoActivity visit = startVisit("13800000003", 0);
        // The location fix is set before the arrival is confirmed, and the arrival label must show
        // its latitude, starting with 36.65.
        position(36.6512, 117.1201);
        click(visit, R.id.tvDiDaTo);
        confirm();
        waitFor("arrival", () -> moving() && ((TextView) visit.findViewById(R.id.tvDiDa)).getText().toString().contains("抵达登记"));
        String arrived = ((TextView) visit.findViewById(R.id.tvDiDa)).getText().toString();
        assertTrue(arrived, arrived.contains("36.65"));

        // The second fix is 0.01 degrees away in each axis, and the re-location must add a second
        // arrival entry for work 403.
        position(36.6612, 117.1301);
        click(visit, R.id.tvReDiDaTo);
        confirm();
        waitFor("re-located", () -> moving() && arrivals() == 2);

        click(visit, R.id.tvLeave);
        confirm();
        waitFor("the visit ended", () -> moving() && "3".equals(server.store.find("works", "id", "403").get("visit_status").getAsString()));
        // Both fixes begin with 36.6 (36.6512 and 36.6612), so this check shows that a leave
        // address was stored, not which fix it used.
        assertTrue(server.store.find("works", "id", "403").get("visit_leave_address").getAsString().startsWith("36.6"));
        // Ending the visit sets visit_status to 3 and then returns the user to the commissioner's
        // task list.
        waitForStart(FamilyTaskExpertActivity.class);
    }

    @Test
    public void anArrivalWithoutALocationFixIsNotRegistered() {
        // No position is set here, so the arrival gets no fix; it must show the failure toast and
        // write no worklog entry.
        ApplicationInfoActivity visit = startVisit("13800000003", 0);
        click(visit, R.id.tvDiDaTo);
        confirm();
        waitFor("the failed fix", () -> "定位失败，请重试".equals(lastToast()));
        assertEquals(0, arrivals());
    }

    /** The arrival registrations the server recorded for work 403. */
    int arrivals() {
        // Every call scans the whole worklog afresh, so a waitFor that uses this count sees
        // entries the server adds between polls.
        int n = 0;
        for (com.google.gson.JsonElement e : server.store.all("worklog")) {
            // Only entries with item_id 60 for work 403 are counted; other log items for the same
            // work are ignored.
            if (e.getAsJsonObject().get("work_id").getAsString().equals("403") && e.getAsJsonObject().get("item_id").getAsString().equals("60")) n++;
        }
        return n;
    }

    @Test
    public void theCustomersAddressIsPickedOnTheMap() {
        // Row 1 is work 404, and its address field still shows the prompt to enter the address.
        ApplicationInfoActivity visit = startVisit("13800000003", 1);
        assertEquals("请输入客户的详细居住地址", ((TextView) visit.findViewById(R.id.tvAddress)).getText().toString());
        click(visit, R.id.rlLocation);
        Intent map = shadowOf(visit).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The visit joins the map result's address and title with no separator, giving the string
        // that is both shown and stored under info.basic.customer_address.
        shadowOf(visit).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("result", "{\"address\":\"济南市市中区经四路\",\"title\":\"88号\"}"));
        waitFor("the address", () -> ((TextView) visit.findViewById(R.id.tvAddress)).getText().toString().equals("济南市市中区经四路88号"));
        assertEquals("济南市市中区经四路88号", server.store.find("works", "id", "404").getAsJsonObject("info").getAsJsonObject("basic").get("customer_address").getAsString());
    }

    @Test
    public void theHouseNumberIsRecorded() {
        ApplicationInfoActivity visit = startVisit("13800000003", 1);
        click(visit, R.id.rlHouseNumber);
        HouseNumberActivity house = waitForStart(HouseNumberActivity.class);
        // The spaces around the input are deliberate: the server must store the trimmed value.
        type(house, R.id.ceHouserNumber, " 3单元502 ");
        click(house, R.id.tv);
        waitFor("修改成功", () -> "修改成功".equals(lastToast()));
        assertEquals("3单元502", server.store.find("works", "id", "404").get("customer_house_number").getAsString());
        // The house-number screen's result is handed back to the visit by hand, because
        // Robolectric does not deliver results between activities on its own.
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivityForResult().intent, shadowOf(house).getResultCode(), shadowOf(house).getResultIntent());
        assertEquals("3单元502", ((TextView) visit.findViewById(R.id.ceHomeNumber)).getText().toString());
    }

    @Test
    public void supervisorAssignsAPoolTaskToASubordinate() {
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        waitFor("the pool", () -> pool.getAdapter().getItemCount() >= 2);
        // tvFen on pool row 1 opens the subordinate list to assign work 402.
        row(pool, 1).findViewById(R.id.tvFen).performClick();
        SubordinatesTaskActivity subs = waitForStart(SubordinatesTaskActivity.class);
        RecyclerView list = subs.findViewById(R.id.recyclerView);
        waitFor("the subordinates", () -> list.getAdapter().getItemCount() >= 3);
        assertTrue(texts(subs).toString(), texts(subs).contains("赵家访") && texts(subs).contains("任务4件"));
        row(list, 1).findViewById(R.id.tvPositioning).performClick();
        // The confirm dialog's title names the subordinate at row 1, so a wrong row would fail
        // here before anything is assigned.
        assertEquals("确定分派给钱家访吗？", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
        waitFor("分派成功", () -> "分派成功".equals(lastToast()));
        // After the assignment, work 402's visitor_id is that subordinate's id, and the dispatch
        // list is reopened.
        assertEquals("401", server.store.find("works", "id", "402").get("visitor_id").getAsString());
        assertEquals(FamilyTaskActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubordinatesRemainingTasksOpenTheirOrders() {
        FamilyTaskActivity pool = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView rows = (RecyclerView) listOf(pool, 0);
        waitFor("the pool", () -> rows.getAdapter().getItemCount() >= 2);
        row(rows, 0).findViewById(R.id.tvFen).performClick();
        SubordinatesTaskActivity subs = waitForStart(SubordinatesTaskActivity.class);
        RecyclerView list = subs.findViewById(R.id.recyclerView);
        waitFor("the subordinates", () -> list.getAdapter().getItemCount() >= 3);
        // Tapping the subordinate row itself, rather than its assign button, opens that
        // subordinate's remaining tasks.
        row(list, 0).performClick();
        RemainingTaskActivity remaining = waitForStart(RemainingTaskActivity.class);
        RecyclerView tasks = remaining.findViewById(R.id.recyclerView);
        waitFor("the tasks", () -> tasks.getAdapter().getItemCount() >= 2);
        assertTrue(texts(remaining).toString(), texts(remaining).contains("赵家访的剩余任务") && texts(remaining).contains("冯丽"));
        row(tasks, 0).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // A remaining task opens its order detail with type 3.
        assertEquals(3, order.getIntExtra("type", 0));
    }

    @Test
    public void thirdPartyCreditResultsShowWhatIsStoredAndAreQueriedAgain() {
        OrderInfoActivity order = openOrder("13800000003", "家访任务", 0);
        order.findViewById(R.id.rlCreateResult).performClick();
        CreatPhotoListActivity bank = waitForStart(CreatPhotoListActivity.class);
        row(bank.findViewById(R.id.rvList), 0);
        // The bank credit list must pair each person with their result, including a spouse who has
        // not been queried.
        assertTrue(texts(bank).toString(), texts(bank).containsAll(Arrays.asList("主贷人:郑磊", "通过", "配偶:王芳", "未征信")));

        order.findViewById(R.id.rlFico).performClick();
        FicoListActivity fico = waitForStart(FicoListActivity.class);
        RecyclerView ficoRows = fico.findViewById(R.id.rvList);
        // Re-querying FICO for row 1 must record a single credit_queries entry and update that row
        // to show no data.
        row(ficoRows, 1).findViewById(R.id.tvficoText).performClick();
        waitFor("the FICO re-query", () -> texts(row(ficoRows, 1)).contains("无数据"));
        assertEquals(1, server.store.all("credit_queries").size());
        row(ficoRows, 0).performClick();
        // Row 0 opens the stored FICO detail, whose score line reads 720.
        assertTrue(texts(waitForStart(FicoActivity.class)).contains("评分分数:720"));

        order.findViewById(R.id.rlBaiRong).performClick();
        BaiRongListActivity bairong = waitForStart(BaiRongListActivity.class);
        RecyclerView bairongRows = bairong.findViewById(R.id.rvList);
        // The BaiRong row 0 is read directly because its stored result is already on screen. Row
        // 1's re-query result arrives later and is waited for.
        assertTrue(texts(row(bairongRows, 0)).contains("无百融失信执行信息"));
        row(bairongRows, 1).findViewById(R.id.tvBaiRongText).performClick();
        waitFor("the BaiRong re-query", () -> texts(row(bairongRows, 1)).contains("查询失败"));

        order.findViewById(R.id.rlTongDun).performClick();
        TongDunListActivity tongdun = waitForStart(TongDunListActivity.class);
        // The TongDun rows are waited for rather than read at once, because the list fills in
        // after the screen starts.
        waitFor("the TongDun rows", () -> texts(tongdun).containsAll(Arrays.asList("主贷人:郑磊", "无多头借贷相关执行信息", "配偶:王芳", "有多头借贷相关执行信息")));
    }
}
