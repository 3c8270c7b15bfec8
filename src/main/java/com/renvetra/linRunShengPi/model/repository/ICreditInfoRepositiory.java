/*
 * Declares the credit-check operations that CreditInfoRepositiory implements: identity checking,
 * the full credit submission, guarantor uploads, bank and quota lookups, and credit inquiries.
 * Each returns an Observable of ResponseResult wrapping a raw Gson JsonElement, which the caller
 * parses.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 上传征信接口数据接口
 * </pre>
 */
public interface ICreditInfoRepositiory {

    /**
     * The shown implementation forwards both arguments unchanged to the service.
     */
    Observable<ResponseResult<JsonElement>> checkIdentity(String front, String back);

    /**
     * Arguments are long and positional, and mixing up two adjacent Strings compiles but sends
     * values under the wrong keys. The implementation calls equals on loan_bank, so it must not be
     * null.
     */
    Observable<ResponseResult<JsonElement>> upCredit(String token, String customer_name, String customer_telephone,
                                                     String customer_certificate_number, String has_usedname, String usedname,
                                                     String is_long_effective, String idcard_valid_starttime,
                                                     String idcard_valid_endtime, String merchant_id, String merchant_name,
                                                     String product_id, String product_name, String loan_rate,
                                                     String loan_date, String car_price, String fast_create_order,
                                                     String work_member_id, String need_home_visit, String loan_bank,String spouse_name,
                                                     String spouse_certificate_number, String spouse_telephone, String spouse_has_usedname,
                                                     String spouse_usedname, String spouse_is_long_effective, String spouse_idcard_valid_starttime,
                                                     String spouse_idcard_valid_endtime,JSONObject imgs,JSONArray bondsman_info,
                                                     String loan_prize, String car_type, String customer_house_number, String customer_address,
                                                     String customer_marital_status, String customer_has_bondsman,
                                                     JSONObject customer_files, JSONObject spouse_files, JSONArray bondsman);

    /**
     * Single-guarantor upload; imgs is sent as a nested object.
     */
    Observable<ResponseResult<JsonElement>> upSingleCredit(String token, String work_id, String bondsman_name,
                                                           String bondsman_certificate_number, String bondsman_telephone,
                                                           JSONObject imgs);
    /**
     * Multi-guarantor variant that takes every guarantor in one array.
     */
    Observable<ResponseResult<JsonElement>> upSingleCredit2(String token, String work_id,
                                                           JSONArray bondsman);
    //获取银行列表
    Observable<ResponseResult<JsonElement>> getBank(String token);

    //是否有额度
    Observable<ResponseResult<JsonElement>> islimit(String token);

    /**
     * These three take a prebuilt request object. The implementation sends its toString as a JSON
     * body, so the caller supplies all keys and must not pass null.
     */
    Observable<ResponseResult<JsonElement>> queryCredit(JSONObject jsonObject);
    Observable<ResponseResult<JsonElement>> creditInquiryList(JSONObject jsonObject);
    Observable<ResponseResult<JsonElement>> creditInquiryInfo(JSONObject jsonObject);

    //是否可以修改：

    Observable<ResponseResult<JsonElement>> isCanCredit(String id, String token);
}
