/*
 * Wraps a PopupWindow that is configured through a fluent builder. PopupWindowBuilder writes the
 * private fields of one CustomPopWindow, and create() calls build(). build inflates the layout if
 * no view was given, makes the wrap-content PopupWindow and measures the content for getHeight.
 * showAsDropDown and dissmiss do nothing until create() has run. Focusable and outside-touchable
 * both default to true.
 */
package com.renvetra.linRunShengPi.util.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A wrap-content PopupWindow around a view (or a layout), built with PopupWindowBuilder. Its
 * size is measured on create, so getHeight() is known before it is shown.
 */
public class CustomPopWindow {

    private Context mContext;
    /**
     * -1 stands for no layout id. build inflates the layout only when mContentView is null, so one
     * of the setView methods must be called before create.
     */
    private int mResLayoutId = -1;
    private View mContentView;
    private boolean mIsFocusable = true;
    private boolean mIsOutside = true;
    private PopupWindow mPopupWindow;
    private int mHeight;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public int getHeight() {
        return mHeight;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void build() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mIsFocusable);
        // A background is needed for outside touches to dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mIsOutside);
        // UNSPECIFIED lets the content take its natural size, so mHeight is its wrap-content
        // height before the window is ever shown or laid out.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mHeight = mContentView.getMeasuredHeight();
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        /**
         * Each setView clears the other source, so the last call decides what build uses.
         */
        public PopupWindowBuilder setView(int resLayoutId) {
            mCustomPopWindow.mResLayoutId = resLayoutId;
            mCustomPopWindow.mContentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            mCustomPopWindow.mResLayoutId = -1;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mIsOutside = outsideTouchable;
            return this;
        }

        /**
         * A second call to create builds a new PopupWindow on the same object, replacing the
         * earlier one.
         */
        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
