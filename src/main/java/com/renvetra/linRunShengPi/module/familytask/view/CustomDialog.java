package com.renvetra.linRunShengPi.module.familytask.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing a given view, sized from dimension resources. Built with
 * new CustomDialog.Builder(context).style(..).heightDimenRes(..).widthDimenRes(..)
 * .cancelTouchout(..).view(..).build().
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = builder.width;
            lp.height = builder.height;
            window.setAttributes(lp);
        }
    }

    public static final class Builder {
        private Context context;
        private int resStyle;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            this.height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            this.width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
