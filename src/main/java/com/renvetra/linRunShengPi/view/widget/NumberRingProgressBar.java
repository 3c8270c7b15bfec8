/*
 * Draws a circular progress ring centered in the view: a full thinner track circle, a progress arc
 * over it, and a centered rounded percentage label. The two ring steps share one stroke Paint and
 * reset its color and width each time. Text uses its own Paint. Both updateProgress overloads
 * clamp the value to max and invalidate. setMaxProgress only stores the value.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvetra.linRunShengPi.R;

public class NumberRingProgressBar extends View {

    private int mMaxProgress;
    private int mCurProgress;
    private int mTextSize;
    private int mTextColor;
    private int mProgressColor;
    private int mSecondaryProgressColor;
    private int mRingWidth;
    private int mRadius;

    private int mWidth;
    private int mHeight;

    private Paint mPaint;;
    private Paint mTextPaint;

    public NumberRingProgressBar(Context context) {
        this(context, null);
    }

    public NumberRingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberRingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberRingProgressBar);
        // Styleable indices: 1 max (default 100), 0 progress (default 0), 7 text size, 6 text
        // color, 2 and 5 arc and track colors, 4 ring width, 3 radius in pixels.
        mMaxProgress = typedArray.getInteger(1, 100);
        mCurProgress = typedArray.getInteger(0, 0);
        mTextSize = typedArray.getDimensionPixelSize(7, 10);
        mTextColor = typedArray.getColor(6, 0xFFFFFFFF);
        mProgressColor = typedArray.getColor(2, 0xFF888888);
        mSecondaryProgressColor = typedArray.getColor(5, 0xFFCCCCCC);
        mRingWidth = typedArray.getDimensionPixelSize(4, 20);
        mRadius = typedArray.getDimensionPixelSize(3, 30);
        typedArray.recycle();

        // Only the upper bound is enforced here.
        if (mCurProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        }

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the arc rounded tips.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mRingWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSecondaryProgress(canvas);

        drawProgress(canvas);

        drawText(canvas);
    }

    private void drawSecondaryProgress(Canvas canvas) {
        canvas.save();
        // Moving the origin to the view center lets the ring be drawn at (0,0); save/restore
        // undoes the shift for later steps.
        canvas.translate(mWidth / 2, mHeight / 2);
        mPaint.setColor(mSecondaryProgressColor);
        // The track is 10 px thinner than the arc; with a ring width of 20, the arc overhangs the
        // track by 5 px on each side.
        mPaint.setStrokeWidth(mRingWidth - 10);
        canvas.drawCircle(0, 0, mRadius, mPaint);
        canvas.restore();
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        canvas.translate(mWidth / 2, mHeight / 2);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mRingWidth);
        RectF oval = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        // The sweep starts at angle 0 (three o'clock) and runs clockwise; 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(oval, 0, (mCurProgress + 0.0f) / mMaxProgress * 360, false, mPaint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        // The label is a percentage of max, e.g. 1 of 3 becomes "33 %".
        String text = getProgressInPercent() + " %";
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        int[] baseLineXY = competeBaselineXY();

        canvas.drawText(text, baseLineXY[0], baseLineXY[1], mTextPaint);
    }

    private int[] competeBaselineXY() {
        String text = getProgressInPercent() + " %";
        int[] baseLineXY = new int[2];
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        int baseLineX = (int) (mWidth / 2 - mTextPaint.measureText(text) / 2);
        // The vertical baseline centers the glyph box between the font's top and bottom metrics,
        // as in NumberProgressBar.
        int baseLineY = mHeight / 2 - (fontMetricsInt.bottom + fontMetricsInt.top) / 2;
        baseLineXY[0] = baseLineX;
        baseLineXY[1] = baseLineY;
        return baseLineXY;
    }

    private int getProgressInPercent() {
        // Rounds to the nearest whole percent, e.g. 2 of 3 gives 66.67, which becomes 67.
        return Math.round((mCurProgress + 0.0f) / mMaxProgress * 100);
    }

    public void updateProgress(int newProgress, int max) {
        // Max is set first, so the clamp below uses the new max; invalidate() must run on the UI
        // thread.
        mMaxProgress = max;
        if (newProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        } else {
            mCurProgress = newProgress;
        }
        invalidate();
    }

    public void updateProgress(int newProgress) {
        if (newProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        } else {
            mCurProgress = newProgress;
        }
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Neither re-clamps the current progress nor redraws.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }
}
