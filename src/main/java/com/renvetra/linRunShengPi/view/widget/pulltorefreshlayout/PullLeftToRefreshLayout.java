package com.renvetra.linRunShengPi.view.widget.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a history row's horizontal image strip. The row only looks it up; it lays out
 * its content like a FrameLayout.
 */
public class PullLeftToRefreshLayout extends FrameLayout {

    public PullLeftToRefreshLayout(Context context) {
        super(context);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
