/*
 * Exposes the version, profile, message-binding, account, bill, withdrawal, SMS and bank-card
 * calls as Observables, each wrapping one ApiService method. Every method asks RetrofitManager for
 * an ApiService bound to a base url from ApiServiceHelp and passes its arguments straight through.
 * It then returns the service's Observable without subscribing, leaving threading and error
 * handling to the caller. Version, head image and password calls use getBaseUrl, bindMessage uses
 * getMessageUrl, and the remaining calls use getQuickUrl. Methods taking a JsonObject send it as a
 * JSON request body; the rest pass plain strings.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingRepositiory implements ISettingRepositiory{

  public final static String QUICK_URL = "http://dev.api.example/";

  private static SettingRepositiory sInstance;

  private SettingRepositiory(){}

  /**
   * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
   * two.
   */
  public static synchronized SettingRepositiory getInstance(){
    if(sInstance==null){
      sInstance = new SettingRepositiory();
    }

    return sInstance;
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getVersionList(String page, String pagesize, String type) {
    // The service is fetched on every call rather than kept in a field, so each request uses
    // whatever RetrofitManager returns for the url at that moment.
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    return apiService.getVersionList(page, pagesize, type);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getVersionIsUp(String current_version, String origin) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    return apiService.getVersionIsUp(current_version, origin);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> upHeadImage(JsonObject jsonObject) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    // The JsonObject is serialized with toString and sent as the whole body, typed as UTF-8 JSON.
    // Its keys are whatever the caller put in; nothing is checked here.
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    return apiService.upHeadImage(requestBody);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> changepasswordpost(JsonObject jsonObject) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    return apiService.changepasswordpost(requestBody);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> bindMessage(JsonObject jsonObject) {
    // Unlike the other JSON-bodied calls, this one is bound to the message url, so the request
    // goes to a different host from upHeadImage and changepasswordpost.
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getMessageUrl(),
        ApiService.class);

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    return apiService.bindMessage(requestBody);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> bankCardList(String token) {
    // From here down every call uses the quick url and takes the token as an explicit argument,
    // except getBankConfig2, which sends none.
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.bankCardList(token);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getBankConfig(String token) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.getBankConfig(token);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getBankConfig2() {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.getBankConfig2();
  }

  @Override
  public Observable<ResponseResult<JsonElement>> account(String token) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.account(token);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getOrderRewardBill(String token, String page, String size) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.getOrderRewardBill(token, page, size);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> withdrawList(String token, String page, String size) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.withdrawList(token, page, size);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> withdrawInfo(String token, String putForwardId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.withdrawInfo(token, putForwardId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> setDefaultBankCard(String token, String bankCardId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.setDefaultBankCard(token, bankCardId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> unBindBankCard(String token, String bankCardId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    return apiService.unBindBankCard(token, bankCardId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> sendSMS(String token, String phoneNumber, String type) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    // The type string is forwarded as given, so which kind of code is sent depends entirely on the
    // caller's value.
    return apiService.sendSMS(token, phoneNumber, type);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> withdraw(String token, String bankCardId, String putForwardPrize, String SMSCode) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    // All four values go to the service unchanged. The amount stays a String, so any formatting or
    // range check happens elsewhere.
    return apiService.withdraw(token, bankCardId, putForwardPrize, SMSCode);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> bindBankCard(String token, String bankCustomerName, String IDCardNumber, String bankCardNumber, String phoneNumber, String bankCode) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getQuickUrl(),
            ApiService.class);

    // Cardholder name, ID number, card number, phone and bank code are passed as separate strings
    // in this order. Since all are Strings, a swapped argument against ApiService.bindBankCard
    // would still compile, so the order must be kept in step by hand.
    return apiService.bindBankCard(token, bankCustomerName, IDCardNumber, bankCardNumber, phoneNumber, bankCode);
  }
}
