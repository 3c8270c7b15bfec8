/*
 * Turns loan applicant data held in GuarantorBean objects (buyer, spouse and guarantors) into
 * CreditBean lists and org.json payloads, and checks that the data is filled in before it is sent.
 * The validators isEmptyBuyCatMen, isEmptySpouse, isEmptyListGuarantee and isEmpty walk a fixed
 * order of checks, show a Toast for the first one that fails and return true only when every check
 * passes. The isComplete methods instead report whether anything was entered at all. The gethttp
 * helpers derive one CreditBean from one photo path; the getFile, getIDList, getBookList and
 * getGuaranteeList methods group those beans in a fixed front-then-back order; getJsonArray,
 * getAllFile and getAllFileSingle wrap the groups as JSON. The getBondsman and getQuery builders
 * attach that file block to each person before getJsonList or getQueryJsonList serialises them;
 * every method is static, and two of the checks blank fields on the bean they are given.
 */
package com.renvetra.linRunShengPi.module.credit.creditutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.entity.raw.CreditBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.VerificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditUtils {

    /**
     * @param imgList 拼装json
     */
    public static JSONObject getJsonArray(ArrayList<CreditBean> imgList, String type) {
        // Builds {"source_type": type, "source_lists": [{"org", "src", "alt"}, ...]} with one
        // entry per CreditBean, kept in list order; for example, two beans with alt "a" and "b"
        // give a two-element source_lists. An empty list still yields an object whose source_lists
        // is an empty array.
        JSONArray jsonArray;
        JSONObject jsonObject2 = null;
        try {
            jsonArray = new JSONArray();
            for (int i = 0; i < imgList.size(); i++) {
                JSONObject jsonObjectUserIDInfo = new JSONObject();
                jsonObjectUserIDInfo.put("org", imgList.get(i).getOrg());
                jsonObjectUserIDInfo.put("src", imgList.get(i).getSrc());
                jsonObjectUserIDInfo.put("alt", imgList.get(i).getAlt());
                jsonArray.put(jsonObjectUserIDInfo);
            }
            jsonObject2 = new JSONObject();
            jsonObject2.put("source_type", type);
            jsonObject2.put("source_lists", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject2;
    }

    /**
     * Serialises bondsman CreditBeans into a JSON array with one object per bean, in list order;
     * each object carries identity, company, used-name, ID-validity and file fields. loan_bank
     * must be non-null because equals is called on it directly.
     */
    public static JSONArray getJsonList(ArrayList<CreditBean> imgList, String loan_bank) {
        JSONArray list = new JSONArray();
        // Credit-type array: bank code "04" sends an empty array and any other code sends ["1"].
        // The same JSONArray instance is put into every bondsman object below, so each entry
        // carries identical credit types.
        if(!loan_bank.equals("04")){
            list.put("1");
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < imgList.size(); i++) {

                JSONObject jsonObjectUserIDInfo = new JSONObject();
                jsonObjectUserIDInfo.put("id", imgList.get(i).getId());
                jsonObjectUserIDInfo.put("bondsman_name", imgList.get(i).getBondsman_name());
                jsonObjectUserIDInfo.put("bondsman_telephone", imgList.get(i).getBondsman_telephone());
                jsonObjectUserIDInfo.put("bondsman_certificate_number", imgList.get(i).getBondsman_certificate_number());
                // The bean's company getters map onto the bondsman_company_* keys; only
                // getBondsmanSingleR fills those company fields.
                jsonObjectUserIDInfo.put("bondsman_company_name", imgList.get(i).getCompany_name());
                jsonObjectUserIDInfo.put("bondsman_company_address", imgList.get(i).getCompany_address());
                jsonObjectUserIDInfo.put("bondsman_company_telephone", imgList.get(i).getCompany_telephone());
                jsonObjectUserIDInfo.put("bondsman_credit_type", list);
                // bondsman_files is whatever the bean's add field holds; getBondsmanList,
                // getBondsmanSingle and getQuery set it to the {"add": {...}} object from
                // getAllFileSingle.
                jsonObjectUserIDInfo.put("bondsman_files", imgList.get(i).getAdd());
                jsonObjectUserIDInfo.put("usedname", imgList.get(i).getUsedname());
                jsonObjectUserIDInfo.put("has_usedname", imgList.get(i).getHas_usedname());
                jsonObjectUserIDInfo.put("is_long_effective", imgList.get(i).getIs_long_effective());
                jsonObjectUserIDInfo.put("idcard_valid_starttime", imgList.get(i).getIdcard_valid_starttime());
                jsonObjectUserIDInfo.put("idcard_valid_endtime", imgList.get(i).getIdcard_valid_endtime());
                jsonArray.put(jsonObjectUserIDInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Builds a credit query object for a customer from the beans made by getQuery, filling the
     * token from the logged-in user and the bank as a code. A new object is made for each bean,
     * but only the one built in the last iteration is returned, and an empty list returns null.
     */
    public static JSONObject getQueryJsonList(ArrayList<CreditBean> imgList) {
        JSONArray list = new JSONArray();
        list.put("1");
        JSONObject jsonObjectUserIDInfo = null;
        try {
            for (int i = 0; i < imgList.size(); i++) {
                jsonObjectUserIDInfo = new JSONObject();
                // Made fresh for each bean, so credit types from an earlier bean do not carry over
                // to the next one.
                list = new JSONArray();
                list.put("1");
                // The token comes from UserManager at call time, so this must run while a user
                // session exists.
                jsonObjectUserIDInfo.put("token", UserManager.getInstance().getTokenString());
                jsonObjectUserIDInfo.put("customer_name", imgList.get(i).getBondsman_name());
                jsonObjectUserIDInfo.put("customer_telephone", imgList.get(i).getBondsman_telephone());
                jsonObjectUserIDInfo.put("customer_certificate_number", imgList.get(i).getBondsman_certificate_number());
                // bank holds the display name that getQuery copied over;
                // Constants.Bank.getCodeByName turns it into the code that the query sends.
                jsonObjectUserIDInfo.put("loan_bank", Constants.Bank.getCodeByName(imgList.get(i).bank));
                jsonObjectUserIDInfo.put("usedname",imgList.get(i).getUsedname());
                jsonObjectUserIDInfo.put("has_usedname",imgList.get(i).getHas_usedname());
                jsonObjectUserIDInfo.put("is_long_effective",imgList.get(i).getIs_long_effective());
                jsonObjectUserIDInfo.put("idcard_valid_starttime",imgList.get(i).getIdcard_valid_starttime());
                jsonObjectUserIDInfo.put("idcard_valid_endtime",imgList.get(i).getIdcard_valid_endtime());
                // Credit types always start with "1"; isFico adds "2" and isBaiRong adds "3". For
                // example, isFico true and isBaiRong false gives ["1", "2"], and both true gives
                // ["1", "2", "3"].
                if (imgList.get(i).isFico)
                    list.put("2");
                if (imgList.get(i).isBaiRong)
                    list.put("3");
                jsonObjectUserIDInfo.put("customer_credit_type", list);

                // customer_files is the {"add": {...}} file block that getQuery attached.
                jsonObjectUserIDInfo.put("customer_files", imgList.get(i).getAdd());

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectUserIDInfo;
    }

    /**
     * Makes the CreditBean for photo one, which the validators' messages describe as the ID-card
     * portrait side. When fast_create_order is not "1" it reads the uploaded URL field
     * photoOneUrl; otherwise it reads getPhotoOne. Org and src both hold the full path, and alt is
     * the file name without its extension: "x/y/abc.jpg" gives alt "abc". A path with no "." after
     * its last "/" makes substring throw StringIndexOutOfBoundsException, and a null path or null
     * fast_create_order throws NullPointerException.
     */
    public static CreditBean gethttpImageFor(GuarantorBean bean) {
        CreditBean mCreditBean = new CreditBean();
        if (!bean.getFast_create_order().equals("1")) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
            String strFor = bean.photoOneUrl;
            mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
            mCreditBean.setOrg(strFor);
            mCreditBean.setSrc(strFor);
        } else {
            String strFor = bean.getPhotoOne();
            mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
            mCreditBean.setOrg(strFor);
            mCreditBean.setSrc(strFor);
        }
        return mCreditBean;
    }

    /**
     * Same derivation as gethttpImageFor, for photo two, which the messages describe as the
     * ID-card emblem side. photoTwoUrl is used for normal orders and getPhotoTwo for fast orders.
     * In the fast branch org and src are set before alt, which changes nothing because alt is
     * computed from the same local string.
     */
    public static CreditBean gethttpImageBack(GuarantorBean bean) {
        CreditBean mCreditBean = new CreditBean();
        if (!bean.getFast_create_order().equals("1")) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
            String strBack = bean.photoTwoUrl;
            mCreditBean.setAlt(strBack.substring(strBack.lastIndexOf("/") + 1, strBack.lastIndexOf(".")));
            mCreditBean.setOrg(strBack);
            mCreditBean.setSrc(strBack);
        } else {
            String strBack = bean.getPhotoTwo();
            mCreditBean.setOrg(strBack);
            mCreditBean.setSrc(strBack);
            mCreditBean.setAlt(strBack.substring(strBack.lastIndexOf("/") + 1, strBack.lastIndexOf(".")));
        }
        return mCreditBean;
    }

    /**
     * Same derivation as gethttpImageFor, for photo three, which the messages describe as the
     * authorisation letter. photoThreeUrl is used for normal orders and getPhotoThree for fast
     * orders. The same path rules apply: a missing dot after the last slash, or a null path,
     * throws.
     */
    public static CreditBean gethttpBookFor(GuarantorBean bean) {
        CreditBean mCreditBean = new CreditBean();

        if (!bean.getFast_create_order().equals("1")) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);

            String strFor = bean.photoThreeUrl;
            mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
            mCreditBean.setOrg(strFor);
            mCreditBean.setSrc(strFor);
        } else {
            String strFor = bean.getPhotoThree();
            mCreditBean.setOrg(strFor);
            mCreditBean.setSrc(strFor);
            mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
        }

        return mCreditBean;
    }


    /**
     * Builds the bean for photo five. Unlike the other four photo helpers, an empty or null path
     * leaves org, src and alt unset instead of throwing. getFile4 relies on this and drops the
     * bean when its org is empty.
     */
    public static CreditBean gethttphukouFor(GuarantorBean bean) {  // 拼装户口本
        CreditBean mCreditBean = new CreditBean();

        if (!bean.getFast_create_order().equals("1")) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);

            String strFor = bean.photoFiveUrl;
            // TextUtils.isEmpty treats null and "" alike, so either one skips the substring call
            // that would otherwise throw.
            if (!TextUtils.isEmpty(strFor)) {
                mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
                mCreditBean.setOrg(strFor);
                mCreditBean.setSrc(strFor);
            }
        } else {
            if (!TextUtils.isEmpty(bean.getPhotoFive())) {
                String strFor = bean.getPhotoFive();
                mCreditBean.setOrg(strFor);
                mCreditBean.setSrc(strFor);
                mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
            }
        }

        return mCreditBean;
    }

    /**
     * Same derivation as gethttpImageFor, for photo four, which the messages describe as the
     * signed or hand-held authorisation letter. photoFourUrl is used for normal orders and
     * getPhotoFour for fast orders.
     */
    public static CreditBean gethttpBookBack(GuarantorBean bean) {
        CreditBean mCreditBean = new CreditBean();
        if (!bean.getFast_create_order().equals("1")) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);

            String strBack = bean.photoFourUrl;
            mCreditBean.setAlt(strBack.substring(strBack.lastIndexOf("/") + 1, strBack.lastIndexOf(".")));
            mCreditBean.setOrg(strBack);
            mCreditBean.setSrc(strBack);
        } else {
            String strFor = bean.getPhotoFour();
            mCreditBean.setAlt(strFor.substring(strFor.lastIndexOf("/") + 1, strFor.lastIndexOf(".")));
            mCreditBean.setOrg(strFor);
            mCreditBean.setSrc(strFor);
        }
        return mCreditBean;
    }

    /**
     * Returns true when at least one counted buyer field is non-empty. It reports that something
     * was entered, not that the entry is complete: only a name entered gives i = 1 and true, and
     * nothing entered gives false. For home-visit orders (need_home_visit "1") nine fields count,
     * including phone and CarType. Otherwise seven fields count, and phone and CarType are not
     * among them.
     */
    public static boolean isCompleteBuyCartPersion(GuarantorBean mBuyCatMen) {
        int i = 0;
        boolean result = true;
        if (mBuyCatMen.getNeed_home_visit().equals("1")) {
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoOne())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoTwo())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getName())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getmID())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoThree())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoFour())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhone())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.bank)) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.CarType)) {
                i += 1;
            }
            // i only ever grows from 0, so this test is true exactly when no counted field was
            // filled.
            if (i <= 0) {
                result = false;
            }
        } else {
            // Non-home-visit branch: the same counting, without phone or CarType.
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoOne())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoTwo())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getName())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getmID())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoThree())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.getPhotoFour())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mBuyCatMen.bank)) {
                i += 1;
            }
            // Side effect: price, rate, phone, loan date, location, car type number, bank money
            // and door number are blanked on the passed bean whether or not the result is true, so
            // the caller's object loses those values.
            mBuyCatMen.setCar_price("");
            mBuyCatMen.setLoan_rate("");
            mBuyCatMen.setPhone("");
            mBuyCatMen.setLoan_date("");
            mBuyCatMen.setLocation("");
            mBuyCatMen.carTypeNumber = "";
            mBuyCatMen.bankMoney = "";
            mBuyCatMen.doorNumber = "";
            if (i <= 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true if any of seven spouse fields is non-empty: phone, name, ID and the four
     * photos. Used name and photo five are not counted.
     */
    public static boolean isCompleteSpouse(GuarantorBean mSpouse) {
        int i = 0;
        if (!TextUtils.isEmpty(mSpouse.getPhone())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getName())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getmID())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getPhotoOne())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getPhotoTwo())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getPhotoThree())) {
            i += 1;
        }
        if (!TextUtils.isEmpty(mSpouse.getPhotoFour())) {
            i += 1;
        }
        return i > 0;
    }

    /**
     * Sums filled fields across every guarantor, so a single field on any guarantor makes the
     * result true. An empty list, or guarantors with nothing entered, gives false.
     */
    public static boolean isCompleteGuarantee(List<GuarantorBean> mGuarantee) {
        int i = 0;
        for (int j = 0; j < mGuarantee.size(); j++) {
            GuarantorBean mGuarantorBean = mGuarantee.get(j);
            if (!TextUtils.isEmpty(mGuarantorBean.getPhone())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getName())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getmID())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getPhotoOne())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getPhotoTwo())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getPhotoThree())) {
                i += 1;
            }
            if (!TextUtils.isEmpty(mGuarantorBean.getPhotoFour())) {
                i += 1;
            }
        }

        return i > 0;
    }


    /**
     * Despite the name, returns true only when the buyer passes every check, and returns false
     * after a Toast names the first check that fails. Because the checks form one else-if chain,
     * at most one message appears per call. getNeed_home_visit, getIs_long_effective and
     * getHas_usedname must be non-null, since equals is called on each of them.
     */
    public static boolean isEmptyBuyCatMen(GuarantorBean mBuyCatMen, Context mContext) {

        boolean result = false;
        // Home-visit branch: phone is optional but must pass checkCellphone when present. When
        // is_long_effective is "0", the end time is parsed with Long.valueOf and must be above 0;
        // a null or non-numeric value throws NumberFormatException instead of showing a message.
        if (mBuyCatMen.getNeed_home_visit().equals("1")) {
            if (TextUtils.isEmpty(mBuyCatMen.getPhotoOne())) {
                Toast.makeText(mContext, "请上传购车人身份证人像面照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoTwo())) {
                Toast.makeText(mContext, "请上传购车人身份证国徽面照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getName())) {
                Toast.makeText(mContext, "请输入客户姓名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getmID())) {
                Toast.makeText(mContext, "请输入客户身份证", Toast.LENGTH_SHORT).show();
            } else if (!StringUtil.validateCard(mBuyCatMen.getmID())) {
                Toast.makeText(mContext, "请输入合法的购车人身份证", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoThree())) {
                Toast.makeText(mContext, "请上传购车人授权书照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoFour())) {
                Toast.makeText(mContext, "请上传购车人手持或签署授权书照片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getIs_long_effective().equals("0") &&
                    Long.valueOf(mBuyCatMen.getIdcard_valid_endtime()) <= 0) {
                Toast.makeText(mContext, "请选择购车人身份证有效期", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mBuyCatMen.getPhone()) && !VerificationUtils.checkCellphone(mBuyCatMen.getPhone())) {
                Toast.makeText(mContext, "请检查购车人手机号码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.bank)) {
                Toast.makeText(mContext, "请填写受理银行", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.CarType)) {
                Toast.makeText(mContext, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getHas_usedname().equals("1") && TextUtils.isEmpty(mBuyCatMen.getUsedname())) {
                Toast.makeText(mContext, "请填写购车人曾用名", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getHas_usedname().equals("1") && TextUtils.isEmpty(mBuyCatMen.photoFiveUrl)) {
                Toast.makeText(mContext, "请上传购车人户口本", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mBuyCatMen.getUsedname()) && mBuyCatMen.status_five != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else {

                // Reaching here means the four upload statuses equal STATUS_PHOTO_FINSH_ALI. When
                // a used name is set, status_five must match too. The photo-five upload check keys
                // on a non-empty used name, while the earlier photoFiveUrl check keys on
                // has_usedname "1".
                result = true;
            }
        } else {
            // Non-home-visit branch: the same order of checks, except that phone is not checked at
            // all. On success the order-specific fields are blanked.
            if (TextUtils.isEmpty(mBuyCatMen.getPhotoOne())) {
                Toast.makeText(mContext, "请上传购车人身份证人像面照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoTwo())) {
                Toast.makeText(mContext, "请上传购车人身份证国徽面照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getName())) {
                Toast.makeText(mContext, "请输入客户姓名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getmID())) {
                Toast.makeText(mContext, "请输入客户身份证", Toast.LENGTH_SHORT).show();
            } else if (!StringUtil.validateCard(mBuyCatMen.getmID())) {
                Toast.makeText(mContext, "请输入合法的购车人身份证", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoThree())) {
                Toast.makeText(mContext, "请上传购车人授权书照片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoFour())) {
                Toast.makeText(mContext, "请上传购车人手持或签署授权书照片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getIs_long_effective().equals("0") &&
                    Long.valueOf(mBuyCatMen.getIdcard_valid_endtime()) <= 0) {
                Toast.makeText(mContext, "请选择购车人身份证有效期", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.bank)) {
                Toast.makeText(mContext, "请填写受理银行", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mBuyCatMen.CarType)) {
                Toast.makeText(mContext, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getHas_usedname().equals("1") && TextUtils.isEmpty(mBuyCatMen.getUsedname())) {
                Toast.makeText(mContext, "请填写购车人曾用名", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.getHas_usedname().equals("1") && TextUtils.isEmpty(mBuyCatMen.photoFiveUrl)) {
                Toast.makeText(mContext, "请上传购车人户口本", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (mBuyCatMen.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mBuyCatMen.getUsedname()) && mBuyCatMen.status_five != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else {
                result = true;
                // The blanking happens only when every check passes; a failed check leaves those
                // fields as entered. In isCompleteBuyCartPersion, by contrast, they are always
                // blanked.
                mBuyCatMen.setCar_price("");
                mBuyCatMen.setLoan_rate("");
                mBuyCatMen.setPhone("");
                mBuyCatMen.setLoan_date("");
                mBuyCatMen.setLocation("");
                mBuyCatMen.carTypeNumber = "";
                mBuyCatMen.bankMoney = "";
                mBuyCatMen.doorNumber = "";
            }
        }
        return result;

    }

    /**
     * Spouse check with the same first-failure-Toast contract. Unlike the buyer check, phone is
     * required and must pass checkCellphone. The validity end time is read from
     * getSpouse_idcard_valid_endtime, not getIdcard_valid_endtime, and a null or non-numeric value
     * there throws NumberFormatException.
     */
    public static boolean isEmptySpouse(GuarantorBean mSpouse, Context mContext) {
        boolean result = false;
        if (TextUtils.isEmpty(mSpouse.getPhotoOne())) {
            Toast.makeText(mContext, "请上传配偶身份证人像面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoTwo())) {
            Toast.makeText(mContext, "请上传配偶身份证国徽面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getName())) {
            Toast.makeText(mContext, "请填写配偶姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getmID())) {
            Toast.makeText(mContext, "请填写配偶身份证号码", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.validateCard(mSpouse.getmID())) {
            Toast.makeText(mContext, "请输入合法的配偶身份证", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoThree())) {
            Toast.makeText(mContext, "请上传配偶授权书照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoFour())) {
            Toast.makeText(mContext, "请上传配偶手持或签署授权书照片", Toast.LENGTH_SHORT).show();
        } else if (mSpouse.getIs_long_effective().equals("0") &&
                Long.valueOf(mSpouse.getSpouse_idcard_valid_endtime()) <= 0) {
            Toast.makeText(mContext, "请选择配偶身份证有效期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhone())) {
            Toast.makeText(mContext, "请填写配偶手机号", Toast.LENGTH_SHORT).show();
        } else if (!VerificationUtils.checkCellphone(mSpouse.getPhone())) {
            Toast.makeText(mContext, "请检查配偶手机号码", Toast.LENGTH_SHORT).show();
        } else if (mSpouse.getHas_usedname().equals("1") && TextUtils.isEmpty(mSpouse.getUsedname())) {
            Toast.makeText(mContext, "请填写配偶曾用名", Toast.LENGTH_SHORT).show();
        }
        else if (mSpouse.getHas_usedname().equals("1") && TextUtils.isEmpty(mSpouse.photoFiveUrl)) {
            Toast.makeText(mContext, "请上传配偶户口本", Toast.LENGTH_SHORT).show();
        }
        else if (mSpouse.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (mSpouse.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (mSpouse.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (mSpouse.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(mSpouse.getUsedname()) && mSpouse.status_five != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * Checks guarantors in list order and stops at the first failing field of the first incomplete
     * guarantor, showing one Toast and returning false straight from the loop. An empty list
     * returns true. Phone is required and validated. The photo-five status check here keys on
     * has_usedname "1", whereas the buyer and spouse checks key on a non-empty used name.
     */
    public static boolean isEmptyListGuarantee(List<GuarantorBean> mGuarantee, Context mContext) {

        boolean result = false;
        for (int i = 0; i < mGuarantee.size(); i++) {
            GuarantorBean mGuarantorBean = mGuarantee.get(i);
            if (TextUtils.isEmpty(mGuarantorBean.getPhotoOne())) {
                Toast.makeText(mContext, "请上传担保人身份证人像面照片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoTwo())) {
                Toast.makeText(mContext, "请上传担保人身份证国徽面照片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getName())) {
                Toast.makeText(mContext, "请填写担保人姓名", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getmID())) {
                Toast.makeText(mContext, "请填写担保人身份证号码", Toast.LENGTH_SHORT).show();
                return result;
            } else if (!StringUtil.validateCard(mGuarantorBean.getmID())) {
                Toast.makeText(mContext, "请输入合法的担保人身份证", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoThree())) {
                Toast.makeText(mContext, "请上传担保人授权书照片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoFour())) {
                Toast.makeText(mContext, "请上传担保人手持或签署授权书照片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.getIs_long_effective().equals("0") &&
                    Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) <= 0) {
                Toast.makeText(mContext, "请选择担保人身份证有效期", Toast.LENGTH_SHORT).show();
                return result;
            } else if (TextUtils.isEmpty(mGuarantorBean.getPhone())) {
                Toast.makeText(mContext, "请填写担保人手机号", Toast.LENGTH_SHORT).show();
                return result;
            } else if (!VerificationUtils.checkCellphone(mGuarantorBean.getPhone())) {
                Toast.makeText(mContext, "请检查担保人手机号码", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.getHas_usedname().equals("1") && TextUtils.isEmpty(mGuarantorBean.getUsedname())) {
                Toast.makeText(mContext, "请填写担保人曾用名", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.getHas_usedname().equals("1") && TextUtils.isEmpty(mGuarantorBean.photoFiveUrl)) {
                Toast.makeText(mContext, "请上传担保人户口本", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
                return result;
            } else if (mGuarantorBean.getHas_usedname().equals("1") && mGuarantorBean.status_five != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * Combined presence check of buyer, spouse and then each guarantor. It tests only that fields
     * are non-empty: no ID-card format, phone format, validity date or upload status is checked.
     * mSpouse must be non-null. An empty guarantor list passes once the buyer and spouse fields
     * are present.
     */
    public static boolean isEmpty(GuarantorBean mBuyCatMen, GuarantorBean mSpouse,
                                  List<GuarantorBean> mGuarantee, Context mContext) {
        boolean result = false;
        if (TextUtils.isEmpty(mBuyCatMen.bank)) {
            Toast.makeText(mContext, "请填写受理银行", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getPhone())) {
            Toast.makeText(mContext, "请填写客户手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoOne())) {
            Toast.makeText(mContext, "请上传购车人正面身份证照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoTwo())) {
            Toast.makeText(mContext, "请上传购车人反面身份证照片", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoThree())) {
            Toast.makeText(mContext, "请上传购车人授权书正面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getPhotoFour())) {
            Toast.makeText(mContext, "请上传购车人授权书反面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getName())) {
            Toast.makeText(mContext, "请输入客户姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.getmID())) {
            Toast.makeText(mContext, "请输入客户身份证", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBuyCatMen.CarType)) {
            Toast.makeText(mContext, "请选择车辆类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhone())) {
            Toast.makeText(mContext, "请填写配偶手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getName())) {
            Toast.makeText(mContext, "请填写配偶姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getmID())) {
            Toast.makeText(mContext, "请填写配偶身份证号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoOne())) {
            Toast.makeText(mContext, "请填写配偶身份证正面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoTwo())) {
            Toast.makeText(mContext, "请填写配偶身份证反面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoThree())) {
            Toast.makeText(mContext, "请填写配偶授权书正面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSpouse.getPhotoFour())) {
            Toast.makeText(mContext, "请填写配偶授权书反面证照片", Toast.LENGTH_SHORT).show();
        } else {
            // The first missing guarantor field returns false from inside the loop, so result =
            // true is reached only after every guarantor has passed.
            for (int i = 0; i < mGuarantee.size(); i++) {
                GuarantorBean mGuarantorBean = mGuarantee.get(i);
                if (TextUtils.isEmpty(mGuarantorBean.getPhone())) {
                    Toast.makeText(mContext, "请填写担保人手机号", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getName())) {
                    Toast.makeText(mContext, "请填写担保人姓名", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getmID())) {
                    Toast.makeText(mContext, "请填写担保人身份证号码", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoOne())) {
                    Toast.makeText(mContext, "请填写担保人身份证正面照片", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoTwo())) {
                    Toast.makeText(mContext, "请填写担保人身份证反面照片", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoThree())) {
                    Toast.makeText(mContext, "请填担保人授权书正面照片", Toast.LENGTH_SHORT).show();
                    return result;
                } else if (TextUtils.isEmpty(mGuarantorBean.getPhotoFour())) {
                    Toast.makeText(mContext, "请填写担保人授权书反面证照片", Toast.LENGTH_SHORT).show();
                    return result;
                }
            }
            result = true;

        }

        return result;
    }

    /**
     * Maps the new-car label to "1" and the used-car label to "2"; any other label gives "". A
     * null argument throws NullPointerException, because a switch on a String calls hashCode.
     */
    public static String getProductID(String mCarType) {
        String id = "";
        switch (mCarType) {
            case "新车":
                id = "1";
                break;
            case "二手车":
                id = "2";
                break;
        }
        return id;
    }

    /**
     * Maps four bank display names to the codes "01" to "04", in the order listed; an unknown name
     * gives "" and null throws NullPointerException. Code "04" is the one that getJsonList sends
     * with an empty credit-type array.
     */
    public static String getBankId(String bank) {
        String id = "";
        switch (bank) {
            case "济南市中工行":
                id = "01";
                break;

            case "济南乐源支行":
                id = "02";
                break;
            case "临沂经开行":
                id = "03";
                break;
            case "杭州朝晖支行":
                id = "04";
                break;
        }
        return id;
    }

    /**
     * file_1 group: buyer ID front and back, then spouse front and back when isAdd is true, so the
     * size is 2 or 4. mSpouse is read only when isAdd is true, so it may be null otherwise.
     */
    public static ArrayList<CreditBean> getIDList(GuarantorBean mBuyCatMen, GuarantorBean mSpouse,
                                                  boolean isAdd) {
        ArrayList<CreditBean> file_1 = new ArrayList<>();
        CreditBean mGCM = gethttpImageFor(mBuyCatMen);
        CreditBean mGCMF = gethttpImageBack(mBuyCatMen);
        file_1.add(mGCM);
        file_1.add(mGCMF);
        if (isAdd) {
            CreditBean mP = gethttpImageFor(mSpouse);
            CreditBean mPF = gethttpImageBack(mSpouse);
            file_1.add(mP);
            file_1.add(mPF);
        }
        return file_1;
    }

    /**
     * file_2 group: buyer photos three and four, then the spouse's when isAdd is true, so the size
     * is 2 or 4.
     */
    public static ArrayList<CreditBean> getBookList(GuarantorBean mBuyCatMen,
                                                  GuarantorBean mSpouse, boolean isAdd) {
        ArrayList<CreditBean> file_2 = new ArrayList<>();
        CreditBean mbookGCF = gethttpBookFor(mBuyCatMen);

        CreditBean mbookGCB = gethttpBookBack(mBuyCatMen);

        file_2.add(mbookGCF);
        file_2.add(mbookGCB);
        if (isAdd) {
            CreditBean mbookPOF = gethttpBookFor(mSpouse);
            CreditBean mbookPOB = gethttpBookBack(mSpouse);
            file_2.add(mbookPOF);
            file_2.add(mbookPOB);

        }
        return file_2;
    }


    /**
     * file_1 for one person: ID front then back, always two entries, with the same throwing rules
     * as the photo helpers.
     */
    public static ArrayList<CreditBean> getFile1(GuarantorBean mBuyCatMen) {
        ArrayList<CreditBean> file_1 = new ArrayList<>();
        CreditBean m_f = gethttpImageFor(mBuyCatMen);
        CreditBean m_b = gethttpImageBack(mBuyCatMen);
        file_1.add(m_f);
        file_1.add(m_b);
        return file_1;
    }

    /**
     * file_2 for one person: photo three then photo four, always two entries.
     */
    public static ArrayList<CreditBean> getFile2(GuarantorBean mBuyCatMen) {
        ArrayList<CreditBean> file_2 = new ArrayList<>();
        CreditBean mbook_f = gethttpBookFor(mBuyCatMen);
        CreditBean mbook_b = gethttpBookBack(mBuyCatMen);
        file_2.add(mbook_f);
        file_2.add(mbook_b);


        return file_2;
    }

    /**
     * Holds at most one entry, the photo-five bean. It is kept only when gethttphukouFor set its
     * org, which it does only for a non-empty path; so a person without that photo gives an empty
     * list.
     */
    public static ArrayList<CreditBean> getFile4(GuarantorBean mBuyCatMen) {
        ArrayList<CreditBean> file_4 = new ArrayList<>();
        CreditBean mbook_f = gethttphukouFor(mBuyCatMen);
        if (mbook_f != null && !TextUtils.isEmpty(mbook_f.getOrg())){
            file_4.add(mbook_f);
        }

        return file_4;
    }

    /**
     * Flattens guarantors into four beans each, in the order ID front, ID back, photo three, photo
     * four, so n guarantors give 4n entries. When isCompleteGuarantee is false, no guarantor is
     * read and the list is empty.
     */
    public static ArrayList<CreditBean> getGuaranteeList(List<GuarantorBean> mGuarantee, boolean isCompleteGuarantee) {

        ArrayList<CreditBean> file_25 = new ArrayList<>();
        if (isCompleteGuarantee) {
            for (int i = 0; i < mGuarantee.size(); i++) {
                GuarantorBean guarantorBean = mGuarantee.get(i);
                CreditBean one = gethttpImageFor(guarantorBean);
                CreditBean two = gethttpImageBack(guarantorBean);
                CreditBean three = gethttpBookFor(guarantorBean);
                CreditBean four = gethttpBookBack(guarantorBean);
                file_25.add(one);
                file_25.add(two);
                file_25.add(three);
                file_25.add(four);
            }
        }
        return file_25;
    }

    /**
     * When isAdd is true, builds one bondsman bean per guarantor for getJsonList, copying ID
     * number, name, phone, used-name data and validity dates. The id is left unset, whereas
     * getBondsmanSingle uses "0". Company fields are not copied, so those keys come out as
     * whatever CreditBean holds by default.
     */
    public static ArrayList<CreditBean> getBondsmanList(List<GuarantorBean> mGuarantee, boolean isAdd) {
        CreditBean mGuarantorBean;
        ArrayList<CreditBean> bondsman_list = new ArrayList<>();
        if (isAdd) {
            for (int i = 0; i < mGuarantee.size(); i++) {
                mGuarantorBean = new CreditBean();
                mGuarantorBean.setBondsman_certificate_number(mGuarantee.get(i).getmID());
                mGuarantorBean.setBondsman_name(mGuarantee.get(i).getName());
                mGuarantorBean.setBondsman_telephone(mGuarantee.get(i).getPhone());
                // The file block is {"add": {"file_1", "file_2", and "file_4" only when a
                // photo-five path exists}}. Building it runs the photo helpers, so a malformed or
                // null photo path throws here.
                mGuarantorBean.setAdd(getAllFileSingle(getFile1(mGuarantee.get(i)),
                        getFile2(mGuarantee.get(i)), getFile4(mGuarantee.get(i))));
                mGuarantorBean.setUsedname(mGuarantee.get(i).getUsedname());
                mGuarantorBean.setHas_usedname(mGuarantee.get(i).getHas_usedname());
                mGuarantorBean.setUsedname(mGuarantee.get(i).getUsedname());
                mGuarantorBean.setIs_long_effective(mGuarantee.get(i).getIs_long_effective());
                mGuarantorBean.setIdcard_valid_starttime(mGuarantee.get(i).getIdcard_valid_starttime());
                mGuarantorBean.setIdcard_valid_endtime(mGuarantee.get(i).getIdcard_valid_endtime());
                bondsman_list.add(mGuarantorBean);
            }
        }
        return bondsman_list;
    }

    /**
     * Like getBondsmanList, but it always runs, sets the id to "0", and copies no used-name
     * fields.
     */
    public static ArrayList<CreditBean> getBondsmanSingle(List<GuarantorBean> mGuarantee) {
        CreditBean mGuarantorBean;
        ArrayList<CreditBean> bondsman_list = new ArrayList<>();
            for (int i = 0; i < mGuarantee.size(); i++) {
                mGuarantorBean = new CreditBean();
                mGuarantorBean.setId("0");
                mGuarantorBean.setBondsman_certificate_number(mGuarantee.get(i).getmID());
                mGuarantorBean.setBondsman_name(mGuarantee.get(i).getName());
                mGuarantorBean.setBondsman_telephone(mGuarantee.get(i).getPhone());
                mGuarantorBean.setIs_long_effective(mGuarantee.get(i).getIs_long_effective());
                mGuarantorBean.setIdcard_valid_starttime(mGuarantee.get(i).getIdcard_valid_starttime());
                mGuarantorBean.setIdcard_valid_endtime(mGuarantee.get(i).getIdcard_valid_endtime());
                mGuarantorBean.setAdd(getAllFileSingle(getFile1(mGuarantee.get(i)),
                        getFile2(mGuarantee.get(i)), getFile4(mGuarantee.get(i))));
                bondsman_list.add(mGuarantorBean);
            }
        return bondsman_list;
    }


    /**
     * Prepares beans for getQueryJsonList. Besides the identity, validity and file data, it copies
     * isFico, isBaiRong and the bank display name, because that method uses them to build the
     * credit-type list and the bank code. The id is "0".
     */
    public static ArrayList<CreditBean> getQuery(List<GuarantorBean> mGuarantee) {
        CreditBean mGuarantorBean;
        ArrayList<CreditBean> bondsman_list = new ArrayList<>();
        for (int i = 0; i < mGuarantee.size(); i++) {
            mGuarantorBean = new CreditBean();
            mGuarantorBean.setId("0");
            mGuarantorBean.isBaiRong = mGuarantee.get(i).isBaiRong;
            mGuarantorBean.isFico = mGuarantee.get(i).isFico;
            mGuarantorBean.bank = mGuarantee.get(i).bank;
            mGuarantorBean.setBondsman_certificate_number(mGuarantee.get(i).getmID());
            mGuarantorBean.setBondsman_name(mGuarantee.get(i).getName());
            mGuarantorBean.setBondsman_telephone(mGuarantee.get(i).getPhone());
            mGuarantorBean.setHas_usedname(mGuarantee.get(i).getHas_usedname());
            mGuarantorBean.setUsedname(mGuarantee.get(i).getUsedname());
            mGuarantorBean.setIs_long_effective(mGuarantee.get(i).getIs_long_effective());
            mGuarantorBean.setIdcard_valid_starttime(mGuarantee.get(i).getIdcard_valid_starttime());
            mGuarantorBean.setIdcard_valid_endtime(mGuarantee.get(i).getIdcard_valid_endtime());
            mGuarantorBean.setAdd(getAllFileSingle(getFile1(mGuarantee.get(i)),
                    getFile2(mGuarantee.get(i)), getFile4(mGuarantee.get(i))));
            bondsman_list.add(mGuarantorBean);
        }
        return bondsman_list;
    }

    /**
     * Builds bondsman beans from Guarantor records. It includes the company name, phone and
     * address that the other builders leave out, and it attaches no files or used-name data. The
     * numeric id becomes a string through concatenation with "".
     */
    public static ArrayList<CreditBean> getBondsmanSingleR(List<Guarantor> mGuarantee) {
        CreditBean mGuarantorBean;
        ArrayList<CreditBean> bondsman_list = new ArrayList<>();
        for (int i = 0; i < mGuarantee.size(); i++) {
            mGuarantorBean = new CreditBean();
            mGuarantorBean.setId(mGuarantee.get(i).id + "");
            mGuarantorBean.setBondsman_certificate_number(mGuarantee.get(i).idNumber);
            mGuarantorBean.setBondsman_name(mGuarantee.get(i).name);
            mGuarantorBean.setBondsman_telephone(mGuarantee.get(i).phoneNumber);
            mGuarantorBean.setCompany_name(mGuarantee.get(i).companyName);
            mGuarantorBean.setCompany_telephone(mGuarantee.get(i).companyPhoneNumber);
            mGuarantorBean.setCompany_address(mGuarantee.get(i).companyAddress);

            mGuarantorBean.setIs_long_effective(mGuarantee.get(i).is_long_effective);
            mGuarantorBean.setIdcard_valid_starttime(mGuarantee.get(i).idcard_valid_starttime);
            mGuarantorBean.setIdcard_valid_endtime(mGuarantee.get(i).idcard_valid_endtime);
            bondsman_list.add(mGuarantorBean);
        }
        return bondsman_list;
    }

    /**
     * Combines three image groups under the keys file_1, file_2 and file_25. Each group is shaped
     * by getJsonArray with source_type "image", and an empty group still produces its key with an
     * empty source_lists.
     */
    public static JSONObject getAllFile(ArrayList<CreditBean> file_1, ArrayList<CreditBean> file_2,
                                        ArrayList<CreditBean> file_25) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("file_1", getJsonArray(file_1, "image"));
            jsonObject1.put("file_2", getJsonArray(file_2, "image"));
            jsonObject1.put("file_25", getJsonArray(file_25, "image"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1;
    }

    /**
     * Builds the per-person file block {"add": {"file_1": ..., "file_2": ..., "file_4": ...}} that
     * the bondsman and query builders attach through setAdd.
     */
    public static JSONObject getAllFileSingle(ArrayList<CreditBean> file_1, ArrayList<CreditBean> file_2,
                                        ArrayList<CreditBean> file_4) {
        JSONObject jsonObjectAdd = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("file_1", getJsonArray(file_1, "image"));
            jsonObject1.put("file_2", getJsonArray(file_2, "image"));
            // file_4 is written only when the list is non-null and non-empty and its first bean
            // has an org, which is exactly what getFile4 returns when photo five exists. Otherwise
            // the key is absent rather than holding an empty group.
            if (file_4 != null && file_4.size() > 0 && !TextUtils.isEmpty(file_4.get(0).getOrg())){
                jsonObject1.put("file_4", getJsonArray(file_4, "image"));
            }
            jsonObjectAdd.put("add", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectAdd;
    }
}
