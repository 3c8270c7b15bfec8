package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Clears the app's caches, one kind per call (the rows of ClearCacheActivity). The folders are
 * the ones GlideUtils measures.
 */
public class CacheUtil {

    private static CacheUtil instance;

    public static CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /** Downloaded images: Glide's memory and disk caches. */
    public void clearImageAllCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /** Photos taken by the app. */
    public void clearLocationPhoto(Context context) {
        deleteFiles(photoDir());
    }

    /** Compressed copies of photos (CompressHelper's default folder). */
    public void clearLocationPhotoSmall(Context context) {
        deleteFiles(photoSmallDir(context));
    }

    /** Compressed videos. */
    public void clearVedioCache(Context context) {
        deleteFiles(vedioDir());
    }

    /** Videos recorded by the app. */
    public void clearVedioCache2(Context context) {
        deleteFiles(vedio2Dir());
    }

    static File photoDir() {
        return new File(Environment.getExternalStorageDirectory(), FileUtils.PHOTO_DIR);
    }

    static File photoSmallDir(Context context) {
        return new File(context.getCacheDir(), "CompressHelper");
    }

    static File vedioDir() {
        return new File(Environment.getExternalStorageDirectory(), "videokit");
    }

    static File vedio2Dir() {
        return new File(photoDir(), "video");
    }

    /** Deletes the files directly in dir (not its sub folders). */
    private void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
