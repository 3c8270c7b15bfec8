/*
 * Saves a remote image to a named file on external storage. onDownLoad starts a new thread running
 * DownLoadImageService. Its callback copies the downloaded file on that thread, then posts the
 * outcome to the main thread through mHandler. mImageCallBack is read only when the posted
 * runnable runs, and a null callback at that moment means the outcome is dropped.
 */
package com.renvetra.linRunShengPi.util.imagedownload;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads an image (DownLoadImageService, on a background thread) and copies it to
 * <external storage>/dir/name.jpg; the ImageCallBack gets that path, or onFailed, on the main
 * thread. The callback may be set after onDownLoad is called.
 */
public class DownImageUtil {

    private Context mContext;
    private ImageCallBack mImageCallBack;
    /**
     * Bound to the main looper, so posted results run on the UI thread whatever thread the
     * download reports from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DownImageUtil(Context context) {
        mContext = context;
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
        mImageCallBack = imageCallBack;
    }

    public void onDownLoad(String url, final String dir, final String name) {
        new Thread(new DownLoadImageService(mContext, url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                try {
                    File folder = new File(Environment.getExternalStorageDirectory(), dir);
                    if (!folder.exists()) {
                        // If the folder cannot be created, opening the output in copy throws an
                        // IOException and the failure path runs.
                        folder.mkdirs();
                    }
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it.
                    final File target = new File(folder, name + ".jpg");
                    copy(file, target);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mImageCallBack != null) {
                                mImageCallBack.onSuccess(target.getAbsolutePath());
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // A copy failure is reported to the callback in the same way as a download
                    // failure.
                    onDownLoadFailed();
                }
            }

            @Override
            public void onDownLoadFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageCallBack != null) {
                            mImageCallBack.onFailed();
                        }
                    }
                });
            }
        })).start();
    }

    /**
     * Copies in 8 KB chunks. If opening the output fails, the input is closed before the exception
     * is rethrown; otherwise both streams are closed in the finally.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
