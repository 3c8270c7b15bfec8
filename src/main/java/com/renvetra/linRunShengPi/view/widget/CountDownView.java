/*
 * A send-code button that counts down once clicked. A click asks the optional listener's before()
 * whether to start. If allowed, it starts a one-second CountDownTimer, disables the view and calls
 * start(). Each tick rewrites the text with the seconds left. onFinish re-enables the view,
 * restores the prompt and calls finish().
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.renvetra.linRunShengPi.R;

public class CountDownView extends AppCompatTextView implements View.OnClickListener {

    private boolean mCounting = false;

    private int mCount ;

    private int mCountingTextColor;

    private CountDownTimer mCountDownTimer;

    private OnCountListener mOnCountListener;

    public void setOnCountListener(OnCountListener onCountListener) {
        mOnCountListener = onCountListener;
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        // Styleable index 0 is the countdown length in seconds, default 60; it is read only here
        // and fixed into the timer below.
        mCount = typedArray.getInteger(0, 60);
        mCountingTextColor = typedArray.getColor(1, Color.GRAY);
        typedArray.recycle();

        // Total length is mCount seconds in milliseconds, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag turns on at the first tick, not at the click, so isCounting() can
                // briefly return false right after a click.
                mCounting = true;
                // Integer division truncates, e.g. 59,400 ms left shows 59.
                CountDownView.this.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                mCounting = false;
                CountDownView.this.setEnabled(true);
                CountDownView.this.setText("获取验证码");
                if (mOnCountListener != null) {
                    mOnCountListener.finish();
                }
            }
        };

        setOnClickListener(this);
    }

    public boolean isCounting() {
        return mCounting;
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click starts the countdown.
        boolean canStart = true;
        if (mOnCountListener != null) {
            canStart = mOnCountListener.before();
        }
        if (canStart) {
            mCountDownTimer.start();
            // Disabling the view blocks further clicks until onFinish re-enables it.
            CountDownView.this.setEnabled(false);
            if (mOnCountListener != null) {
                mOnCountListener.start();
            }
        }
    }

    public interface OnCountListener {
        boolean before();

        void start();

        void finish();

        void cancel();
    }

    /**
     * CountDownTimer.cancel stops ticks without running onFinish, so the view stays disabled,
     * keeps its last text and mCounting stays true.
     */
    public void cancel() {
        if (mCountDownTimer != null ) {
            mCountDownTimer.cancel();
        }
    }
}
