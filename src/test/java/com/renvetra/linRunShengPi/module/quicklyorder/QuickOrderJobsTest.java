/*
 * Runs the quick-order flows from first tap to the records they leave in `server.store`: the loan
 * calculator, dealer choice, the order form, its review and the history list; adding a dealer and
 * the invite QR code; and the identity and face check before withdrawing. The static `credit`
 * field is the shared link: `bindCreditService` sets it, and `pickPhoto` reads it to wait until
 * every photo has uploaded. So it must be bound before any photo is picked. Photo flows also call
 * `mountStorage` first. Row, dialog and text lookups come from `MineJobsTest`, and `clickText` is
 * shared with other tests.
 */
package com.renvetra.linRunShengPi.module.quicklyorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.evaluation.activity.SelectCarTypeActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.mine.MineJobsTest;
import com.renvetra.linRunShengPi.module.mine.activity.BankBindingActivity;
import com.renvetra.linRunShengPi.module.mine.activity.BankListActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyAccountActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.AddDealerActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.BioassayActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerDetailActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.DealerSelectionActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.FaceInActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.HistoricalQuicklyOrderActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.LoansCalculateActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QrCodeActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuickOrderDetailActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyOrderActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyResponseActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.ReviewResultsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.confirm;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.forResult;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.row;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.shown;
import static com.renvetra.linRunShengPi.module.mine.MineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick orders, dealers and the identity check before withdrawing, against the stand-in server. */
public class QuickOrderJobsTest extends AppTest {
    /**
     * Set by `bindCreditService` and read by `pickPhoto`. A test that picks photos without binding
     * first would read whatever an earlier test left here, or null.
     */
    static CreditService credit;

    @Test
    public void theCalculatedLoanWithADealerIsFilledInReviewedSubmittedAndListed() throws Exception {
        // Mounted first because the photo cells keep their pictures on external storage.
        mountStorage();
        click(hub(), R.id.rlLoansCalculate);
        LoansCalculateActivity calc = waitForStart(LoansCalculateActivity.class);
        click(calc, R.id.rlApplyInfo);
        // `forResult` gives the intent the calculator started for the car type picker. The picker
        // is built with that intent, and its result is fed back by hand through `receiveResult`.
        Intent pick = forResult(calc, SelectCarTypeActivity.class.getName());
        SelectCarTypeActivity types = Robolectric.buildActivity(SelectCarTypeActivity.class, pick).setup().get();
        clickText(types, "大众");
        clickText(types, "速腾");
        clickText(types, "280TSI DSG飞越版");
        shadowOf(calc).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The label joins the series, year and model chosen in the three taps.
        assertEquals("速腾 2024款 280TSI DSG飞越版", texts(calc, R.id.tvCarbrand));

        type(calc, R.id.ceCarPrice, "90000");
        type(calc, R.id.ceGrossProfitMargin, "10");
        type(calc, R.id.ceBankMargin, "4");
        type(calc, R.id.ceServiceFee, "1000");
        // The four figures are asserted right after typing with no button press, so the calculator
        // must recompute on each input change.
        assertEquals("66800", texts(calc, R.id.tvAllMoney));
        assertEquals("27000", texts(calc, R.id.tvFirstMoney));
        assertEquals("1929", texts(calc, R.id.tvMouthMoney));
        assertEquals("1957", texts(calc, R.id.tvOneMoney));
        click(calc, R.id.btnSave);
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        RecyclerView list = dealers.findViewById(R.id.rvList);
        waitFor("the dealers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The first dealer row is the one whose id, 600, later shows up as `carShopId` in the
        // stored order.
        row(list, 0).performClick();
        click(dealers, R.id.btnAgree);
        confirm();
        // Bound before the order form starts, so the binder is ready when the form binds
        // `CreditService`.
        bindCreditService();
        QuickOrderDetailActivity order = waitForStart(QuickOrderDetailActivity.class);
        type(order, R.id.ceName, "陈明");
        type(order, R.id.ceID, "370102199505050023");
        type(order, R.id.cePhone, "13700000601");
        type(order, R.id.ceDoorNumber, "历城区花园路2号");
        type(order, R.id.ceCompanyRates, "济南钢铁公司");
        click(order, R.id.ceNewCar);
        click(order, R.id.rlBank);
        confirm();
        // The four cells are filled in turn. Each `pickPhoto` returns only once uploads are done.
        for (int cell : new int[]{R.id.xcOne, R.id.xcTwo, R.id.xcThree, R.id.xcFour}) pickPhoto(order, cell);
        click(order, R.id.btnSave);
        ReviewResultsActivity review = waitForStart(ReviewResultsActivity.class);
        waitFor("the dealer", () -> shown(review).contains("济南顺达车行"));
        // The price is shown with digit grouping, so "90,000" is matched, not the typed "90000".
        assertTrue(shown(review).toString(), shown(review).contains("90,000") && shown(review).contains("陈明"));
        click(review, R.id.btnSave);
        HistoricalQuicklyOrderActivity history = waitForStart(HistoricalQuicklyOrderActivity.class);
        waitFor("the new order", () -> shown(history).contains("陈明"));
        JsonObject stored = server.store.find("fastorders", "name", "陈明");
        assertEquals("600", stored.get("carShopId").getAsString());
        // The fourth image's URL starts with the server's own URL, which shows the picture was
        // uploaded there, not kept as a local path.
        assertTrue(stored.toString(), stored.getAsJsonObject("lenderInfo").getAsJsonArray("images").get(3).getAsJsonObject().get("fileUrl").getAsString().startsWith(server.url()));
    }

    /** Logs in as the salesman and opens 快速提单 from the workspace grid, as the user does. */
    QuicklyOrderActivity hub() {
        // `openFromWorkspace` logs in as the given phone number and taps the labelled grid cell,
        // then returns the started activity.
        return openFromWorkspace("13800000001", "快速提单", QuicklyOrderActivity.class);
    }

    @Test
    public void myDealersOpenTheirDetail() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlDealder).performClick();
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        RecyclerView list = dealers.findViewById(R.id.rvList);
        // The list loads asynchronously, so rows are touched only once at least two exist.
        waitFor("the dealers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(shown(dealers).contains("青岛海通汽贸"));
        row(list, 0).performClick();
        DealerDetailActivity detail = waitForStart(DealerDetailActivity.class);
        waitFor("the dealer", () -> shown(detail).contains("历下区经十路1号"));
    }

    @Test
    public void theHistorySearchedAndAReviewResultsActionsBindACardChooseADealerAndStartANewOrder() {
        // Removing cards 601 and 600 leaves the salesman without a card. This is why the second
        // result screen below shows the bind-card button.
        server.store.all("bankcards").remove(server.store.find("bankcards", "bankCardId", "601"));
        server.store.all("bankcards").remove(server.store.find("bankcards", "bankCardId", "600"));
        click(hub(), R.id.rlHistoryOrder);
        HistoricalQuicklyOrderActivity history = waitForStart(HistoricalQuicklyOrderActivity.class);
        RecyclerView list = history.findViewById(R.id.rvList);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(shown(history).toString(), shown(history).contains("郑凯") && shown(history).contains("冯丽"));
        // The card view opens the search dialog. Idling the main looper lets it be created before
        // `getLatestDialog` reads it.
        history.findViewById(R.id.cardView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) search.findViewById(R.id.etSearchKeyword)).setText("冯丽");
        search.findViewById(R.id.tvSearchKeyword).performClick();
        // The search is done once the unmatched name is gone from the screen, leaving the matching
        // order in the first row.
        waitFor("the search", () -> !shown(history).contains("郑凯"));
        row(list, 0).findViewById(R.id.btnHandle).performClick();
        QuicklyResponseActivity refused = waitForStart(QuicklyResponseActivity.class);
        // This order was refused, and its reason text must load before "next" leads back to the
        // loan calculator.
        waitFor("the review result", () -> shown(refused).toString().contains("收入证明不足"));
        click(refused, R.id.btnNext);
        waitForStart(LoansCalculateActivity.class);

        // Clearing the keyword brings back the full list, whose first row is the order with
        // neither dealer nor card.
        history.findViewById(R.id.ivClear).performClick();
        waitFor("all orders", () -> shown(history).contains("郑凯"));
        row(list, 0).findViewById(R.id.btnHandle).performClick();
        QuicklyResponseActivity result = waitForStart(QuicklyResponseActivity.class);
        waitFor("no dealer, no card", () -> result.findViewById(R.id.btnDealer).isShown() && result.findViewById(R.id.btnBank).isShown());
        click(result, R.id.btnBank);
        BankBindingActivity bind = waitForStart(BankBindingActivity.class);
        click(bind, R.id.choose_bank);
        BankListActivity banks = waitForStart(BankListActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        waitFor("the banks", () -> bankList.getAdapter() != null && bankList.getAdapter().getItemCount() >= 3);
        // The first bank is picked. The form then takes the account holder's name, ID, card and
        // phone.
        row(bankList, 0).findViewById(R.id.view_item).performClick();
        type(bind, R.id.et_name, "王业务");
        type(bind, R.id.et_idcard, "370102198801010013");
        type(bind, R.id.et_bankcard, "6228480012345678903");
        type(bind, R.id.et_phone, "13800000001");
        click(bind, R.id.confirm);
        // After binding, a fresh result screen starts and shows the card as bound.
        QuicklyResponseActivity bound = waitForStart(QuicklyResponseActivity.class);
        waitFor("the card bound", () -> bound.findViewById(R.id.btnBankok).isShown());

        // The order's dealer is chosen from the same result screen. `btnSelect` and the confirm
        // dialog set it on the order.
        click(bound, R.id.btnDealer);
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        RecyclerView shops = dealers.findViewById(R.id.rvList);
        waitFor("the dealers", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() >= 2);
        row(shops, 0).performClick();
        click(dealers, R.id.btnSelect);
        confirm();
        QuicklyResponseActivity chosen = waitForStart(QuicklyResponseActivity.class);
        waitFor("the dealer chosen", () -> chosen.findViewById(R.id.btnDealerOk).isShown());
        // The choice is checked on the server: order 600 must now carry dealer 600.
        assertEquals("600", server.store.find("fastorders", "orderId", "600").get("carShopId").getAsString());
    }

    @Test
    public void theQuickOrderFormsLetGoOfCreditServiceWhenClosed() {
        // This local `credit` hides the static field and holds the service bound for this test
        // only.
        CreditService credit = bind(CreditService.class);
        for (Class<? extends Activity> type : java.util.Arrays.asList(AddDealerActivity.class, BioassayActivity.class, QuickOrderDetailActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            // Idling lets each form finish binding before it is torn down, so the check below
            // covers a real connection.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
        }
        // No connections remain after all three forms are destroyed, and the dealer form's handler
        // is gone from the service.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertTrue(credit.getHandler("AddDealerActivity") == null);
    }

    /** A picture taken while a quick-order form was recreated fills the new form's first slot once its service connects. */
    @Test
    public void aPictureTakenWhileAQuickOrderFormWasRecreatedFillsTheNewForm() throws Exception {
        mountStorage();
        // The MediaStore authority is served by `CreditTest.MediaStoreHost`, whose `scanned` file
        // is where the camera picture is written below.
        Robolectric.setupContentProvider(com.renvetra.linRunShengPi.module.credit.CreditTest.MediaStoreHost.class, android.provider.MediaStore.AUTHORITY);
        bindCreditService();
        login(MainActivity.class, "13800000001", "123456");
        for (Class<? extends Activity> type : java.util.Arrays.asList(AddDealerActivity.class, BioassayActivity.class, QuickOrderDetailActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.get().findViewById(R.id.xcOne).performClick();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
            java.io.File taken = com.renvetra.linRunShengPi.module.credit.CreditTest.MediaStoreHost.scanned;
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(taken)) {
                // A real 64 by 40 JPEG is written at quality 90, so the form finds image content
                // and not an empty file.
                android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            android.os.Bundle saved = new android.os.Bundle();
            // State is saved and the form destroyed while the camera is open, as when the system
            // recreates it.
            screen.saveInstanceState(saved).pause().stop().destroy();
            // A new instance is rebuilt from the saved bundle, and the camera result reaches it
            // before `resume`. This is the case where its service may not yet be connected.
            screen = Robolectric.buildActivity(type).create(saved).start().restoreInstanceState(saved).postCreate(saved);
            shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
            screen.resume().visible();
            // The dealer form keeps its beans under "AddDealerActivity". Both other forms are read
            // under `QuickOrderDetailActivity.FRAGMENT_TYPE`.
            String key = type == AddDealerActivity.class ? "AddDealerActivity" : QuickOrderDetailActivity.FRAGMENT_TYPE;
            // The first bean of the form's list is the first slot, `xcOne`.
            GuarantorBean form = credit.getHashMap().get(key).get(0);
            assertEquals(taken.getPath(), form.getPhotoOne());
            // After the path is set, the upload must still finish once the service connects.
            waitFor("the upload", () -> form.status_one == GuarantorBean.STATUS_PHOTO_FINSH_ALI);
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aDealerAddedWithFourPhotosAndAnAreaIsStoredAndTheInviteQrCodeIsSavedAndSent() throws Exception {
        mountStorage();
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlDealder).performClick();
        DealerSelectionActivity dealers = waitForStart(DealerSelectionActivity.class);
        click(dealers, R.id.btnAdd);
        // The positive button of the add dialog leads to the dealer form. The negative one, used
        // below, leads to the QR code.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDealerPositive).performClick();
        bindCreditService();
        AddDealerActivity add = waitForStart(AddDealerActivity.class);
        type(add, R.id.ceDealerName, "烟台远航车行");
        type(add, R.id.ceLegalName, "周远");
        type(add, R.id.ceLegalPhone, "13900000613");
        type(add, R.id.ceBusinessLicense, "91370600MA3C000003");
        type(add, R.id.ceAreaDetail, "芝罘区南大街9号");
        // The area list loads asynchronously, so the tap is repeated until it opens an
        // `AlertDialog` with the areas.
        waitFor("the areas", () -> { click(add, R.id.rlSelectDate); return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog; });
        // Confirming keeps the first province and city, which are then shown and stored.
        confirm();
        assertEquals("山东省 济南市", texts(add, R.id.tvApplySlect));
        int[] slots = {R.id.xcOne, R.id.xcTwo, R.id.xcThree, R.id.xcFour};
        for (int slot : slots) pickPhoto(add, slot);
        click(add, R.id.btnSave);
        waitFor("the dealer stored", () -> "提交车商成功".equals(lastToast()));
        JsonObject shop = server.store.find("carshops", "carShopName", "烟台远航车行");
        assertEquals("济南市", shop.get("cityName").getAsString());
        // As with the order, the fourth image URL must point at the server, proving the upload.
        assertTrue(shop.toString(), shop.getAsJsonArray("images").get(3).getAsJsonObject().get("fileUrl").getAsString().startsWith(server.url()));

        click(dealers, R.id.btnAdd);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDealerNegative).performClick();
        QrCodeActivity qr = waitForStart(QrCodeActivity.class);
        // The QR image is read back from the view's bitmap pixels and decoded with ZXing, so the
        // assertion checks what the code encodes, not how it is drawn.
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQuickly)).getDrawable()).getBitmap();
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText();
        // The invite code encodes `ApiServiceHelp.QR_URL` followed by the logged-in phone number.
        assertEquals(com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp.QR_URL + "13800000001", read);
        click(qr, R.id.btnDownLoad);
        assertEquals("下载成功", lastToast());
        // Saving the image sends a media scanner broadcast, and it must be the first broadcast of
        // this test.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        click(qr, R.id.tvShare);
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        // Sharing starts a chooser that wraps an `ACTION_SEND` intent. Its stream must point to a
        // non-empty file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new java.io.File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void theIdentityCheckSavesTheCustomerAndIdPhotoThenTheFaceCheckFailsAsNothingVerifies() throws Exception {
        mountStorage();
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        main.findViewById(R.id.rlAccount).performClick();
        MyAccountActivity account = waitForStart(MyAccountActivity.class);
        account.findViewById(R.id.tv_money).performClick();
        // Confirming the dialog from the withdraw tap leads to the identity check.
        confirm();
        bindCreditService();
        BioassayActivity check = waitForStart(BioassayActivity.class);
        // The form is filled from the account's stored customer record, which arrives
        // asynchronously.
        waitFor("the customer", () -> "370102198801010013".equals(texts(check, R.id.ceID)) && "王业务".equals(texts(check, R.id.ceName)));
        pickPhoto(check, R.id.xcOne);
        // Reading the ID photo is refused, and the form clears the name. The fields are then typed
        // by hand so the save can go ahead.
        waitFor("the ID read refused", () -> texts(check, R.id.ceName).isEmpty());
        type(check, R.id.ceName, "王业务");
        type(check, R.id.ceID, "370102198801010013");
        click(check, R.id.btnSave);
        FaceInActivity face = waitForStart(FaceInActivity.class);
        String photo = server.store.find("withdrawusers", "user_id", "1").get("IDCardUrl").getAsString();
        // The ID photo URL saved for user 1 is the same one passed to the face check as its
        // "image" extra.
        assertTrue(photo, photo.startsWith(server.url()) && photo.equals(face.getIntent().getStringExtra("image")));
        waitFor("the failure", () -> face.findViewById(R.id.verificationFailed).isShown());
        click(face, R.id.btnFaceIn);
        // With nothing to verify against, the face check shows its failure state. A retry tap only
        // toasts, while "redo" reopens the check with the same photo.
        assertEquals("没有唇语，请获取", lastToast());
        click(face, R.id.btnReFaceIn);
        assertEquals(photo, waitForStart(FaceInActivity.class).getIntent().getStringExtra("image"));
    }

    /** Picks a picture from the gallery for a photo cell, as the user does. */
    static void pickPhoto(Activity activity, int cell) throws Exception {
        // Idling first lets pending work on the screen finish before the cell is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(cell).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        while (!Intent.ACTION_PICK.equals(gallery.intent.getAction())) gallery = shadowOf(activity).getNextStartedActivityForResult();
        java.io.File picked = MineJobsTest.picture("photo" + cell + ".jpg");
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the gallery's intent
        // each cell's gallery intent is alike, so the result goes back under the cell's own request code
        shadowOf(activity).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // Waits until no bean in any list held by `credit` has a status field at zero. This covers
        // every form and slot, not just this cell, and needs `credit` to be set.
        waitFor("the upload", () -> {
            for (java.util.List<GuarantorBean> beans : credit.getHashMap().values()) {
                for (GuarantorBean b : beans) if (b.status_one == 0 || b.status_two == 0 || b.status_three == 0 || b.status_four == 0) return false;
            }
            return true;
        });
    }

    /** The photos are kept on external storage: it is mounted, as on a device. */
    static void mountStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Hands the app's own CreditService binder to a screen that binds it, as the host would. */
    static void bindCreditService() {
        // Kept in the static field so `pickPhoto` can watch this service's beans.
        credit = bind(CreditService.class);
    }

    /**
     * Clicks the first view whose text matches, retrying until it appears.
     */
    public static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        waitFor(text, () -> {
            views.clear();
            activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            return !views.isEmpty();
        });
        View v = views.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling lets the click's effects, such as a list refresh or a returned result, finish
        // before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
