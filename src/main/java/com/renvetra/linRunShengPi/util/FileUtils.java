/*
 * Reads an asset's text and writes bitmaps as JPEG files into PHOTO_DIR on external storage, the
 * folder CacheUtil.photoDir also names; the mount check tells whether that storage is present.
 * Neither method passes an IOException on: a failed read gives "", and a failed write still
 * returns the path.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** Folder of the app's own photos on external storage (as BaseActivity.getDir). */
    static final String PHOTO_DIR = "linRunShenPI";

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The text of an asset file (UTF-8).
     */
    public static String readJsonFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1, so an asset of any length is read
            // whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding only after all bytes are collected keeps a UTF-8 character that is split
            // across two chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes bitmap as a JPEG named name into the photo folder; returns the file's path.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 of 100; the name is used as given, so a name without ".jpg" gives a file
            // without that extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
