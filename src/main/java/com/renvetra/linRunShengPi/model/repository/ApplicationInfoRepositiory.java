/*
 * Singleton repository in which each method maps to one ApiService request at the base address and
 * returns that Observable untouched. Every method first asks RetrofitManager for the service. It
 * then forwards its string arguments, turns numbers into strings, or serializes a JSON object into
 * a UTF-8 application/json request body and logs it. Nothing subscribes here, so no request is
 * sent until the caller subscribes, and the reply's status code is left for the caller's observer,
 * such as HttpObserver, to interpret.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApplicationInfoRepositiory implements IApplicationInfoRepositiory {

    private static ApplicationInfoRepositiory sInstance;

    private ApplicationInfoRepositiory() {
    }

    /**
     * The lock covers the lazy null check, so two threads calling first at once still share one
     * instance; every later call also takes the lock.
     */
    public static synchronized ApplicationInfoRepositiory getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationInfoRepositiory();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getUserCreateInfo(String token, String workId) {
        // The service is fetched again on every call rather than kept in a field; whether it is
        // reused is up to RetrofitManager.
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getUserCreateInfo(token, workId);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListImageType(String token, String workid, String is_app, String jc_type) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // All four filter arguments are forwarded as given; null values are passed to ApiService
        // unchanged.
        return apiService.getListImageType(token, workid, is_app, jc_type);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListImages(String token, String workId) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getListImages(token, workId);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setLocation(String token, String address, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.setLocation(token, address, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> onLocationChanged(String token, int locationType, String work_id, double latitude, double longitude, String address) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // The int and doubles are sent as text by string concatenation. For example, locationType
        // 2 becomes "2" and latitude 30.5 becomes "30.5", while a very small value such as 0.0001
        // becomes "1.0E-4" in exponent form.
        return apiService.onLocationChanged(token, locationType + "", work_id, latitude + "", longitude + "", address);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setHouseNumber(String token, String work_id, String customer_house_number) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.setHouseNumber(token, work_id, customer_house_number);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getFamilyTaskListData(String token, String type, String date, String carclass,
                                                                         String page, String size, String keyword, String order) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // The endpoint is chosen by whether type is null. A non-null type such as "1" goes to
        // getFamilyTaskListDataDealWith, while a null type goes to getFamilyTaskListData with type
        // passed as null. The date, carclass and order arguments are accepted but not sent on
        // either path.
        return type != null ? apiService.getFamilyTaskListDataDealWith(token, type, keyword, page, size) : apiService.getFamilyTaskListData(token, type, keyword, page, size);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getFamilyTaskListSalesData(String token, String type, String date, String carclass, String page, String size, String keyword) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // Sends through getAdvanceList with type, keyword and paging only; date and carclass are
        // not passed on.
        return apiService.getAdvanceList(token, type, keyword, page, size);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getTaskData(String token, String work_id, String visit_date) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getTaskData(token, work_id, visit_date);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getWorkInfo(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getWorkInfo(token, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getWorkFlow(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getWorkFlow(token, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListMages(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getListMages(token, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getDataTask(String token, String work_id, String visit_date) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getDataTask(token, work_id, visit_date);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getReturn(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getReturn(token, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListSubordinate(String token, String page, String size, String taskorder, String distanceorder, String keyword) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getListSubordinate(token, page, size, taskorder, distanceorder, keyword);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> assignmentTask(String token, String work_id, String subordinate_userid) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.assignmentTask(token, work_id, subordinate_userid);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListsubordinatetask(String token, String subordinate_userid, String page, String size) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getListsubordinatetask(token, subordinate_userid, page, size);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> addImage(JSONObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // The body is jsonObject's serialized text, so it carries exactly the fields the caller
        // built. A null jsonObject throws here before any request exists.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // What gets logged is the request body object's own string form, not jsonObject's JSON
        // text.
        Logger.i("RequestBody", jsonBody.toString());
        return apiService.addImage(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> addImageAndVideo(JsonObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // Takes Gson's JsonObject instead of org.json's JSONObject as addImage does. Both give
        // JSON text through toString, so the body is built the same way.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Logger.i("RequestBody8888", jsonBody.toString());
        return apiService.addImageAndVideo(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> deletImage(JSONObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // Built the same way as in addImage; only the endpoint differs, with the caller's object
        // posted through deletImage.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Logger.i("RequestBody", jsonBody.toString());
        return apiService.deletImage(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> assignvisit(JsonObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // The caller must put every field the endpoint needs into jsonObject, since no token or id
        // is added here.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Logger.i("RequestBody", jsonBody.toString());
        return apiService.assignvisit(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setvisitlocation(JsonObject jsonObject) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Logger.i("RequestBody", jsonBody.toString());
        return apiService.setvisitlocation(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> onlineQueryCredit(String token, String work_id, String name, String mobile,
                                                                     String id_card, int type, String member_type) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // type stays an int and is handed to ApiService unchanged, unlike onLocationChanged, which
        // converts its numbers to strings first.
        return apiService.onlineQueryCredit(token, work_id, name, mobile, id_card, type, member_type);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getWorkcredit(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getWorkcredit(token, work_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getnewcredit(String token, String name, String id_card, String mobile, String work_id, int type) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // The argument order differs from onlineQueryCredit, with id_card before mobile, and it
        // matches the ApiService call exactly.
        return apiService.getnewcredit(token, name, id_card, mobile, work_id, type);
    }

    public Observable<ResponseResult<JsonElement>> getTongDuncredit(String token, String work_id, String customer_certificate_number, String with_loaner_relation) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getTongDuncredit(token, work_id, customer_certificate_number, with_loaner_relation);
    }

    /**
     * Takes only token and work_id and calls getTongDuncredit1, which receives no certificate
     * number or relation, unlike getTongDuncredit above.
     */
    public Observable<ResponseResult<JsonElement>> getTongDuncredit1(String token, String work_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getTongDuncredit1(token, work_id);
    }
}
