/*
 * Drives the home-visit screens through the helpers inherited from VisitTest to check three rules.
 * Leaving a visit is refused until GPS is on, the house number is filled in, the required photos
 * are there and no photo is still uploading. An order opened from the dispatch pool offers assign
 * and claim, while one opened with type 3 hides that panel. A claim on an order the server already
 * shows as taken brings up the server's message. Every leave check goes through leave, which
 * expects a toast and no dialog from one tap on the leave button.
 */
package com.renvetra.linRunShengPi.module.familytask;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesTaskActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the home-visit jobs rest on: the end-of-visit checks, the detail's actions by type, a server refusal. */
public class VisitRulesTest extends VisitTest {

    @Test
    public void leavingWaitsForGpsHouseNumberRequiredPhotosAndFinishedUploads() {
        // With the GPS preference at 2, the leave check stops at location: it shows the toast
        // about turning location on and starts SettingActivity, whose intent is read next.
        SystemPreferences.save(IntentKeys.KEY_GPS, 2);
        leave(startVisit("13800000003", 1), "请去设置开启定位");
        assertEquals(SettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // With the preference back at 1 the GPS step passes, so each visit below stops at its next
        // unmet condition: the first lacks a house number, the second a required photo.
        SystemPreferences.save(IntentKeys.KEY_GPS, 1);
        leave(startVisit("13800000003", 1), "请填写门牌号再来结束家访");
        leave(startVisit("13800000002", 0), "请上传户口本照片");

        // This visit passes every earlier check, so the only thing holding it back is the one
        // entry added below with the uploading status.
        ApplicationInfoActivity visit = startVisit("13800000003", 0);
        UploadItemEntity uploading = new UploadItemEntity();
        uploading.status = UploadItemEntity.STATUS_PHOTO_UPLOADING;
        // The entry goes into the list under key "4" of the UploadService that startVisit bound
        // and kept in uploads; that service is the one the visit screen reads.
        uploads.getHashMap().get("4").add(uploading);
        leave(visit, "还有未上传完的图片");
    }

    @Test
    public void anOrderFromThePoolIsClaimedOrAssignedAndOneFromASubordinateIsReadOnly() {
        // The dispatch item opens FamilyTaskActivity, whose first RecyclerView is the pool; its
        // row 0 is the order whose claim is later checked against works record 401.
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        waitFor("the pool", () -> pool.getAdapter().getItemCount() >= 2);
        row(pool, 0).performClick();
        OrderInfoActivity order = waitForStart(OrderInfoActivity.class);
        // Waiting for rlFamily to show also waits for the detail to finish loading; this panel
        // holds the assign and claim actions and stays hidden for the type 3 order below.
        waitFor("the order", () -> order.findViewById(R.id.rlFamily).getVisibility() == View.VISIBLE);
        assertTrue(texts(order).contains("分派"));
        click(order, R.id.tvAssignment);
        // Assign only starts SubordinatesTaskActivity; reading that intent here removes it, so the
        // later check of started activities sees the one launched after the claim.
        assertEquals(SubordinatesTaskActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(order, R.id.tvClaim);
        // Claiming first asks for confirmation in an AlertDialog, and confirm presses its positive
        // button.
        assertEquals("确定认领?", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
        waitFor("认领成功", () -> "认领成功".equals(lastToast()));
        // A confirmed claim sets visit_status of works record 401 to "2" on the server, and the
        // screen then starts an activity with an index extra of 0.
        assertEquals("2", server.store.find("works", "id", "401").get("visit_status").getAsString());
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("index", -1));

        // This order is built directly rather than picked from a list and is opened with a type
        // extra of 3; its detail list loads but the action panel stays GONE.
        RowsBean row = new RowsBean("403", "4030", "JF20260403", "1767232800", "郑磊", "13900000403", "", "370102197903030403", 0);
        OrderInfoActivity readOnly = Robolectric.buildActivity(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("type", 3).putExtra("RowsBean", row)).setup().get();
        waitFor("the order", () -> readOnly.findViewById(R.id.rvList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, readOnly.findViewById(R.id.rlFamily).getVisibility());
    }

    @Test
    public void aClaimTheServerRefusesShowsItsMessage() {
        FamilyTaskActivity tasks = openFromWorkspace("13800000002", "家访派单", FamilyTaskActivity.class);
        RecyclerView pool = (RecyclerView) listOf(tasks, 0);
        waitFor("the pool", () -> pool.getAdapter().getItemCount() >= 2);
        // The record is marked claimed on the server only after the pool has loaded, so the row
        // still offers the claim and only the server's answer can refuse it.
        server.store.find("works", "id", "401").addProperty("visit_status", "2");
        // The row's tvLin view starts a claim straight from the list, behind the same confirmation
        // dialog.
        row(pool, 0).findViewById(R.id.tvLin).performClick();
        confirm();
        waitFor("the refusal", () -> "任务已被认领".equals(lastToast()));
    }

    /**
     * Resetting ShadowDialog first makes the null check mean that this tap opened no dialog, not
     * that none opened since the test began; the toast is read straight after the click without
     * waiting, so every check on this path must answer synchronously.
     */
    void leave(ApplicationInfoActivity visit, String message) {
        ShadowDialog.reset();
        click(visit, R.id.tvLeave);
        assertEquals(message, lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
