/*
 * Drives the credit screens end to end under Robolectric: a business order with ID and book
 * photos, the car type and map pickers, guarantor forms, standalone credit queries and their
 * history. Each is checked against the records the server stored. Most tests bind the credit
 * service first, fill a form row by row through the UI, wait for each photo's upload status to
 * reach 1 and then submit. Two lifecycle tests check that the guarantor and query screens unbind
 * the service on destroy and that a photo result delivered to a recreated screen lands in the new
 * form. The map searches are answered by calling the fragments' callbacks directly with built POIs
 * and tips.
 */
package com.renvetra.linRunShengPi.module.credit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditEntryActivity;
import com.renvetra.linRunShengPi.module.application.activity.GuarantorActivity;
import com.renvetra.linRunShengPi.module.application.adapter.GuarantorAdapter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.renvetra.linRunShengPi.module.common.map.activity.MapActivity;
import com.renvetra.linRunShengPi.module.common.map.adapter.CityAdapter;
import com.renvetra.linRunShengPi.module.common.map.adapter.SearchAdapter;
import com.renvetra.linRunShengPi.module.common.map.fragment.CityFragment;
import com.renvetra.linRunShengPi.module.common.map.fragment.SearchBoundPositionsFragment;
import com.renvetra.linRunShengPi.module.common.map.fragment.SearchFragment;
import com.renvetra.linRunShengPi.module.credit.activity.CreditPersionInfoActivity;
import com.renvetra.linRunShengPi.module.credit.activity.GuaranteeSingleActivity;
import com.renvetra.linRunShengPi.module.credit.adapter.GuaranteeAdapter;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditQueryActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditQueryListActivity;
import com.renvetra.linRunShengPi.module.credit.adapter.CreditQueryAdapter;
import com.renvetra.linRunShengPi.module.credit.adapter.CreditQueryListAdapter;
import com.renvetra.linRunShengPi.module.credit.fragment.BuyCatMenFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.GuaranteeFragment;
import com.renvetra.linRunShengPi.module.select_car_type.activity.SelectCarTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Business orders with credit checks, credit queries, car type and map pickers. */
public class CreditJobsTest extends CreditTest {

    @Test
    public void aBusinessOrderWithPhotosCarModelAndAddressIsStored() throws Exception {
        // The credit service is bound before any screen opens.
        bindCreditService();
        CreditEntryActivity entry = openEntry();
        BuyCatMenFragment buyer = buyer(entry);
        // The buyer form is ready once its bank has been filled in from the logged-in user.
        waitFor("the user's bank", () -> "临沂经开行".equals(buyer.getBuyCatMenFragmentData().bank));
        RecyclerView list = rows(buyer);
        photo(entry, row(list, 0).findViewById(R.id.rlPhoneIDPositive), true);
        photo(entry, row(list, 0).findViewById(R.id.rlPhoneIDRetive), false);
        waitFor("the ID read", () -> "身份证识别失败".equals(lastToast())); // the reader reads nothing: the user types
        photo(entry, row(list, 0).findViewById(R.id.rlBookPositive), true);
        photo(entry, row(list, 0).findViewById(R.id.rlBookRetive), false);
        GuarantorBean form = buyer.getBuyCatMenFragmentData();
        // The bean is fetched once and then polled, so the upload callbacks must update that same
        // object for the wait to end.
        waitFor("the uploads", () -> form.status_one == 1 && form.status_two == 1 && form.status_three == 1 && form.status_four == 1);
        View row = row(list, 0);
        type(row, R.id.ceName, "陈刚");
        type(row, R.id.ceID, "370102198707073077");
        click(row.findViewById(R.id.swGuarantor));
        type(row(list, 0), R.id.cePhone, "13900000399");
        click(row(list, 0).findViewById(R.id.lllongEffective));
        // The long-effective dialog and then the car model dialog are each accepted with their
        // positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        click(row(list, 0).findViewById(R.id.rlCarModel));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(row(list, 0).findViewById(R.id.rlCarType));
        SelectCarTypeActivity cars = waitForStart(SelectCarTypeActivity.class);
        // Brand, series and model are clicked by their shown texts in turn.
        clickText(cars, "大众");
        clickText(cars, "速腾");
        clickText(cars, "300TSI DSG超越版");
        // returnResult hands the picker's result back to the entry screen, where the chosen model
        // ends up.
        returnResult(entry, cars);
        // tvRight submits the order and the dialog it raises is accepted before the success toast.
        click(entry.findViewById(R.id.tvRight));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("征信成功", () -> "征信成功".equals(lastToast()));
        JsonObject work = server.store.find("works", "customer_certificate_number", "370102198707073077");
        // Four stored fields are joined into one string so one assertion reports all of them when
        // any is wrong.
        assertEquals("陈刚 03 速腾 2023款 300TSI DSG超越版 1", work.get("customer_name").getAsString() + " " + work.get("loan_bank").getAsString()
                + " " + work.get("car_type").getAsString() + " " + work.get("need_home_visit").getAsString());
        // A successful order finishes the entry screen.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void twoGuarantorsKeepTheirOwnFormerNames() throws Exception {
        bindCreditService();
        CreditEntryActivity entry = openEntry();
        ViewPager tabs = entry.findViewById(R.id.vp);
        // Page 2 of the pager holds the guarantor fragment, taken from the adapter and polled
        // until it has a view and one guarantor.
        tabs.setCurrentItem(2);
        GuaranteeFragment guarantors = (GuaranteeFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2);
        waitFor("the guarantor form", () -> guarantors.getView() != null && guarantors.getGuaranteeFragmentData().size() == 1);
        RecyclerView list = rows(guarantors);
        click(row(list, 0).findViewById(R.id.swFormerName));
        type(row(list, 0), R.id.ceFormerName, "王小明");
        // llAdd adds a second guarantor row whose former name is switched on and typed separately.
        click(guarantors.getView().findViewById(R.id.llAdd));
        click(row(list, 1).findViewById(R.id.swFormerName));
        type(row(list, 1), R.id.ceFormerName, "李小红");
        // Opening and accepting the long-effective dialog on row 0 must leave both former names as
        // typed; the view is checked first, then the beans after row 0 is edited again.
        click(row(list, 0).findViewById(R.id.lllongEffective));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("王小明", ((TextView) row(list, 0).findViewById(R.id.ceFormerName)).getText().toString());
        type(row(list, 0), R.id.ceFormerName, "王晓明");
        java.util.List<GuarantorBean> both = guarantors.getGuaranteeFragmentData();
        assertEquals("王晓明 李小红", both.get(0).getUsedname() + " " + both.get(1).getUsedname());
    }

    @Test
    public void aStandaloneQueryWithTheReadIdAndAFormerNameIsStored() throws Exception {
        bindCreditService();
        CreditQueryActivity query = openWorkspace("征信查询", CreditQueryActivity.class);
        RecyclerView list = query.findViewById(R.id.rvList);
        waitFor("the form", () -> list.getAdapter().getItemCount() == 1);
        // The adapter's single bean is the one polled for upload statuses below.
        GuarantorBean form = ((CreditQueryAdapter) list.getAdapter()).getData().get(0);
        photo(query, row(list, 0).findViewById(R.id.rlPhoneIDPositive), true);
        waitFor("the front", () -> form.status_one == 1);
        // readsAs links the front photo's uploaded URL to a name and ID number, and the back photo
        // taken next fills the name field from it; it has to follow the front's upload, because
        // photoOneUrl is read at this point.
        readsAs(form.photoOneUrl, "刘洋", "370102199103033060");
        photo(query, row(list, 0).findViewById(R.id.rlPhoneIDRetive), false);
        waitFor("the ID read", () -> "刘洋".equals(((TextView) row(list, 0).findViewById(R.id.ceName)).getText().toString()));
        photo(query, row(list, 0).findViewById(R.id.rlBookPositive), false);
        photo(query, row(list, 0).findViewById(R.id.rlBookRetive), true);
        click(row(list, 0).findViewById(R.id.swFormerName));
        type(row(list, 0), R.id.ceFormerName, "刘小洋");
        // rlHuKouPositive adds a fifth photo, which is why status_five is waited on too.
        photo(query, row(list, 0).findViewById(R.id.rlHuKouPositive), false);
        waitFor("the uploads", () -> form.status_two == 1 && form.status_three == 1 && form.status_four == 1 && form.status_five == 1);
        // The bank and the long-effective dialogs are each accepted before tvUPQuery sends the
        // query.
        click(row(list, 0).findViewById(R.id.llytBank));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(row(list, 0).findViewById(R.id.lllongEffective));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(query.findViewById(R.id.tvUPQuery));
        waitFor("查询成功", () -> "查询成功".equals(lastToast()));
        JsonObject m = server.store.find("members", "id_card", "370102199103033060");
        assertEquals("刘洋 刘小洋 01 1", m.get("name").getAsString() + " " + m.get("usedname").getAsString() + " "
                + m.get("loan_bank").getAsString() + " " + m.get("is_long_effective").getAsString());
        // The whole files table is serialized and searched for the member's id followed at once by
        // file_class_id 4, so the check rests on that field order; the message prints what find
        // returned for the member.
        assertTrue(server.store.find("files", "member_id", m.get("id").getAsString()).toString(), server.store.all("files").toString()
                .contains("\"member_id\":" + m.get("id") + ",\"file_class_id\":4"));
    }

    @Test
    public void theQueryHistoryIsSearchedAndAPersonsCreditDetailShown() {
        bindCreditService();
        CreditQueryActivity query = openWorkspace("征信查询", CreditQueryActivity.class);
        click(query.findViewById(R.id.tvRight));
        CreditQueryListActivity history = waitForStart(CreditQueryListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        CreditQueryListAdapter rowsShown = (CreditQueryListAdapter) list.getAdapter();
        // onCreate and onResume each ask for page 1; the earlier answer is dropped and the later one moves the presenter's page on to 2
        Object loads = org.robolectric.util.ReflectionHelpers.getField(history, "presenter");
        waitFor("both of the history's own loads", () -> (int) org.robolectric.util.ReflectionHelpers.getField(loads, "page") == 2);
        assertEquals(2, rowsShown.getData().size());
        assertEquals("刘敏", ((TextView) row(list, 0).findViewById(R.id.tvContext)).getText().toString());
        click(history.findViewById(R.id.cardView));
        // The search dialog belongs to a DialogFragment tagged SearchFragment and is reached
        // through the fragment manager.
        Dialog search = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("SearchFragment")).getDialog();
        ((TextView) search.findViewById(R.id.etSearchKeyword)).setText("陈立");
        click(search.findViewById(R.id.tvSearchKeyword));
        waitFor("the search", () -> rowsShown.getData().size() == 1);
        assertEquals("陈立", ((TextView) row(list, 0).findViewById(R.id.tvContext)).getText().toString());
        click(row(list, 0).findViewById(R.id.tvLook));
        CreditPersionInfoActivity detail = waitForStart(CreditPersionInfoActivity.class);
        waitFor("the detail", () -> "陈立".equals(((TextView) detail.findViewById(R.id.ceName)).getText().toString()));
        // The five views' texts are compared as one space-joined string in the order of the ids.
        assertEquals("身份证照片(2) 授权书照片(2) 通过 712 有失信", texts(detail, R.id.tvID, R.id.tvSQS, R.id.tvCreatResult, R.id.tvficoText, R.id.tvBaiRongText));
        click(detail.findViewById(R.id.rlCreateResult));
        // The credit result row opens photo3Activity with the report text as content and one entry
        // in list.
        Intent report = waitForStart(photo3Activity.class).getIntent();
        assertEquals("征信良好", report.getStringExtra("content"));
        assertEquals(1, ((java.util.List<?>) report.getSerializableExtra("list")).size());
    }

    @Test
    public void aQueryBecomesABusinessOrderWithTheBuyerPrefilled() {
        // submitQueriedBuyer reaches a buyer whose credit was already queried, so the server asks
        // before making the order.
        CreditEntryActivity entry = submitQueriedBuyer();
        waitFor("the server's question", () -> "该客户已查询过征信，确定继续提单吗？".equals(dialogMessage()));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("征信成功", () -> "征信成功".equals(lastToast()));
        JsonObject work = server.store.find("works", "customer_certificate_number", "37010219850312301X");
        // The order is stored as a fast create order tied to member 300.
        assertEquals("陈立 1 300 03", work.get("customer_name").getAsString() + " " + work.get("fast_create_order").getAsString()
                + " " + work.get("work_member_id").getAsString() + " " + work.get("loan_bank").getAsString());
    }

    @Test
    public void aGuarantorWithCreditAuthorizationIsAdded() throws Exception {
        bindCreditService();
        login(MainActivity.class, "13800000300", "123456");
        // IsOnlyRead 0 opens the guarantors of work 300 editable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuarantorActivity.class).putExtra("id", 300).putExtra("IsOnlyRead", 0);
        GuarantorActivity guarantors = Robolectric.buildActivity(GuarantorActivity.class, intent).setup().get();
        RecyclerView shown = guarantors.findViewById(R.id.recyclerView);
        // The list shows the one existing guarantor before a new one is added.
        waitFor("the guarantor", () -> ((GuarantorAdapter) shown.getAdapter()).getData().size() == 1);
        click(guarantors.findViewById(R.id.tvRight));
        GuaranteeSingleActivity single = waitForStart(GuaranteeSingleActivity.class);
        RecyclerView list = single.findViewById(R.id.rvList);
        waitFor("the form", () -> list.getAdapter().getItemCount() == 1);
        GuarantorBean form = ((GuaranteeAdapter) list.getAdapter()).getData().get(0);
        photo(single, row(list, 0).findViewById(R.id.rlPhoneIDPositive), false);
        photo(single, row(list, 0).findViewById(R.id.rlPhoneIDRetive), true);
        photo(single, row(list, 0).findViewById(R.id.rlBookPositive), true);
        photo(single, row(list, 0).findViewById(R.id.rlBookRetive), false);
        waitFor("the uploads", () -> form.status_one == 1 && form.status_two == 1 && form.status_three == 1 && form.status_four == 1);
        type(row(list, 0), R.id.ceName, "郑华");
        type(row(list, 0), R.id.ceID, "370102199502023070");
        type(row(list, 0), R.id.cePhone, "13900000307");
        click(row(list, 0).findViewById(R.id.lllongEffective));
        answer(DialogInterface.BUTTON_POSITIVE);
        // tvUPdata submits the new guarantor; returning the result then makes the list show two.
        click(single.findViewById(R.id.tvUPdata));
        waitFor("提交成功", () -> "提交成功".equals(lastToast()));
        returnResult(guarantors, single);
        waitFor("both guarantors", () -> ((GuarantorAdapter) shown.getAdapter()).getData().size() == 2);
        JsonObject g = server.store.find("members", "id_card", "370102199502023070");
        // The new member is stored as type 3 on work 300 with the typed mobile.
        assertEquals("郑华 3 300 13900000307", g.get("name").getAsString() + " " + g.get("type").getAsString() + " "
                + g.get("work_id").getAsString() + " " + g.get("mobile").getAsString());
    }

    @Test
    public void theGuarantorFormAndTheQueryLetGoOfCreditServiceWhenClosed() {
        com.renvetra.linRunShengPi.module.credit.service.CreditService credit = bind(com.renvetra.linRunShengPi.module.credit.service.CreditService.class);
        // Each screen goes through setup, an idle so its posted work runs, then pause, stop and
        // destroy.
        for (org.robolectric.android.controller.ActivityController<?> screen : java.util.Arrays.asList(Robolectric.buildActivity(GuaranteeSingleActivity.class,
                new Intent().putExtra("id", 300)), Robolectric.buildActivity(CreditQueryActivity.class))) {
            screen.setup();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
        }
        // Afterwards no service connection is left bound and the service holds no handler under
        // GuaranteeSingleActivity.FRAGMENT_TYPE.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertTrue(credit.getHandler(GuaranteeSingleActivity.FRAGMENT_TYPE) == null);
    }

    /** A picture taken while the guarantor form or the query was recreated fills the new form's slot once its service connects. */
    @Test
    public void aPictureTakenWhileTheScreenWasRecreatedFillsTheNewForm() throws Exception {
        bindCreditService();
        login(MainActivity.class, "13800000300", "123456");
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(GuaranteeSingleActivity.class, CreditQueryActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", 300);
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> screen = Robolectric.buildActivity(type, intent).setup();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The front ID slot opens a chooser; choose(0) takes its first entry, and the intent
            // started for result is kept so it can be answered later.
            click(row(screen.get().findViewById(R.id.rvList), 0).findViewById(R.id.rlPhoneIDPositive));
            choose(0);
            Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
            // A 64 by 40 JPEG is written to MediaStoreHost.scanned, where a camera would have left
            // the picture.
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(MediaStoreHost.scanned)) {
                android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            android.os.Bundle saved = new android.os.Bundle();
            // The screen saves its state and is destroyed while the picture is pending; the new
            // one is built from that bundle up to postCreate, without resuming.
            screen.saveInstanceState(saved).pause().stop().destroy();
            screen = Robolectric.buildActivity(type, intent).create(saved).start().restoreInstanceState(saved).postCreate(saved);
            RecyclerView list = screen.get().findViewById(R.id.rvList);
            // Before its service connects the new screen has no row, so the result arrives with no
            // form to fill yet.
            assertEquals(0, list.getAdapter().getItemCount());
            // The result is delivered before resume, the order Android uses for onActivityResult,
            // so the screen has to keep it until its row exists.
            shadowOf(screen.get()).receiveResult(asked, android.app.Activity.RESULT_OK, null);
            screen.resume().visible();
            GuarantorBean form = (GuarantorBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
            // The row's photo path is the written file, and its upload then reaches
            // STATUS_PHOTO_FINSH_ALI.
            assertEquals(MediaStoreHost.scanned.getPath(), form.getPhotoOne());
            waitFor("the upload", () -> form.status_one == GuarantorBean.STATUS_PHOTO_FINSH_ALI);
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aBrandSeriesAndModelArePickedFromCascadingLists() {
        bindCreditService();
        CreditEntryActivity entry = openEntry();
        // The car type row of the buyer's first row opens the picker.
        click(row(rows(buyer(entry)), 0).findViewById(R.id.rlCarType));
        SelectCarTypeActivity cars = waitForStart(SelectCarTypeActivity.class);
        // Each level is waited on for two known entries, since each list loads only after the
        // choice above it.
        waitFor("the brands", () -> find(cars, "奥迪") != null && find(cars, "大众") != null);
        clickText(cars, "大众");
        waitFor("the series", () -> find(cars, "速腾") != null && find(cars, "帕萨特") != null);
        clickText(cars, "速腾");
        waitFor("the models", () -> find(cars, "300TSI DSG超越版") != null && find(cars, "280TSI DSG飞越版") != null);
        // A second series is picked after the first one's models loaded, then one of its models,
        // so the result follows the last choice.
        clickText(cars, "帕萨特");
        clickText(cars, "330TSI 精英版");
        returnResult(entry, cars);
        // carTypeNumber holds the series, year and model of that last pick.
        assertEquals("帕萨特 2024款 330TSI 精英版", buyer(entry).getBuyCatMenFragmentData().carTypeNumber);
    }

    @Test
    public void anAddressIsPickedOnTheMapFromNearbyPositionsOrAKeywordSearchInACity() {
        bindCreditService();
        CreditEntryActivity entry = openEntry();
        click(row(rows(buyer(entry)), 0).findViewById(R.id.rlLocation));
        MapActivity map = waitForStart(MapActivity.class);
        // AMap's searches need a network: the test answers as the SDK's callbacks would, through the app's own callback methods
        SearchBoundPositionsFragment nearby = fragment(map, SearchBoundPositionsFragment.class);
        // Two built POIs are passed to showBoundPositions, giving the nearby list two rows.
        nearby.showBoundPositions(java.util.Arrays.asList(new PoiItem("B1", new LatLonPoint(35.10, 118.35), "临沂市政府", "北京路1号"),
                new PoiItem("B2", new LatLonPoint(35.11, 118.36), "临沂市图书馆", "北京路2号")));
        assertEquals(2, ((RecyclerView) nearby.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(map.findViewById(R.id.llytCity));
        RecyclerView cities = fragment(map, CityFragment.class).getView().findViewById(R.id.recyclerView);
        CityAdapter cityRows = (CityAdapter) cities.getAdapter();
        waitFor("the cities", () -> cityRows.getData().size() > 10);
        // The city's index is found by scanning; a list without that city runs past its end and
        // throws.
        int linyi = 0;
        while (!cityRows.getData().get(linyi).cityName.equals("临沂市")) linyi++;
        click(row(cities, linyi));
        assertEquals("临沂市", ((TextView) map.findViewById(R.id.tvCity)).getText().toString());
        RecyclerView tips = fragment(map, SearchFragment.class).getView().findViewById(R.id.recyclerView);
        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read.
        boolean[] searched = {false};
        // Only onChanged is overridden, the notification the keyword search's answer gives the
        // tips adapter.
        tips.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                searched[0] = true;
            }
        });
        ((TextView) map.findViewById(R.id.etKeyword)).setText("人民广场");
        waitFor("the keyword search", () -> searched[0]); // offline, the SDK answers with no tips
        ((SearchAdapter) tips.getAdapter()).setNewData(java.util.Arrays.asList(tip("人民广场", "沂蒙路与北京路交汇处"), tip("人民广场东门", "沂蒙路66号")));
        // Clicking the second of the two tips put in above picks it for the result.
        click(row(tips, 1));
        returnResult(entry, map);
        // The buyer's location is the picked tip's address, not its name.
        assertEquals("沂蒙路66号", buyer(entry).getBuyCatMenFragmentData().location);
    }

    /**
     * Builds a tip with a fixed district and position; only the name and address vary.
     */
    private static Tip tip(String name, String address) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setAddress(address);
        tip.setDistrict("山东省临沂市兰山区");
        tip.setPostion(new LatLonPoint(35.06, 118.34));
        return tip;
    }

    /**
     * Returns the first fragment in the map's support fragment manager that is of the type, or
     * null when there is none.
     */
    private static <T extends android.support.v4.app.Fragment> T fragment(MapActivity map, Class<T> type) {
        for (android.support.v4.app.Fragment f : map.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
