/*
 * Implements the credit-report operations as a lazily created singleton that forwards each call to
 * the Retrofit ApiService for ApiServiceHelp's base URL. Most methods pass their arguments
 * straight through as separate parameters. setdocredit instead builds a JSON object, wraps it in a
 * UTF-8 JSON RequestBody and sends that. Threading is left to whoever subscribes to the returned
 * Observable.
 */
package com.renvetra.linRunShengPi.module.creditreport.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditRepositioryReport implements CreditReportRepositiory {

    private static CreditRepositioryReport sInstance;

    private CreditRepositioryReport() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first callers get
     * the same instance.
     */
    public synchronized static CreditRepositioryReport getInstance() {
        if (sInstance == null) {
            sInstance = new CreditRepositioryReport();
        }
        return sInstance;
    }


    @Override
    public Observable<ResponseResult<JsonElement>> getCreditReportList(String token, int page, String type, String size, String keyword) {
        // The service is fetched from RetrofitManager on every call rather than held in a field.
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl()
                , ApiService.class);
        // The argument order differs from this method's own: the API takes type and size before
        // page.
        return apiService.getCreditReportList(token, type, size, page, keyword);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getCreditReportDetail(String token, String member_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl()
                , ApiService.class);
        return apiService.getCreditReportDetail(token, member_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setclaim(String token, String member_id, String operation) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl()
                , ApiService.class);
        return apiService.setclaim(token, member_id, operation);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setdocredit(String token, String member_id, String work_id, String inquire_status, String inquire_description, JSONArray imgs) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl()
                , ApiService.class);
        // jsonObject is the body root. jsonObjectt holds the image list, jsonObjectt_ keys it
        // under file_3, and jsonObjectttt keys that under add.
        JSONObject jsonObject=new JSONObject() ;
        JSONObject jsonObjectt=new JSONObject() ;
        JSONObject jsonObjectttt=new JSONObject() ;
        JSONObject jsonObjectt_=new JSONObject() ;

        try {
            jsonObject.put("token", token);
            jsonObject.put("id", member_id);
            jsonObject.put("work_id",work_id);
            jsonObject.put("inquire_status",inquire_status);
            jsonObject.put("inquire_description",inquire_description);
            // images are sent as imgs -> add -> file_3 -> {source_lists, source_type}
            if(imgs.length()>0) {
                // Reached only for a non-empty array, so an empty one leaves the imgs key out of
                // the body. imgs must not be null, since its length is read first.
                jsonObjectt.put("source_lists", imgs);
                jsonObjectt.put("source_type", "image");
                jsonObjectt_.put("file_3", jsonObjectt);
                jsonObjectttt.put("add", jsonObjectt_);
                jsonObject.put("imgs",jsonObjectttt);
            }
        } catch (JSONException e) {
            // A JSONException stops filling at the failing put, and the body is still sent with
            // the keys set before it.
            e.printStackTrace();
        }
        // The whole object goes out as the request body rather than as form or query fields.
        RequestBody bb=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return apiService.setdocredit(bb);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getDownloadDoc(String token, String work_id, String member_id, String file_class_id) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl()
                , ApiService.class);
        return apiService.getDownloadDoc(token,work_id,member_id,file_class_id);
    }
}
