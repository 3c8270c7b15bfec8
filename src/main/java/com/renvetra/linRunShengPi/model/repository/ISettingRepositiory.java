/*
 * Declares the account-settings calls: SMS sending, bank card management, withdrawals, account and
 * version queries, bank configuration, avatar and password changes, and order reward bills. Each
 * returns an Observable of ResponseResult over a raw Gson JsonElement.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 设置接口数据接口
 * </pre>
 */
public interface ISettingRepositiory {

    /**
     * The token comes last here and in getVersionList, while most other methods take it first.
     */
    Observable<ResponseResult<JsonElement>> sendSMS(String mobile, String type, String token);

    Observable<ResponseResult<JsonElement>> bankCardList(String accessToken);

    Observable<ResponseResult<JsonElement>> setDefaultBankCard(String accessToken, String bank_card_id);

    Observable<ResponseResult<JsonElement>> unBindBankCard(String accessToken, String cardNumber);

    Observable<ResponseResult<JsonElement>> bindBankCard(String accessToken, String cardNumber, String name, String mobile, String code, String bank_code);

    Observable<ResponseResult<JsonElement>> withdrawInfo(String accessToken, String type);

    Observable<ResponseResult<JsonElement>> withdraw(String accessToken, String amount, String bank_card_id, String pay_password);

    Observable<ResponseResult<JsonElement>> withdrawList(String accessToken, String page, String pagesize);

    Observable<ResponseResult<JsonElement>> account(String accessToken);

    Observable<ResponseResult<JsonElement>> getVersionList(String pid, String page, String token);

    Observable<ResponseResult<JsonElement>> getVersionIsUp(final String accessToken, final String version);

    /**
     * getBankConfig is narrowed by pay_type, whereas getBankConfig2 takes no arguments, not even a
     * token.
     */
    Observable<ResponseResult<JsonElement>> getBankConfig(String pay_type);
    Observable<ResponseResult<JsonElement>> getBankConfig2();

    /**
     * This method, changepasswordpost and bindMessage take a whole Gson JsonObject, so the caller
     * builds the full request.
     */
    Observable<ResponseResult<JsonElement>> upHeadImage(JsonObject jjj);

    Observable<ResponseResult<JsonElement>> changepasswordpost(JsonObject jjj);

    Observable<ResponseResult<JsonElement>> getOrderRewardBill(String token, String type, String ywy_user_no);

    Observable<ResponseResult<JsonElement>> bindMessage(JsonObject jjj);
}
