/*
 * Shows, hides or toggles the on-screen keyboard through the InputMethodManager looked up from the
 * given context on each call.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    /**
     * Flips the keyboard between shown and hidden; the view argument is not used.
     */
    public static void switchInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void openInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is SHOW_IMPLICIT, so the request counts as one not made directly by the user.
        imm.showSoftInput(view, 1);
    }

    public static void closeInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to the window that
        // owns the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
