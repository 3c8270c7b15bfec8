/*
 * Gets the upload credentials for an OSS storage upload and caches them per url. getOSSSDKParams
 * returns true at once when OSSParamsManager already holds params for that exact url. Otherwise it
 * calls upDataOss, which fetches the params with a blocking GET, reads them from the "result"
 * object of the JSON body and stores them in OSSParamsManager under the same url. One lazily
 * created instance is handed out by getInstance.
 */
package com.renvetra.linRunShengPi.model.repository;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class OSSRepository implements IOSSRepository{
  private static OSSRepository sInstance;

  private OSSRepository(){}

  /**
   * Creates the single instance on the first call and returns it afterwards; synchronized so two
   * threads calling at once cannot each build their own.
   */
  public static synchronized OSSRepository getInstance(){
    if(sInstance==null){
      sInstance = new OSSRepository();
    }

    return sInstance;
  }

  @Override public boolean getOSSSDKParams(String url) {
    // Any non-null cached entry short-circuits the request, but the lookup uses the exact url
    // string, so a differently written url for the same endpoint triggers a new fetch.
    return OSSParamsManager.getOSSParams(url) != null ? true : upDataOss(url);
  }

  public boolean upDataOss(String url){
    boolean result = false;
    Response response;
    try {
      // execute() sends the request on the calling thread and blocks until the response arrives.
      response = OkHttpUtils.get()
          .url(url)
          .build()
          .execute();

      JsonParser parser = new JsonParser();
      JsonElement je = parser.parse(response.body().string());
      JsonObject jo = je.getAsJsonObject();
      // Every field below is read from the nested "result" object. A missing key makes get return
      // null and the next getAs call throw, which the catch turns into false with nothing cached.
      JsonElement result1 = jo.get("result");
      Log.i("upDataOss","OSS params received");
      String accessid = result1.getAsJsonObject().get("accessid").getAsString();
      String accessKeySecret = result1.getAsJsonObject().get("AccessKeySecret").getAsString();
      String token = result1.getAsJsonObject().get("token").getAsString();
      String dir = result1.getAsJsonObject().get("dir").getAsString();
      Long expire = result1.getAsJsonObject().get("expire").getAsLong();
      String host = result1.getAsJsonObject().get("host").getAsString();
      String fid = result1.getAsJsonObject().get("fid").getAsString();
      String callback = result1.getAsJsonObject().get("callback").getAsString();

      // Server names map onto differently named fields: accessid becomes accessKeyId,
      // AccessKeySecret becomes secretKeyId, token becomes securityToken and dir becomes
      // baseObjectKey.
      OSSParamsManager.OSSParams ossParams = new OSSParamsManager.OSSParams();
      ossParams.accessKeyId = accessid;
      ossParams.secretKeyId = accessKeySecret;
      ossParams.securityToken = token;
      ossParams.baseObjectKey = dir;
      ossParams.expire = expire;
      ossParams.host = host;
      ossParams.fid = fid;
      ossParams.callback = callback;

      // cached per request url
      OSSParamsManager.putOSSParams(url, ossParams);

      // Reached only after putOSSParams, so true always means the cache now holds an entry for
      // url.
      result = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
