/*
 * Wraps one private SharedPreferences file chosen at creation. Reads come straight from that file,
 * with a default for absent keys. Each write or clear takes effect in memory at once and is saved
 * to disk in the background.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private SharedPreferences file, named by the caller ("user", "ad" ...).
 */
public class SharedPreferencesUtil {

    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil newInstance(Context context, String fileName) {
        return new SharedPreferencesUtil(context, fileName);
    }

    public String getString(String key) {
        // Gives null when the key is absent.
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void clearAll() {
        sp.edit().clear().apply();
    }
}
