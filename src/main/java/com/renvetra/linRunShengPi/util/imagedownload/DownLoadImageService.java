/*
 * Fetches an image by URL with Glide and reports the result to an ImageDownLoadCallBack. It
 * implements Runnable so a background thread can run the blocking download.
 */
package com.renvetra.linRunShengPi.util.imagedownload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class DownLoadImageService implements Runnable {
    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;
    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        File result = null;
        try {
            // get() blocks until Glide has the original-size file, so this must not run on the
            // main thread.
            result = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (result != null) {
                callBack.onDownLoadSuccess(result);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
