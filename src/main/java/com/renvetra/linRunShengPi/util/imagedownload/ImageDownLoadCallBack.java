/*
 * Gets the downloaded file on success, or a bare failure notice.
 */
package com.renvetra.linRunShengPi.util.imagedownload;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
