package com.renvetra.linRunShengPi.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space its layout gives it instead of keeping the video's aspect.
 */
public class MyVewdioView extends VideoView {

    public MyVewdioView(Context context) {
        super(context);
    }

    public MyVewdioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVewdioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
