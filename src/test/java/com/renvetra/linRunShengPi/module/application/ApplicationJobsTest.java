/*
 * Drives the loan application screens against the server's JSON store. Each test binds the app's
 * UploadService, opens the applications list or the form through the base class's openApplications
 * and openForm, and acts on a screen. Each then checks the store, or what a reopened screen shows.
 * Sub-screens started for a result are built from the recorded intent, and their result code and
 * intent are fed back to the caller with receiveResult, as Android would deliver them. answer
 * confirms option and date pickers, first finds a view of a given type depth-first, and png writes
 * a small picture to the cache directory.
 */
package com.renvetra.linRunShengPi.module.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationDetailActivity;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.application.activity.BankSupplementActivity;
import com.renvetra.linRunShengPi.module.application.adapter.ApplicationsAdapter;
import com.renvetra.linRunShengPi.module.application.activity.ContactInformationActivity;
import com.renvetra.linRunShengPi.module.application.activity.GuarantorActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.application.activity.MediaInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.UploadActivity;
import com.renvetra.linRunShengPi.module.credit.activity.GuaranteeSingleActivity;
import com.renvetra.linRunShengPi.module.application.activity.SpouseActivity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loan applications (申请件处理) against the stand-in server. */
public class ApplicationJobsTest extends ApplicationTest {
    @Test
    public void unfinishedApplicationsLoadMoreSearchRefreshAndARowOpensTheForm() {
        // Ten copies of work 102 get ids 120 to 129 and distinct customer names, so page 1 is
        // expected to show 10 rows and scrolling to the end is expected to bring the list to 13.
        for (int i = 0; i < 10; i++) {
            // deepCopy leaves the seeded record unchanged while the copy's id and name are
            // overwritten.
            JsonObject w = server.store.find("works", "id", "102").deepCopy();
            w.addProperty("id", 120 + i);
            w.addProperty("customer_name", "客户" + i);
            server.store.all("works").add(w);
        }
        // The app's own UploadService binder is registered with Robolectric before any screen
        // opens, so a bindService call made by the screens gets that service.
        bind(UploadService.class);
        ApplicationsActivity apps = openApplications();
        RecyclerView list = apps.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        waitFor("page 1", () -> rows(list).size() == 10);
        // Scrolling to the last item makes the list ask for the next page; layout runs on every
        // poll so the newly added rows get views that rows can count.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> {
            layout(list);
            return rows(list).size() == 13;
        });

        // Idling after the click lets the search dialog show, so getLatestDialog returns it;
        // confirming the keyword is expected to narrow the list to one row.
        apps.findViewById(R.id.llytSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.etSearchKeyword)).setText("李娜");
        search.findViewById(R.id.tvSearchKeyword).performClick();
        waitFor("search", () -> rows(list).size() == 1);

        // Work 101 is renamed in the store before the pull, so the refresh check passes only once
        // the list shows the name read back from the server.
        server.store.find("works", "id", "101").addProperty("customer_name", "李娜娜");
        pull(apps.findViewById(R.id.smartRefreshLayout));
        waitFor("refresh", () -> column(list, R.id.tvName).toString().equals("[李娜娜]"));
        // The single remaining row is work 101, so its detail button is expected to open the form
        // with that id.
        list.getChildAt(0).findViewById(R.id.btnQueryDetail).performClick();
        HandleApplicationActivity form = waitForStart(HandleApplicationActivity.class);
        assertEquals(101, form.getApplicationId());
    }

    @Test
    public void supplementTabOpensTheRequestAndResubmitRefreshesTheList() {
        bind(UploadService.class);
        ApplicationsActivity apps = openApplications();
        ViewPager pager = apps.findViewById(R.id.viewPager);
        // The second tab's list is taken from the adapter's fragment at index 1 rather than by
        // searching the pager for the id.
        pager.setCurrentItem(1);
        RecyclerView list = ((ApplicationsAdapter) pager.getAdapter()).getFragments()[1].getView().findViewById(R.id.recyclerView);
        waitFor("rows", () -> rows(list).size() == 2);
        assertEquals("[刘洋, 陈静]", column(list, R.id.tvName).toString());
        list.getChildAt(0).findViewById(R.id.btnHandle).performClick();
        ApplicationDetailActivity detail = waitForStart(ApplicationDetailActivity.class);
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.tvReason)).getText().toString().equals("请补充收入证明"));
        assertEquals("370102199207074444", ((TextView) detail.findViewById(R.id.tvID)).getText().toString());
        waitFor("photo counts", () -> ((TextView) detail.findViewById(R.id.tvIDPicsCount)).getText().toString().equals("(1)"));

        // Saving the detail resubmits it: the screen finishes, the toast is shown, work 110's
        // current_item_id in the store becomes 46, and only the other row stays in the supplement
        // list.
        click(detail, R.id.btnSave);
        waitFor("resubmitted", () -> detail.isFinishing());
        assertEquals("重新提交成功", lastToast());
        assertEquals(46, server.store.find("works", "id", "110").get("current_item_id").getAsInt());
        waitFor("list refreshed", () -> column(list, R.id.tvName).toString().equals("[陈静]"));
    }

    /** Opens row 0 (张伟, work 100) of the unfinished list, waiting for the form's values. */
    @Test
    public void theFormLoadsEditsSavesAndShowsTheSavedValuesWhenOpenedAgain() {
        bind(UploadService.class);
        ApplicationsActivity apps = openApplications();
        HandleApplicationActivity form = openForm(apps);
        // The seeded dealer value shows the form has loaded before any field is edited.
        assertEquals("济南大众4S店", text(form, R.id.etCarDealer));
        type(form, R.id.etPhoneNumber, "13911112222");
        type(form, R.id.etCarDealer, "济南一汽大众店");
        type(form, R.id.etTotalPrice, "3000");
        type(form, R.id.etOtherInfo, "客户希望尽快放款");
        click(form, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        RecyclerView list = apps.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // After the save, the list's first row is expected to reload and show the new phone number
        // from the server.
        waitFor("the list's row reloaded", () -> column(list, R.id.tvPhoneNumber).get(0).equals("13911112222"));
        // The first form is finished so the second openForm call yields a new instance whose
        // fields come from a new load.
        form.finish();

        HandleApplicationActivity again = openForm(apps);
        assertEquals("13911112222", text(again, R.id.etPhoneNumber));
        assertEquals("济南一汽大众店", text(again, R.id.etCarDealer));
        assertEquals("3000", text(again, R.id.etTotalPrice));
        assertEquals("客户希望尽快放款", text(again, R.id.etOtherInfo));
        // The car brand was not edited, so this shows that saving kept a field the user did not
        // touch.
        assertEquals("大众", text(again, R.id.etCarBrand));
    }

    @Test
    public void spouseInfoIsReturnedToTheFormAndSavedWithIt() {
        bind(UploadService.class);
        HandleApplicationActivity form = openForm(openApplications());
        click(form, R.id.llytSpouse);
        // The spouse screen is started for a result; it is built from the recorded intent, and
        // pressing back is what sets its result, which receiveResult then hands to the form.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        SpouseActivity spouse = Robolectric.buildActivity(SpouseActivity.class, request.intent).setup().get();
        assertEquals("王芳", text(spouse, R.id.etSpouseName));
        type(spouse, R.id.etSpousePhoneNumber, "13922223333");
        spouse.onBackPressed();
        shadowOf(form).receiveResult(request.intent, shadowOf(spouse).getResultCode(), shadowOf(spouse).getResultIntent());
        click(form, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // The stored spouse object holds both the edited phone and the name that was only carried
        // through the screens.
        JsonObject saved = server.store.find("works", "id", "100").getAsJsonObject("info").getAsJsonObject("spouse");
        assertEquals("13922223333", saved.get("telephone").getAsString());
        assertEquals("王芳", saved.get("name").getAsString());
    }

    @Test
    public void guarantorsListDeleteAddAndSave() {
        bind(UploadService.class);
        HandleApplicationActivity form = openForm(openApplications());
        click(form, R.id.llytGuarantor);
        GuarantorActivity guarantors = waitForStart(GuarantorActivity.class);
        RecyclerView list = guarantors.findViewById(R.id.recyclerView);
        waitFor("rows", () -> rows(list).size() == 1);
        assertEquals("[赵强]", column(list, R.id.etName).toString());
        // Deleting asks for confirmation; the positive button performs it, seen as an empty list
        // and an empty bondsman array in work 100's info.
        list.getChildAt(0).findViewById(R.id.tvDeleteGuarantor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> rows(list).isEmpty());
        assertEquals(0, server.store.find("works", "id", "100").getAsJsonObject("info").getAsJsonArray("bondsman").size());

        click(guarantors, R.id.tvRight);
        ShadowActivity.IntentForResult add = shadowOf(guarantors).getNextStartedActivityForResult();
        assertEquals(GuaranteeSingleActivity.class.getName(), add.intent.getComponent().getClassName());
        // what GuaranteeSingleActivity's submit stores, then its RESULT_OK
        JsonObject m = server.store.find("members", "id", "150").deepCopy();
        // The copy of member 150 is stored as 151 under a new name, without the deleted field.
        m.addProperty("id", 151);
        m.addProperty("name", "钱多");
        m.remove("deleted");
        server.store.all("members").add(m);
        // RESULT_OK arrives with no data intent; the guarantor screen is expected to reload from
        // the server and list just the new member.
        shadowOf(guarantors).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor("reloaded", () -> column(list, R.id.etName).toString().equals("[钱多]"));
        ((TextView) list.getChildAt(0).findViewById(R.id.etPhoneNumber)).setText("13933334444");
        click(guarantors, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // The phone typed into the row is expected to be saved as the member's mobile field.
        assertEquals("13933334444", server.store.find("members", "id", "151").get("mobile").getAsString());
    }

    @Test
    public void emergencyContactsAddOneAndSave() {
        bind(UploadService.class);
        HandleApplicationActivity form = openForm(openApplications());
        click(form, R.id.llEmergencyContact);
        ContactInformationActivity contacts = waitForStart(ContactInformationActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        waitFor("rows", () -> rows(list).size() == 2);
        assertEquals("[张父, 李同事]", column(list, R.id.etName).toString());
        // btnAdd adds a third row; layout gives it a view, so child 2 exists to be filled in.
        click(contacts, R.id.btnAdd);
        layout(list);
        ((TextView) list.getChildAt(2).findViewById(R.id.etName)).setText("周朋友");
        ((TextView) list.getChildAt(2).findViewById(R.id.etPhoneNumber)).setText("13900000162");
        // The relationship picker is a framework AlertDialog, not the support one; accepting it at
        // once keeps its initial choice, which the store is expected to record as type_name 其他.
        list.getChildAt(2).findViewById(R.id.relation_ship).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) contacts.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.supply_guarantor, 0);
        waitFor("saved", () -> "联系人保存成功".equals(lastToast()));
        // The whole stored contact is turned into JSON text and searched for the exact pair, so
        // field order and other fields do not affect the check.
        assertTrue(server.store.find("contacts", "name", "周朋友").toString().contains("\"type_name\":\"其他\""));
    }

    @Test
    public void mediaShowsTheIdAndAuthorizationPhotosAndNoCreditData() {
        bind(UploadService.class);
        HandleApplicationActivity form = openForm(openApplications());
        // With no member of work 100 left in the store, the credit result row has nothing to show,
        // so tapping it later only gives the 无数据 toast.
        server.store.all("members").remove(server.store.find("members", "work_id", "100")); // no one of the work is queried
        click(form, R.id.tvMediaInfo);
        MediaInfoActivity media = waitForStart(MediaInfoActivity.class);
        // Counts show in parentheses: 2 ID photos and 1 authorization photo are expected.
        waitFor("counts", () -> text(media, R.id.tvIDPicsCount).equals("(2)"));
        assertEquals("(1)", text(media, R.id.tvAuthPicsCount));
        click(media, R.id.llytIDPics);
        // The ID photos row starts a viewer with the title extra and a serializable list holding
        // the two photos.
        Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("身份证照片", photos.getStringExtra("Title"));
        assertEquals(2, ((List<?>) photos.getSerializableExtra("list")).size());
        click(media, R.id.llytCreditCheckingResult);
        assertEquals("无数据", lastToast());
    }

    @Test
    public void dealerPhotosOpenFromTheDealerTabAndAPickedOneIsUploadedAndRecorded() {
        bind(UploadService.class);
        HandleApplicationActivity form = openForm(openApplications());
        click(form, R.id.llytCarDealerPics);
        UploadActivity upload = waitForStart(UploadActivity.class);
        // The dealer tab passes photoType 18 as a string; the grid then holds the stored photo
        // plus the add cell.
        assertEquals("18", upload.getIntent().getStringExtra("photoType"));
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        waitFor("the stored photo and the add cell", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        layout(grid);
        // Clicking cell 0 opens a choice dialog, and its first item starts a picker for a result,
        // which is answered below with the picture from png.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem image = new ImageItem();
        image.path = png();
        picked.add(image);
        // The picked list goes back under extra_result_items with result code 1004 rather than
        // RESULT_OK.
        shadowOf(upload).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        // Splitting the stored files' JSON on the pair "file_class_id":"18" gives 3 parts only
        // when the pair occurs twice: the seeded photo and the new record.
        waitFor("uploaded and recorded", () -> server.store.find("files", "file_id", "w100_170") != null
                && server.store.all("files").toString().split("\"file_class_id\":\"18\"").length == 3);
    }

    @Test
    public void bankSupplementInfoIsMergedIntoTheFormSavedAndShownAgain() {
        // no car type picked yet
        server.store.find("works", "id", "100").getAsJsonObject("info").getAsJsonObject("goods").remove("car_type");
        // Removing car_type before the form opens means the work carries no car type when the
        // supplement screen is built.
        bind(UploadService.class);
        ApplicationsActivity apps = openApplications();
        HandleApplicationActivity form = openForm(apps);
        click(form, R.id.llytBank);
        answer(3, null); // 杭州朝晖支行 shows the supplement row
        click(form, R.id.llytBankSupplement);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // The supplement screen is built from the form's request intent and is expected to show
        // the form's values, such as the licensing organization.
        BankSupplementActivity bank = Robolectric.buildActivity(BankSupplementActivity.class, request.intent).setup().get();
        assertEquals("济南市公安局历下分局", text(bank, R.id.etLicensingOrganizations));
        assertEquals(View.GONE, bank.findViewById(R.id.llytIsNotNewCar).getVisibility());
        type(bank, R.id.etPostCode, "310000");
        click(bank, R.id.llytHouse);
        answer(2, null); // 租房
        click(bank, R.id.llytIDTo);
        // DatePicker months are zero-based, so month 5 is expected to come back as 06 when the
        // screen is reopened.
        answer(0, new int[]{2031, 5, 15});
        bank.onBackPressed();
        shadowOf(form).receiveResult(request.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        click(form, R.id.btnSave);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        JsonObject info = server.store.find("works", "id", "100").getAsJsonObject("info");
        // The store keeps the pickers' choices as code strings, not as their labels.
        assertEquals("04", info.getAsJsonObject("goods").get("loan_bank").getAsString());
        assertEquals("3", info.getAsJsonObject("basic").get("housing_situation").getAsString());
        form.finish();

        HandleApplicationActivity again = openForm(apps);
        // Reopened, the form shows the supplement row because the saved bank is kept, and the
        // supplement screen shows the saved postcode, ID end date and organization.
        assertEquals(View.VISIBLE, again.findViewById(R.id.llytBankSupplement).getVisibility());
        click(again, R.id.llytBankSupplement);
        request = shadowOf(again).getNextStartedActivityForResult();
        bank = Robolectric.buildActivity(BankSupplementActivity.class, request.intent).setup().get();
        assertEquals("310000", text(bank, R.id.etPostCode));
        assertEquals("2031-06-15", text(bank, R.id.tvIDTo));
        assertEquals("济南市公安局历下分局", text(bank, R.id.etLicensingOrganizations));
    }

    /** Answers the latest option picker with an index, or the date picker with {year, month, day}. */
    static void answer(int option, int[] date) {
        // Idling first lets the picker opened by the caller's click show, so getLatestDialog
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast needs a framework AlertDialog; a support AlertDialog would throw
        // ClassCastException here.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // With a date given, option is ignored and the first DatePicker under the dialog's decor
        // view is set; otherwise the first NumberPicker gets the index.
        if (date != null) ((DatePicker) first(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(date[0], date[1], date[2]);
        else ((NumberPicker) first(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(option);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the confirm lets the dialog's listener apply the choice before the caller
        // reads or saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order, depth-first search that returns the view itself or the first matching descendant,
     * or null when none matches, so the caller's cast then fails with a NullPointerException.
     */
    static View first(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A small picture on the device's storage, as the gallery would hand it over. */
    static String png() {
        try {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "dealer.png");
            // A 40x30 bitmap filled with one opaque color is written as a PNG to dealer.png in the
            // cache directory; each call overwrites the same file.
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (java.io.IOException e) {
            // The IOException is wrapped in an unchecked exception so tests can call png without
            // declaring it.
            throw new RuntimeException(e);
        }
    }

}
