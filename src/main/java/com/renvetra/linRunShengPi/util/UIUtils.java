/*
 * Layout helpers that change a view's padding, size or margins directly through its layout params.
 * The status bar height comes from the platform dimen resource and feeds the toolbar padding
 * helper. The ratio helpers post their work so it runs after the view has been laid out and has a
 * real width or height.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    public static int getStatusBarHeight(Context context) {

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setPaddingOfToolbarAddStatusBarHeight(Context context, View view) {
        // Replaces all four paddings: top becomes the status bar height and the rest become zero.
        view.setPadding(0, getStatusBarHeight(context), 0, 0);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed height grows by the padding, once per call; a wrap_content one grows by itself.
        if (params.height > 0)
            params.height += getStatusBarHeight(context);
        view.setLayoutParams(params);
    }

    /**
     * 设置 view 的高度
     *
     * @param view
     * @param radio height/width
     */
    public static void setHeightByRadio(final View view, final float radio) {
        // Posted so it runs after layout; read any earlier, getWidth could still be 0 and the
        // height would become 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                int desireWidth = view.getWidth();
                // Adding 0.5 before truncating rounds to the nearest pixel, e.g. width 301 at
                // ratio 0.75 gives 225.75 + 0.5 → 226.
                int desireHeight = (int) (desireWidth * radio + 0.5f);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = desireHeight;
                view.setLayoutParams(params);
            }
        });
    }

    public static void setWidthByRadio(final View view, final float radio) {
        view.post(new Runnable() {
            @Override
            public void run() {
                int disireHeight = view.getHeight();
                // Same rounding with the roles swapped: the height times the ratio gives the
                // width.
                int disireWidth = (int) (disireHeight * radio + 0.5f);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = disireWidth;
                view.setLayoutParams(params);
            }
        });
    }

    public static void clearMargin(View view) {
        // The cast requires margin-capable layout params; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        view.setLayoutParams(params);
    }

}
