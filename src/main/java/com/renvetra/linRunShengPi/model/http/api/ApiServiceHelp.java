/*
 * Keeps the server addresses and local storage key names used by the network layer as static
 * values. Repositories pass getBaseUrl to RetrofitManager to build their API service. The base and
 * push addresses are final, while the upload, quick and share addresses are public non-final
 * fields that any code can reassign at runtime.
 */
package com.renvetra.linRunShengPi.model.http.api;

/**
 * <p>description：网络请求API地址,暂时放一个类里面
 */

public class ApiServiceHelp {

    public static final boolean isUp = true;


    static  final String BASE_URL = "https://api.example/";
    static  final String MESSAGE_URL = "https://push.example/push/";

    //上传图片
    public static String IMAGE_URL = "https://api.example/main/ossconfig?file_type=image&project=anjie";
    //上传视频
    public static String VIDEO_URL = "https://api.example/main/ossconfig?file_type=video&project=anjie";
    public static String QUICK_URL = "https://app-api.example";
    public static String QR_URL = "https://web.example/#/share-attestation/";
    //url和quickurl保存到本地的key
    public static String KEY_URL="key_url";
    public static String QUICK_URLSAVE="quick_url";
    public static String getBaseUrl() {
        return BASE_URL;
    }

    // 不做任何处理
    public static void setUrl(String url) {
    }

    public static String getQuickUrl() {
        return QUICK_URL;
    }

    // 不做任何处理
    public static void setQuickUrl(String url) {
    }
    public static String getMessageUrl() {
        return MESSAGE_URL;
    }
}
