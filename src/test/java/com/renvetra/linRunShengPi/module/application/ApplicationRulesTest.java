/*
 * Drives the loan application screens under Robolectric and checks the resulting toasts and the
 * records in the server's store. A supplement form opened from a work's detail saves, while the
 * same work opened as an unfinished-list row is refused. A read-only form hides saving and locks
 * its fields, a save waits for running uploads, contacts need two filled rows, and a resubmit is
 * refused on a changed record or leads to the form on an expired ID. openDetail logs in and builds
 * the detail from the stored work, and supplyForm starts the form from that detail's menu, so they
 * are called in that order.
 */
package com.renvetra.linRunShengPi.module.application;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationDetailActivity;
import com.renvetra.linRunShengPi.module.application.activity.ContactInformationActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the application jobs rest on: the two save branches, read-only mode, uploads, contacts, resubmit refusals. */
public class ApplicationRulesTest extends ApplicationTest {

    /** Opens the supplement request of a work as the 补件 tab does. */
    ApplicationDetailActivity openDetail(int id) {
        // Logs in as the salesman first, because the detail is built directly with an intent
        // rather than reached through the workspace.
        login(com.renvetra.linRunShengPi.module.main.activity.MainActivity.class, "13800000001", "123456");
        // The itemInstanceId extra is read from the stored work instead of being written in, so
        // the screen gets the pair the store really holds for that id; a work without
        // item_instance_id makes getAsInt fail here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationDetailActivity.class)
                .putExtra("id", id).putExtra("itemInstanceId", server.store.find("works", "id", "" + id).get("item_instance_id").getAsInt());
        ApplicationDetailActivity detail = Robolectric.buildActivity(ApplicationDetailActivity.class, intent).setup().get();
        // Both the ID text and the ID picture count must be non-empty before the detail is
        // returned, so callers always get a loaded screen.
        waitFor("detail", () -> !text(detail, R.id.tvID).isEmpty() && !text(detail, R.id.tvIDPicsCount).isEmpty());
        return detail;
    }

    /**
     * Opens the form through the toolbar's supply menu item and returns only once the user name
     * field is filled, which shows the form's data has arrived.
     */
    HandleApplicationActivity supplyForm(ApplicationDetailActivity detail) {
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply, 0);
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        waitFor("the form", () -> !text(form, R.id.etUserName).isEmpty());
        return form;
    }

    @Test
    public void aSupplementFormSavesThroughSalessupplementAndTheListFlowThroughInputrequest() {
        // The upload service is bound before the form opens, as in each test here that reaches the
        // form.
        bind(UploadService.class);
        HandleApplicationActivity form = supplyForm(openDetail(110));
        type(form, R.id.etTotalPrice, "1800");
        click(form, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // The typed price lands under info.misc.total_expense of work 110, which is how a save
        // through the supplement path is told apart.
        assertEquals("1800", server.store.find("works", "id", "110").getAsJsonObject("info").getAsJsonObject("misc").get("total_expense").getAsString());

        // the same work opened as the unfinished list opens a row: inputrequest, which refuses a work at 补件
        Intent asList = new Intent(RuntimeEnvironment.getApplication(), HandleApplicationActivity.class)
                .putExtra("id", 110).putExtra("itemInstanceId", 1110);
        HandleApplicationActivity listForm = Robolectric.buildActivity(HandleApplicationActivity.class, asList).setup().get();
        waitFor("the form", () -> !text(listForm, R.id.etUserName).isEmpty());
        click(listForm, R.id.btnSave);
        waitFor("refused", () -> "该申请件已不在当前环节".equals(lastToast()));
    }

    @Test
    public void readOnlyHidesSaveAndLocksTheFields() {
        // Uses a different account from the other tests here, and no detail screen leads to this
        // form.
        login(com.renvetra.linRunShengPi.module.main.activity.MainActivity.class, "13800000004", "123456");
        bind(UploadService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleApplicationActivity.class)
                .putExtra("id", 101).putExtra("IsOnlyRead", 1);
        HandleApplicationActivity form = Robolectric.buildActivity(HandleApplicationActivity.class, intent).setup().get();
        // Waits for the one expected customer name rather than any text, so work 101's data, not a
        // blank form, is on screen before the checks.
        waitFor("the form", () -> text(form, R.id.etUserName).equals("李娜"));
        assertEquals(View.GONE, form.findViewById(R.id.llytSave).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.llImage).getVisibility());
        assertFalse(form.findViewById(R.id.etPhoneNumber).isFocusable());
        // The empty car dealer shows a double dash in this mode.
        assertEquals("--", text(form, R.id.etCarDealer));
    }

    @Test
    public void saveWaitsWhileUploadsRun() {
        // The bound service is kept so its upload map can be filled by hand.
        UploadService service = bind(UploadService.class);
        HandleApplicationActivity form = supplyForm(openDetail(110));
        ArrayList<UploadItemEntity> uploading = new ArrayList<>();
        UploadItemEntity item = new UploadItemEntity();
        // An item at status 0 counts as still uploading, so the first save is refused at once: the
        // toast is read with no wait.
        item.status = 0;
        uploading.add(item);
        // The list is registered under the key "18" as it stands, and holds the same item object
        // whose status is changed below.
        service.getHashMap().put("18", uploading);
        click(form, R.id.btnSave);
        assertEquals("资料正在上传中，请稍后再试...", lastToast());
        // Moving that same item to status 3 is enough for the next save to pass the upload check
        // and reach the server.
        item.status = 3;
        click(form, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
    }

    @Test
    public void contactsNeedTwoFilledRows() {
        login(com.renvetra.linRunShengPi.module.main.activity.MainActivity.class, "13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInformationActivity.class)
                .putExtra("id", 101).putExtra("id_card", "370102199505202222");
        ContactInformationActivity contacts = Robolectric.buildActivity(ContactInformationActivity.class, intent).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        // The contacts screen starts with two blank rows; layout then binds both so fill can reach
        // them through getChildAt.
        waitFor("two blank rows", () -> rows(list).size() == 2);
        layout(list);
        fill(list, 0, "李父", "13900000170");
        ((Toolbar) contacts.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply_guarantor, 0);
        // With one row filled the menu action is refused at once with the toast asking for at
        // least two contacts.
        assertEquals("至少需填写两个紧急联系人", lastToast());
        fill(list, 1, "李母", "13900000171");
        ((Toolbar) contacts.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply_guarantor, 0);
        waitFor("saved", () -> "联系人保存成功".equals(lastToast()));
        // The second contact is stored under work 101, the id passed in the intent.
        assertTrue(server.store.find("contacts", "name", "李母").get("work_id").getAsInt() == 101);
    }

    /**
     * Sets the name and mobile straight on the row's fields, opens the relationship picker and
     * accepts it with its positive button. The main looper is idled after each click, so the
     * dialog is showing before it is read and its choice is applied before the next row. The row
     * must already be laid out, since getChildAt counts only bound children.
     */
    static void fill(RecyclerView list, int row, String name, String mobile) {
        ((TextView) list.getChildAt(row).findViewById(R.id.etName)).setText(name);
        ((TextView) list.getChildAt(row).findViewById(R.id.etPhoneNumber)).setText(mobile);
        list.getChildAt(row).findViewById(R.id.relation_ship).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resubmitRefusalsShowTheServersMessageOrAskForTheIdValidity() {
        bind(UploadService.class);
        ApplicationDetailActivity detail = openDetail(110);
        // Changing modify_time in the store after the detail loaded puts the screen's copy out of
        // date, and the server answers with the data-modified refusal.
        server.store.find("works", "id", "110").addProperty("modify_time", "1");
        click(detail, R.id.btnSave);
        waitFor("refused", () -> "数据已被修改，请刷新后重试".equals(lastToast()));
        // A refused resubmit leaves the detail open; it is finished by hand before the second work
        // is opened.
        assertFalse(detail.isFinishing());
        detail.finish();

        // An ID validity end time of 0 on work 111 makes the resubmit stop at a dialog instead of
        // a toast.
        server.store.find("works", "id", "111").getAsJsonObject("info").getAsJsonObject("basic").addProperty("idcard_valid_endtime", "0");
        ApplicationDetailActivity second = openDetail(111);
        click(second, R.id.btnSave);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        // Accepting that dialog opens the application form for the same work, 111.
        assertEquals(111, form.getApplicationId());
    }
}
