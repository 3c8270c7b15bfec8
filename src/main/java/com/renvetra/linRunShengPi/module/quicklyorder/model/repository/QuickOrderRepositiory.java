/*
 * Declares the quick-order data calls; each takes the token first and returns an Rx Observable of
 * ResponseResult wrapping a raw Gson JsonElement, which leaves payload parsing to callers.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.PutForwardCustomerInfo;

import io.reactivex.Observable;

import org.json.JSONArray;

public interface QuickOrderRepositiory  {
    Observable<ResponseResult<JsonElement>> getCarShopList(String token);

    /**
     * jsonArray must already hold the images, because the implementation shown inserts it
     * unchanged under the images key rather than building it from the bean.
     */
    Observable<ResponseResult<JsonElement>> setShopCarAdd(String token, CarShopBody carShopBody, JSONArray jsonArray);

    Observable<ResponseResult<JsonElement>> getCarShopInfo(String token, String setCarShopId);

    Observable<ResponseResult<JsonElement>> setFastOrderCreat(String token, OrderCreatBody orderCreatBody);


    Observable<ResponseResult<JsonElement>> getQuickOrderList(String token, String page, String size, String keyword);

    Observable<ResponseResult<JsonElement>> getQuickOrderResult(String token, String orderId);

    Observable<ResponseResult<JsonElement>> bindCarShop(String token, String orderId, String carShopId);

    Observable<ResponseResult<JsonElement>> getPutForwardCustomerInfo(String token);

    /**
     * The implementation sends four bean getters as separate arguments, so only those four values
     * are transmitted.
     */
    Observable<ResponseResult<JsonElement>> setPutForwardCustomerInfo(String token, PutForwardCustomerInfo putForwardCustomerInfo);

    Observable<ResponseResult<JsonElement>> getAuthenticationResult(String token, String sim);
}
