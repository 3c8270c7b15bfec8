/*
 * Fetches task strings over HTTP with OkHttpUtils and reports the outcome through
 * OnGetTasksListener, using one lazily created shared instance. Gson parses the response body into
 * a ResponseResult, and its code then decides whether the listener gets the data or a failure.
 */
package com.renvetra.linRunShengPi.model.repository.sample;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TasksRepository1 implements ITasksRepository1 {
    private static TasksRepository1 sInstance;

    private TasksRepository1() {

    }

    public static synchronized TasksRepository1 getInstance() {
        if (sInstance == null) {
            sInstance = new TasksRepository1();
        }
        return sInstance;
    }

    @Override
    public void getTasks(int pageNo, int pageSize, @NonNull final OnGetTasksListener onGetTasksListener) {
        // The listener is final so the anonymous callback can capture it.
        OkHttpUtils.get().url("http://xxx").addParams("userName", "sampleuser").build().execute(new Callback<ResponseResult<List<String>>>() {
            @Override
            public ResponseResult<List<String>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic type so Gson builds a List<String> for
                // data; the body stream can be read only once.
                return gson.fromJson(response.body().string(), new TypeToken<ResponseResult<List<String>>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // -1 marks a failure raised by the request itself, not a code read from the body;
                // the message may be null.
                onGetTasksListener.onFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult<List<String>> response, int id) {
                if (response.code == 200) {
                    onGetTasksListener.onSuccess(response.data);
                } else {
                    onGetTasksListener.onFailed(response.code, response.msg);
                }
            }
        });
    }
}
