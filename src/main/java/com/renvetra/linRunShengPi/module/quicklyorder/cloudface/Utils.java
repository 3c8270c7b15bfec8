package com.renvetra.linRunShengPi.module.quicklyorder.cloudface;

import android.content.Context;
import android.net.Uri;

import com.renvetra.linRunShengPi.util.UriConvertor;

/**
 * File helpers of the face-verification screens.
 */
public class Utils {

    /**
     * The file path behind a picked Uri; same as UriConvertor.getPath.
     */
    public static String getPath(Context context, Uri uri) {
        return UriConvertor.getPath(context, uri);
    }
}
