/*
 * Reactive counterpart of ITasksRepository1: one page comes back as an RxJava Observable of the
 * raw ResponseResult, which the caller interprets.
 */
package com.renvetra.linRunShengPi.model.repository.sample;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public interface ITasksRepository2 {


    /**
     * 获取数据
     *
     * @param pageNo   页号
     * @param pageSize 每页数据条数
     */
    Observable<ResponseResult<JsonElement>> getTasks(int pageNo, int pageSize);

}
