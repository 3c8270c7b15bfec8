/*
 * Loads URLs into ImageViews, optionally with a placeholder that also stands in when loading
 * fails, and optionally cut to a circle. It also reports five cache folders' sizes as "x.xxMB"
 * text. Four of those folders come from CacheUtil's getters, and the fifth is Glide's own photo
 * cache. Only files directly inside a folder are counted. The shared instance holds no state.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;


/**
 * Image loading through Glide 3.7 (web addresses go through the app's OkHttp client, see
 * BaseApplication), and the sizes of the caches CacheUtil clears.
 */
public class GlideUtils {

    private static GlideUtils glideUtils;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static GlideUtils getGlideUtils() {
        if (glideUtils == null) {
            glideUtils = new GlideUtils();
        }
        return glideUtils;
    }

    public void loadGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** placeholderRes shows while loading and when loading fails. */
    public void loadGlide(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** The image cut to a circle. */
    public void loadCircleTransform(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CircleTransform(context)).into(imageView);
    }


    public String getCacheSize(Context context) {
        // Measures the folder Glide returns for its photo cache, not a CacheUtil folder.
        return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    public String getPhotoCacheSize(Context context) {
        return formatSize(getFolderSize(CacheUtil.photoDir()));
    }

    public String getPhotoSmallCacheSize(Context context) {
        return formatSize(getFolderSize(CacheUtil.photoSmallDir(context)));
    }

    public String getVedioCacheSize(Context context) {
        return formatSize(getFolderSize(CacheUtil.vedioDir()));
    }

    public String getVedio2CacheSize(Context context) {
        return formatSize(getFolderSize(CacheUtil.vedio2Dir()));
    }

    /** Size of the files directly in dir, the ones CacheUtil deletes. */
    private long getFolderSize(File dir) {
        long size = 0;
        // A null dir, a missing folder or a plain file gives a null listing and so a size of 0;
        // sub folders are skipped, not walked.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /** MB with two decimals, the form ClearCacheActivity writes after clearing ("0.00MB"). */
    private String formatSize(long size) {
        // Bytes are divided by 1024 twice: 1572864 bytes gives 1.50 and so "1.50MB", and 0 bytes
        // gives "0.00MB".
        return String.format("%.2fMB", size / 1024f / 1024f);
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Crops the centre square first: a 300x200 source gives size 200, x 50 and y 0, which
            // takes columns 50 to 249.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a bitmap of that size from Glide's pool when one is there, and allocates a
            // new one otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The square is painted through the shader, so the circle is filled with its pixels;
            // centre and radius are both size/2, so the circle touches all four sides.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 uses this id in its cache keys, so it must stay the same for the same output
            // and differ from other transformations.
            return "GlideUtils.CircleTransform";
        }
    }
}
