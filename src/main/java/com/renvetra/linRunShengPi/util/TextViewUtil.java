/*
 * Builds a styled CharSequence for a TextView in which one range of a string gets both a text
 * color and an absolute pixel size.
 */
package com.renvetra.linRunShengPi.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextViewUtil {

    /**
     * str with the characters [start, end) drawn in color ("#rrggbb") at size px.
     */
    public static CharSequence setForegroundColorSpanAndSize(String str, int start, int end, String color, int size) {
        SpannableString spannableString = new SpannableString(str);
        // Both spans cover the same [start, end) range with SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted later at either edge is not styled. Color.parseColor throws
        // IllegalArgumentException for a color string it cannot parse.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
