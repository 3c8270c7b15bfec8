package com.renvetra.linRunShengPi.util.imagedownload;

/**
 * 图片下载回调接口
 */

public interface ImageCallBack {
    /**
     * 下载成功
     */
    void onSuccess(String path);

    /**
     * 下载失败
     */
    void onFailed();
}
