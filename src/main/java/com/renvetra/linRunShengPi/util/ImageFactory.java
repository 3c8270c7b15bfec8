package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class ImageFactory {

    /**
     * The file behind a camera (file://) or gallery (content://) Uri; null when it has no path.
     */
    public static File getFileFromMediaUri(Context context, Uri uri) {
        String path = UriConvertor.getPath(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * The image at path, decoded; null when it cannot be read (yet).
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
