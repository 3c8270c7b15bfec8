package com.renvetra.linRunShengPi.util;

import android.widget.Toast;

import com.renvetra.linRunShengPi.BaseApplication;

/**
 * Shows a toast without a Context: the application context is used, so it works from presenters
 * and observers too.
 */
public class ToastUtil {

    public static void showToast(String msg, int duration) {
        Toast.makeText(BaseApplication.getInstance(), msg, duration).show();
    }
}
