/*
 * Subclasses SmartRefreshLayout without adding behaviour. Both constructors pass straight through,
 * and the two-argument one is the one used by layout inflation.
 */
package com.renvetra.linRunShengPi.util.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's SmartRefreshLayout, used in layouts under this name.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
