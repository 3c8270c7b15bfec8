/*
 * Declares one argument-free call, getAd, whose result is an Observable over a raw JsonElement.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 广告图接口数据接口
 * </pre>
 */
public interface IAdRepository {

    Observable<ResponseResult<JsonElement>> getAd();
}
