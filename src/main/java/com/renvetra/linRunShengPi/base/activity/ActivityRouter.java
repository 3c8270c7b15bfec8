package com.renvetra.linRunShengPi.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen with the given extras (null for none).
 */
public class ActivityRouter {

    public static void routeTo(Activity from, Class<?> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    /**
     * The result comes back to {@code from}'s onActivityResult with requestCode.
     */
    public static void routeTo(Activity from, Class<?> to, int requestCode, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
