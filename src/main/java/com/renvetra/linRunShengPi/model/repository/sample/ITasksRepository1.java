/*
 * Callback-style contract for fetching one page of string data. Results arrive through
 * OnGetTasksListener as success data or a failure code and message, not as a return value.
 */
package com.renvetra.linRunShengPi.model.repository.sample;

import android.support.annotation.NonNull;

import java.util.List;

public interface ITasksRepository1 {


    /**
     * 获取数据
     *
     * @param pageNo   页号
     * @param pageSize 每页数据条数
     */
    void getTasks(int pageNo, int pageSize, @NonNull final OnGetTasksListener onGetTasksListener);


    /**
     * 获取数据回调
     */
    interface OnGetTasksListener {

        void onSuccess(List<String> data);

        void onFailed(int code, String msg);
    }

}
