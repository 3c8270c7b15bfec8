/*
 * Lazily created singleton that fetches ad data. getAd asks RetrofitManager for the API service at
 * the base address on each call and returns the Observable unsubscribed, leaving scheduling and
 * status-code handling to the caller.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * Description : 首页广告仓库
 */
public class AdRepository implements IAdRepository {

    private static AdRepository sInstance;

    private AdRepository() {
    }

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls still yield
     * a single instance.
     */
    public static synchronized AdRepository getInstance() {
        if (sInstance == null) {
            sInstance = new AdRepository();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getAd() {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getAd();
    }
}
