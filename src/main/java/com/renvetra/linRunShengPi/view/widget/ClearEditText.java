/*
 * Adds nothing to the util.customview ClearEditText and only passes each of the three standard
 * view constructors through, so layouts can name it from this package.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The login screens' name for the app's clear-icon EditText (util.customview.ClearEditText).
 */
public class ClearEditText extends com.renvetra.linRunShengPi.util.customview.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
