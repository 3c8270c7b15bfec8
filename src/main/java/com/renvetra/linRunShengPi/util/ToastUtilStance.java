package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Single instance toast helper: showToast shows a short toast with the given text.
 */
public class ToastUtilStance {

    private static ToastUtilStance toastUtil;

    private ToastUtilStance() {
    }

    public static ToastUtilStance getToastUtil() {
        if (toastUtil == null) {
            toastUtil = new ToastUtilStance();
        }
        return toastUtil;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
