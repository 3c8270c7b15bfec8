package com.renvetra.linRunShengPi.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvetra.linRunShengPi.BaseApplication;

/**
 * App-wide settings (e.g. the GPS switch, the quick-order flag) in the "system" preferences file.
 */
public class SystemPreferences {

    private static final String NAME = "system";

    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when nothing is stored.
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    /**
     * null when nothing is stored.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void save(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
