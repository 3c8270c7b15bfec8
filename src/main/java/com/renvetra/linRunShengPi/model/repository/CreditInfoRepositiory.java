/*
 * Builds and sends the credit-check requests. Each method gets an ApiService from RetrofitManager
 * for the base URL given by ApiServiceHelp. It then either forwards its arguments unchanged or
 * packs them into a JSON object, which is serialized into an application/json request body. The
 * class is a lazily created singleton whose only field is that instance, so calls share no state
 * and may be made in any order. Every method returns the service's Observable without adding
 * operators to it.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : CreditInfoRepository 实现ICreditInfoRepositiory
 * </pre>
 */
public class CreditInfoRepositiory implements ICreditInfoRepositiory {
    /**
     * Set once by the first getInstance call and kept from then on; it is read and written only
     * inside the synchronized getInstance.
     */
    private static CreditInfoRepositiory sInstance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CreditInfoRepositiory() {

    }

    /**
     * Synchronized on the class so that two threads calling at the same moment cannot both see
     * null and create two instances; every later call returns the same object.
     */
    public static synchronized CreditInfoRepositiory getInstance() {
        if (sInstance == null) {
            sInstance = new CreditInfoRepositiory();
        }
        return sInstance;
    }

    /**
     * Passes both values straight to the service as plain arguments, with no JSON wrapping, unlike
     * the upload methods below.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> checkIdentity(String front, String back) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.checkIdentity(front,back);
    }

    /**
     * Flattens the applicant, spouse, loan and guarantor fields into one JSON body, under keys
     * matching the parameter names, adds two credit-type keys derived from loan_bank, and posts
     * it. Because org.json drops a key whose value is null, a null String argument is left out of
     * the body instead of being sent as null.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> upCredit(String token, String customer_name, String customer_telephone, String customer_certificate_number, String has_usedname, String usedname, String is_long_effective, String idcard_valid_starttime, String idcard_valid_endtime, String merchant_id, String merchant_name, String product_id, String product_name, String loan_rate, String loan_date, String car_price, String fast_create_order, String work_member_id, String need_home_visit,String loan_bank,String spouse_name,String spouse_certificate_number,
                                                                    String spouse_telephone,String spouse_has_usedname,String spouse_usedname,String spouse_is_long_effective,String spouse_idcard_valid_starttime,String spouse_idcard_valid_endtime,JSONObject imgs,JSONArray bondsman_info,
                                                                    String loan_prize, String car_type, String customer_house_number, String customer_address, String customer_marital_status, String customer_has_bondsman,
                                                                    JSONObject customer_files, JSONObject spouse_files, JSONArray bondsman) {
        // Credit-type list for the applicant and the spouse. For loan_bank "04" it stays [] and is
        // sent empty; for any other code, e.g. "01", it becomes ["1"].
        JSONArray list = new JSONArray();
        // equals is called on loan_bank, so a null loan_bank throws NullPointerException before
        // any request is built.
        if (!loan_bank.equals("04")) {
            list.put("1");
        }
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        JSONObject jsonObject = new JSONObject();
        // The keys are put in a fixed order. If one put throws, the later puts are skipped, but
        // the request below is still sent with the keys added so far.
        try {
            jsonObject.put("token", token);
            jsonObject.put("customer_name", customer_name);
            jsonObject.put("customer_telephone", customer_telephone);
            jsonObject.put("has_usedname", has_usedname);
            jsonObject.put("usedname", usedname);
            jsonObject.put("is_long_effective", is_long_effective);
            jsonObject.put("idcard_valid_starttime", idcard_valid_starttime);
            jsonObject.put("idcard_valid_endtime", idcard_valid_endtime);
            jsonObject.put("customer_certificate_number", customer_certificate_number);
            jsonObject.put("merchant_id", merchant_id);
            jsonObject.put("merchant_name", merchant_name);
            jsonObject.put("product_id", product_id);
            jsonObject.put("product_name", product_name);
            jsonObject.put("spouse_name", spouse_name);
            jsonObject.put("spouse_telephone", spouse_telephone);
            jsonObject.put("spouse_certificate_number", spouse_certificate_number);
            jsonObject.put("spouse_has_usedname", spouse_has_usedname);
            jsonObject.put("spouse_usedname", spouse_usedname);
            jsonObject.put("spouse_is_long_effective", spouse_is_long_effective);
            jsonObject.put("spouse_idcard_valid_starttime", spouse_idcard_valid_starttime);
            jsonObject.put("spouse_idcard_valid_endtime", spouse_idcard_valid_endtime);
            jsonObject.put("customer_marital_status", customer_marital_status);
            jsonObject.put("loan_bank", loan_bank);//贷款银行
            jsonObject.put("customer_has_bondsman", customer_has_bondsman);//是否需要担保人
            // The same JSONArray instance goes under both credit-type keys, so the two always
            // serialize to identical arrays.
            jsonObject.put("customer_credit_type", list);//个人征信类型
            jsonObject.put("spouse_credit_type", list);//配偶征信类型
            jsonObject.put("loan_prize", loan_prize);//贷款金额
            jsonObject.put("car_type", car_type);//车型
            jsonObject.put("customer_house_number", customer_house_number);//身份证地址
            jsonObject.put("customer_address", customer_address);
            jsonObject.put("loan_rate", loan_rate);
            jsonObject.put("loan_date", loan_date);
            jsonObject.put("car_price", car_price);
            jsonObject.put("fast_create_order", fast_create_order);
            jsonObject.put("work_member_id", work_member_id);
            jsonObject.put("need_home_visit", need_home_visit);
            // Nested JSONObject and JSONArray values are written as structured JSON, not as quoted
            // strings, when the body is serialized.
            jsonObject.put("customer_files",customer_files);
            jsonObject.put("spouse_files",spouse_files);
            jsonObject.put("bondsman",bondsman);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the serialized body before sending. toString is called again on the next line, so
        // the log matches the request only because nothing changes the object in between.
        Logger.showLogCompletion("jsonObjectjsonObject",jsonObject.toString(),3000);
        // Serializes the object into a UTF-8 body with content type application/json.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.upCredit(jsonBody);
    }

    /**
     * Sends one guarantor's name, ID number and phone for an existing work_id; imgs is embedded as
     * a nested object under "imgs".
     */
    @Override
    public Observable<ResponseResult<JsonElement>> upSingleCredit(String token, String work_id, String bondsman_name, String bondsman_certificate_number, String bondsman_telephone,JSONObject imgs) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("work_id", work_id);
            jsonObject.put("bondsman_name", bondsman_name);
            jsonObject.put("bondsman_certificate_number", bondsman_certificate_number);
            jsonObject.put("bondsman_telephone", bondsman_telephone);
            jsonObject.put("imgs", imgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the body through Logger.i, whereas upCredit uses showLogCompletion.
        Logger.i("jsonObjectjsonObject",jsonObject.toString());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.upSingleCredit(jsonBody);
    }

    /**
     * Batch counterpart of upSingleCredit: all guarantors go as one JSON array under "bondsman",
     * next to token and work_id.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> upSingleCredit2(String token, String work_id, JSONArray bondsman) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("work_id", work_id);
            jsonObject.put("bondsman", bondsman);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.i("jsonObjectjsonObject",jsonObject.toString());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.upSingleCredit2(jsonBody);
    }

    /**
     * Token-only lookup forwarded directly as a service argument, with no request body.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getBank(String token) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getBank(token);
    }

    /**
     * Same token-only forwarding as getBank.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> islimit(String token) {
        ApiService apiService =  RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.islimit(token);
    }

    /**
     * Sends the caller-built object unchanged, so the caller owns every key. A null jsonObject
     * throws NullPointerException at toString before any request is made.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> queryCredit(JSONObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        Logger.i("jsonObjectjsonObject",jsonObject.toString());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.queryCredit(jsonBody);
    }

    /**
     * Same wrapping as queryCredit, posted to the inquiry-list call.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> creditInquiryList(JSONObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        Logger.i("jsonObjectjsonObject",jsonObject.toString());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.creditInquiryList(jsonBody);
    }

    /**
     * Same wrapping as queryCredit, posted to the inquiry-detail call.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> creditInquiryInfo(JSONObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        Logger.i("jsonObjectjsonObject",jsonObject.toString());
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.creditInquiryInfo(jsonBody);
    }

    /**
     * Passes id, token and the fixed string "create" in that order. Here id comes before token,
     * unlike the token-first order used elsewhere.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> isCanCredit(String id, String token) {
        return RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class).isCanCredit(id,token,"create");
    }
}
