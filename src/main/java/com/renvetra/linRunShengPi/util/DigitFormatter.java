package com.renvetra.linRunShengPi.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal input and output with a fixed number of fraction digits.
 */
public class DigitFormatter {

    /**
     * A filter that refuses an edit leaving more than n digits after the decimal point.
     */
    public static InputFilter newNDecimaltInputFilter(final int n) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && result.length() - dot - 1 > n) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * value rounded half-up to n fraction digits, e.g. (33.3333f, 2) gives "33.33".
     */
    public static String toNDecimalt(float value, int n) {
        return new BigDecimal(Float.toString(value)).setScale(n, RoundingMode.HALF_UP).toPlainString();
    }
}
