/*
 * Implements the valuation data calls over Retrofit through a lazily created, process-wide
 * singleton. Each method asks RetrofitManager for an ApiService at the base URL on every call and
 * returns that service's Observable as it is, so threading and subscription are left to the
 * presenters. The submit call is the only one that does its own work: it packs its arguments into
 * a JSON object, logs a copy, and sends the object as an application/json body.
 */
package com.renvetra.linRunShengPi.module.evaluation.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.CityList;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UsedCarRepositioryEvaluation
 * Describe: 二手车估价数据仓库
 */

public class UsedCarRepositioryEvaluation implements UsedCarEvaluationRepositiory {
    private static UsedCarRepositioryEvaluation sInstance = null;

    private UsedCarRepositioryEvaluation() {

    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first callers still
     * share one instance.
     */
    public static synchronized UsedCarRepositioryEvaluation getInstance() {
        if (sInstance == null) {
            sInstance = new UsedCarRepositioryEvaluation();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<CityList>> getCities() {
        ApiService usedCarReposity = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return usedCarReposity.getCities();
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setUsedcarevaluation(String appKey, String modelId, String cityCode, String regDate, String km,String brandName,
                                                                        String cityName, String seriesName, String modelName,final JSONArray imgsFile) {
        ApiService usedCarReposity = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", appKey);
            jsonObject.put("model_id", modelId);
            jsonObject.put("city_code", cityCode);
            jsonObject.put("reg_date", regDate);
            jsonObject.put("mile", km);
            jsonObject.put("brand_name", brandName);
            jsonObject.put("city_name", cityName);
            jsonObject.put("series_name", seriesName);
            jsonObject.put("model_name", modelName);
            // An empty image array leaves the imgs key out entirely instead of sending an empty
            // list.
            if (imgsFile.length()>0) {
                jsonObject.put("imgs", imgsFile);
            }
        } catch (JSONException e) {
            // A JSONException here is only printed; the keys put before it still go out in the
            // body.
            e.printStackTrace();
        }
        // log the request body without the token
        try {
            // Parsing the serialized text builds an independent copy, so removing the token below
            // cannot change the object that becomes the request body.
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            Logger.i("jsonObjectjsonObject",logObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return usedCarReposity.setUsedcarevaluation(body);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getListusedcarevaluation(String appKey, String pageNow, String pageNum,String search) {
        ApiService usedCarReposity = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        // Arguments reach ApiService in the order token, search, page, page size, which differs
        // from this method's own parameter order.
        return usedCarReposity.getListusedcarevaluation(appKey,search,pageNow,pageNum);
    }
}
