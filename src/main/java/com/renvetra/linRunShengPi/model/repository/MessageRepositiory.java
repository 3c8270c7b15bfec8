/*
 * Provides the message-list, read-one and read-all calls. Each call resolves ApiService through
 * RetrofitManager and forwards its arguments unchanged. The class is a lazily created singleton
 * with no other state, so calls are independent.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : MessageRepositiory 实现IMessageRepositiory
 * </pre>
 */
public class MessageRepositiory implements IMessageRepositiory {
    private static MessageRepositiory sInstance = null;

    private MessageRepositiory() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized MessageRepositiory getInstance() {
        if (sInstance == null) {
            sInstance = new MessageRepositiory();
        }
        return sInstance;
    }

    /**
     * page and pagesize stay Strings and are passed through without checks.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getMessageList(String token,String page ,String pagesize) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getMessageList(token, page, pagesize);
    }

    /**
     * Forwards msgid to mark that single message.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getSingeReadMessage(String token,String msgid) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getSingeReadMessage(token, msgid);
    }

    /**
     * type is forwarded as given, and no value is checked here.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getAllReadMessage(String token, String type) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getAllReadMessage(token, type);
    }
}
