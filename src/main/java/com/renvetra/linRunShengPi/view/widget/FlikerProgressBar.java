/*
 * Draws a download bar: a grey rounded track, a blue rounded fill whose width follows the
 * progress, and a status text centred over both. setProgress clamps the value and asks for a
 * redraw. onMeasure gives a default height of 36dp and otherwise follows the parent.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A download bar: a rounded bar filled to the progress (0-100) with "下载中 n%" over it, and
 * "下载完成" at 100.
 */
public class FlikerProgressBar extends View {

    private static final int MAX_PROGRESS = 100;

    private int mProgress;
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#3F85F7"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 36dp height unless the parent sets an exact height or an at-most
        // height smaller than that.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // getDefaultSize takes the whole width the parent offers for both exact and at-most specs.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives the bar round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // The fill width is proportional to progress: a 300 px view at 40 gives 300 * 40 / 100 =
        // 120 px.
        mRect.set(0, 0, getWidth() * mProgress / (float) MAX_PROGRESS, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        String text = mProgress >= MAX_PROGRESS ? "下载完成" : "下载中 " + mProgress + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically. For example, ascent -30 and descent 8 move the baseline 11 px below the
        // middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
