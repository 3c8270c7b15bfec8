// Stand-in for lzy ImagePicker's NavigationBarChangeListener: watches the window layout and tells
// when the navigation bar appears (with its size) or disappears.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftInputStateChangeListener {
        void onNavigationBarShow(int orientation, int height);

        void onNavigationBarHide(int orientation);
    }

    private final Activity activity;
    /** 2: the bar sits at the right edge (its width is measured); otherwise at the bottom. */
    private final int orientation;
    private OnSoftInputStateChangeListener listener;
    private boolean showing;

    private NavigationBarChangeListener(Activity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    public static NavigationBarChangeListener with(Activity activity, int orientation) {
        NavigationBarChangeListener l = new NavigationBarChangeListener(activity, orientation);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(l);
        return l;
    }

    public void setListener(OnSoftInputStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        int size = orientation == 2 ? real.x - frame.right : real.y - frame.bottom;
        if (size > 0 && !showing) {
            showing = true;
            if (listener != null) listener.onNavigationBarShow(orientation, size);
        } else if (size <= 0 && showing) {
            showing = false;
            if (listener != null) listener.onNavigationBarHide(orientation);
        }
    }
}
