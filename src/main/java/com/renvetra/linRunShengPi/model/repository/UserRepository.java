/*
 * Issues three account calls: password login, SMS-code login and password reset by SMS code. Each
 * goes through an ApiService bound to ApiServiceHelp's base url. Arguments are forwarded
 * unchanged, and the returned Observable is not subscribed here, so the request runs only when the
 * caller subscribes.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public class UserRepository implements IUserRepository{
  private static UserRepository sInstance;

  private UserRepository(){}

  /**
   * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
   * two.
   */
  public static synchronized UserRepository getInstance(){
    if(sInstance==null){
      sInstance = new UserRepository();
    }

    return sInstance;
  }

  @Override
  public Observable<ResponseResult<JsonElement>> login(String username, String password, String from, String lginfo) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    // from and lginfo are forwarded with the credentials as given; quickLogin passes the same pair
    // after the phone number and code.
    return apiService.login(username,
        password, from, lginfo);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> quickLogin(String phoneNumber, String sms_code, String from, String lginfo) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    return apiService.quickLogin(phoneNumber, sms_code, from, lginfo);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> resetPwdBySmsCode(String phoneNumber, String newPassword,
                                                                   String smsCode) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    // The new password travels together with the SMS code in a single request; no local check is
    // made on either.
    return apiService.resetPwdBySmsCode(phoneNumber, newPassword, smsCode);
  }
}
