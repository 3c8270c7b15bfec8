/*
 * Fetches the work tab's menu, banners, task list and order read power through an ApiService bound
 * to ApiServiceHelp's base url. Each method forwards its token and other strings unchanged and
 * returns the service's Observable without subscribing, leaving the request to the caller.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public class WorkTabRepositiory implements IWorkTabRepositiory{
  private static WorkTabRepositiory sInstance;

  private WorkTabRepositiory(){}

  /**
   * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
   * two.
   */
  public static synchronized WorkTabRepositiory getInstance(){
    if(sInstance==null){
      sInstance = new WorkTabRepositiory();
    }

    return sInstance;
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getMenu(String token) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    return apiService.getMenu(token);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getBanner(String token, String pos) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);
    // The service method is named getbanner in lower case, unlike this wrapper.
    return apiService.getbanner(token, pos);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getTaskQuery(String token, String item_status, String page, String size, String keyword, String orderReadPowerId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    // All six arguments are Strings, so their order must match ApiService.getTaskQuery exactly;
    // page and size travel as text, not numbers.
    return apiService.getTaskQuery(token, item_status, page, size, keyword, orderReadPowerId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getOrderReadPower(String token) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
        ApiService.class);

    // The service method here is getorderReadPower, with a lower-case o, unlike this wrapper.
    return apiService.getorderReadPower(token);
  }
}
