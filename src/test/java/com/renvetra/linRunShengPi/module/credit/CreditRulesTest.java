/*
 * Tests the credit checks that run before a business order is submitted, the server refusing a
 * customer who already has an application, and the pending-supplement dialog. The field-check test
 * starts from a complete person built by complete(), spoils one field, and reads the check's
 * result from its toast. The other two tests change the server's shared store under its lock
 * first, then go through the screens with the helpers of CreditTest.
 */
package com.renvetra.linRunShengPi.module.credit;

import android.content.DialogInterface;
import android.content.Context;

import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.application.activity.ApplicationsActivity;
import com.renvetra.linRunShengPi.module.credit.activity.CreditEntryActivity;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CreditUtils' checks before a business order, checkcreditrequest's refusal, the pending-supplement dialog. */
public class CreditRulesTest extends CreditTest {

    /** A buyer (or spouse, guarantor) whose form passes every check: photos uploaded, long-term ID, a bank and a car type. */
    private static GuarantorBean complete() {
        GuarantorBean b = new GuarantorBean();
        b.setPhotoOne("1.jpg");
        b.setPhotoTwo("2.jpg");
        b.setPhotoThree("3.jpg");
        b.setPhotoFour("4.jpg");
        b.status_one = b.status_two = b.status_three = b.status_four = 1;
        b.setName("陈刚");
        b.setmID("370102198707073077");
        b.setIs_long_effective("1");
        b.setPhone("13900000399");
        b.setNeed_home_visit("1");
        b.bank = "临沂经开行";
        b.CarType = "新车";
        return b;
    }

    /**
     * Runs the check for who ("buyer", "spouse" or any other value for guarantor) and returns "ok"
     * or the toast it showed.
     */
    private static String check(String who, Consumer<GuarantorBean> change) {
        GuarantorBean b = complete();
        change.accept(b);
        // Clears earlier toasts so only this check's toast is read.
        ShadowToast.reset();
        Context c = RuntimeEnvironment.getApplication();
        // A guarantor is checked as the second entry of a list whose first entry is complete, so
        // the list check must go past a valid entry to fail.
        boolean ok = who.equals("buyer") ? CreditUtils.isEmptyBuyCatMen(b, c)
                : who.equals("spouse") ? CreditUtils.isEmptySpouse(b, c) : CreditUtils.isEmptyListGuarantee(Arrays.asList(complete(), b), c);
        // A failing check must show a toast and a passing one must show none.
        assertEquals(ok, ShadowToast.getLatestToast() == null);
        return ok ? "ok" : lastToast();
    }

    @Test
    public void creditUtilsNamesTheFirstMissingOrWrongEntryOfEachPerson() {
        assertEquals("ok", check("buyer", b -> { }));
        assertEquals("请上传购车人身份证人像面照片", check("buyer", b -> b.setPhotoOne("")));
        // This ID differs from the accepted one only in its last digit.
        assertEquals("请输入合法的购车人身份证", check("buyer", b -> b.setmID("370102198707073078")));
        assertEquals("请选择购车人身份证有效期", check("buyer", b -> b.setIs_long_effective("0")));
        assertEquals("请检查购车人手机号码", check("buyer", b -> b.setPhone("1390000")));
        assertEquals("请选择车辆类型", check("buyer", b -> b.CarType = ""));
        // Giving a used name makes a household register photo required, and complete() sets none.
        assertEquals("请上传购车人户口本", check("buyer", b -> { b.setHas_usedname("1"); b.setUsedname("陈小刚"); }));
        assertEquals("还有未上传完成的图片", check("buyer", b -> b.status_three = 0));
        // without a home visit the phone is not checked, and it is cleared
        GuarantorBean noVisit = complete();
        noVisit.setNeed_home_visit("0");
        noVisit.setPhone("1390000");
        assertTrue(CreditUtils.isEmptyBuyCatMen(noVisit, RuntimeEnvironment.getApplication()));
        assertEquals("", noVisit.getPhone());
        assertEquals("请填写配偶手机号", check("spouse", b -> b.setPhone("")));
        assertEquals("请上传配偶手持或签署授权书照片", check("spouse", b -> b.setPhotoFour("")));
        assertEquals("请检查担保人手机号码", check("guarantor", b -> b.setPhone("1390000")));
        // With a used name, a fifth photo url alone still fails, with the unfinished-upload
        // message.
        assertEquals("还有未上传完成的图片", check("guarantor", b -> { b.setHas_usedname("1"); b.setUsedname("陈小刚"); b.photoFiveUrl = "5.jpg"; }));
    }

    @Test
    public void checkcreditrequestRefusesACustomerWhoAlreadyHasAnApplication() {
        JsonObject other = new JsonObject();
        other.addProperty("id", 399);
        other.addProperty("salesman_id", 1);
        other.addProperty("current_item_id", 80);
        other.addProperty("customer_certificate_number", "37010219850312301X");
        synchronized (server.store) {
            server.store.all("works").add(other);
        }
        // The count is taken after the extra work is added, so equality below shows the refused
        // submit stored nothing.
        int works = server.store.all("works").size();
        CreditEntryActivity entry = submitQueriedBuyer();
        waitFor("the refusal", () -> "该客户已有申请件，不能重复提单".equals(lastToast()));
        assertEquals(works, server.store.all("works").size());
        // After the refusal the form stays open for the salesman.
        assertFalse(entry.isFinishing());
    }

    @Test
    public void aPendingSupplementLeadsToTheApplicationsInsteadOfANewOrder() {
        synchronized (server.store) {
            server.store.find("works", "id", "300").addProperty("current_item_id", 45); // waiting for the salesman's supplement
        }
        // The service must be bound before openEntry, as the server answers only once the form's
        // tabs have bound it.
        bindCreditService();
        CreditEntryActivity entry = openEntry();
        waitFor("the dialog", () -> "您有待补件的申请件（吴军），请先补件".equals(dialogMessage()));
        // Accepting the dialog must open the applications and close the order form.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForStart(ApplicationsActivity.class);
        assertTrue(entry.isFinishing());
    }
}
