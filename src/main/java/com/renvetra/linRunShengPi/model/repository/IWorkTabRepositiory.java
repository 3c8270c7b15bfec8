package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 工作tab页面相关接口数据接口
 * </pre>
 */
public interface IWorkTabRepositiory {

    /**
     * 获取菜单接口
     *
     * @param accessToken 接口token
     * @return 菜单数据
     */
    Observable<ResponseResult<JsonElement>> getMenu(String accessToken);

    /**
     * 获取banner图列表
     *
     * @param accessToken 接口token
     * @param type        图片类型
     * @return 图片
     */
    Observable<ResponseResult<JsonElement>> getBanner(String accessToken, String type);

    /**
     * Filter values are passed as Strings, in the order mobile, status, iProtocolStatus,
     * plate_number, name, and are easy to swap.
     */
    Observable<ResponseResult<JsonElement>> getTaskQuery(String token,String mobile, String status,String iProtocolStatus,String plate_number,String name);

    /**
     * 判断订单创建、信息查询读写权限
     */

    Observable<ResponseResult<JsonElement>> getOrderReadPower(String token);
}
