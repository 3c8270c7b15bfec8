/*
 * Lazily created single instance that forwards verification-code requests to ApiService. Two
 * SMS-code variants take a mobile number and a tag, and validateCode sends the mobile, tag and
 * entered code for checking. Each method fetches the service from RetrofitManager for the current
 * base URL and returns its Observable for the caller to subscribe to.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public class CodeRepository implements ICodeRepository {

  private static CodeRepository sInstance;

  private CodeRepository() {

  }

  /**
   * synchronized so that concurrent first calls end up sharing one instance.
   */
  public static synchronized CodeRepository getInstance() {
    if (sInstance == null) {
      sInstance = new CodeRepository();
    }
    return sInstance;
  }


  @Override
  public Observable<ResponseResult<JsonElement>> getSmsCode(String mobile, int tag) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getSmsCode(mobile, tag);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getSmsCode2(String mobile, int tag) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getSmsCode2(mobile, tag);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getSoundCode() {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.test();
  }

  @Override
  public Observable<ResponseResult<JsonElement>> validateCode(String mobile, int tag, String code) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.validateCode(mobile, tag, code);
  }
}
