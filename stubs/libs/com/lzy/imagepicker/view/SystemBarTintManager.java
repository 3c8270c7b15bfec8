// Stand-in for the SystemBarTintManager bundled with lzy ImagePicker: colours the activity's
// status bar.
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class SystemBarTintManager {

    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** A resource id of 0 clears the tint (the bar becomes transparent). */
    public void setStatusBarTintResource(int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(res == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, res));
        }
    }
}
