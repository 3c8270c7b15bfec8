/*
 * Reactive task source: getTasks looks up ApiService from RetrofitManager with ApiServiceHelp's
 * base URL and returns the Observable from its test call for the caller to subscribe to.
 */
package com.renvetra.linRunShengPi.model.repository.sample;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public class TasksRepository2 implements ITasksRepository2 {
    private static TasksRepository2 sInstance;

    private TasksRepository2() {

    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized TasksRepository2 getInstance() {
        if (sInstance == null) {
            sInstance = new TasksRepository2();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getTasks(int pageNo, int pageSize) {
        // The service is requested again on every call rather than kept in a field.
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.test();
    }
}
