package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 消息接口数据接口
 * </pre>
 */
public interface IMessageRepositiory {

    /**
     * 消息接口
     *
     * @param token
     * @param page
     * @param pagesize
     * @return
     */
    Observable<ResponseResult<JsonElement>> getMessageList(String token,String page ,String pagesize);

    /**
     * 消息- 阅读单条消息
     *
     * @param token
     * @param msgid
     * @return
     */
    Observable<ResponseResult<JsonElement>> getSingeReadMessage(String token,String msgid);

    /**
     * 消息- 全部已读
     *
     * @param token
     * @param type
     * @return
     */
    Observable<ResponseResult<JsonElement>> getAllReadMessage(String token, String type);

}
