package com.renvetra.linRunShengPi.module.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission helper for the update screen, which saves the downloaded APK on external
 * storage.
 */
public class PermissionUtils {

    private static final String[] SD_CARD_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when both reading and writing external storage are granted.
     */
    public static boolean isGrantSDCardReadPermission(Activity activity) {
        for (String permission : SD_CARD_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for both storage permissions; the answer arrives in the activity's
     * onRequestPermissionsResult with the given request code.
     */
    public static void requestSDCardReadPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, SD_CARD_PERMISSIONS, requestCode);
    }
}
