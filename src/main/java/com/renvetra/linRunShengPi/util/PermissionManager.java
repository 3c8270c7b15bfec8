/*
 * Treats fine and coarse location as one unit: the check passes only when both are granted, and
 * the request asks for both under the caller's code.
 */
package com.renvetra.linRunShengPi.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Location permission: checked and asked for together (fine and coarse).
 */
public class PermissionManager {

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean checkLocation(Activity activity) {
        for (String permission : LOCATION) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission that is not granted, so one denial makes the whole
                // check false.
                return false;
            }
        }
        return true;
    }

    public static void requestLocation(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, LOCATION, requestCode);
    }
}
