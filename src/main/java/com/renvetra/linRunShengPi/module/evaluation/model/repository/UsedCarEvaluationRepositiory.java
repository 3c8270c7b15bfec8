/*
 * Declares the data calls used by the valuation screens: the city list, submitting one valuation
 * with its image array, and fetching a page of past valuations. Each call returns an Observable of
 * the server's ResponseResult.
 */
package com.renvetra.linRunShengPi.module.evaluation.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.CityList;

import io.reactivex.Observable;

import org.json.JSONArray;

/**
 * UsedCarEvaluationRepositiory
 * Describe: 二手车估价数据仓库接口
 */

public interface UsedCarEvaluationRepositiory {
    Observable<ResponseResult<CityList>> getCities();
    Observable<ResponseResult<JsonElement>> setUsedcarevaluation(String appKey, String modelId, String cityCode, String regDate,
                                                                 String km, String brandName, String cityName,
                                                                 String seriesName, String modelName,final JSONArray imgsFile);
    /**
     * pageNow and pageNum are strings; the history presenter passes a page number that starts at 1
     * and a page size of 10.
     */
    Observable<ResponseResult<JsonElement>> getListusedcarevaluation(String appKey, String pageNow, String pageNum,String search);
}
