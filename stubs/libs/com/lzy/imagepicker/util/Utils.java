// Stand-in for lzy ImagePicker's Utils: the status bar height.
package com.lzy.imagepicker.util;

import android.content.Context;

public class Utils {

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
