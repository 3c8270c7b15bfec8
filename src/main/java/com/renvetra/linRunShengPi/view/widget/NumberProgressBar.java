/*
 * Draws a horizontal progress bar in one onDraw pass: a rounded border, an inset background, a
 * fill clipped to a rounded rectangle, and a centered percentage label. The label switches color
 * where it crosses the fill. One shared Paint serves every step, and each step sets only the
 * style, color or size it needs. That makes the call order in onDraw significant. Sizes come from
 * onMeasure. setCurProgress clamps the value, refreshes the label and requests a redraw. The other
 * setters only store values, which take effect at the next draw.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvetra.linRunShengPi.R;

public class NumberProgressBar extends View {

    /**
     * Border stroke width in pixels; also sets how far the border and background are inset.
     */
    private int mBorderWidth = 3;
    /**
     * Inset of the progress fill and its rounded clip from each view edge.
     */
    private int mGap;
    private int mRadius;
    private int mMaxProgress = 100;
    private int mCurProgress;
    private int mBorderColor = 0xFFFF0000;
    private int mBackgroundColor = 0xFFFFFFFF;
    private int mProgressColor = 0xFFFF0000;
    private int mTextColor;
    private int mTextSize;

    private String mText;

    /**
     * Captured in onMeasure and used by every draw step and bitmap size.
     */
    private int mWidth;
    private int mHeight;

    private Paint mPaint;

    private Context mContext;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar);
        // Styleable indices: 4 is max (default 100), 2 is progress (default 0). Unlike
        // setCurProgress, this value is not clamped.
        mMaxProgress = typedArray.getInteger(4, 100);
        mCurProgress = typedArray.getInteger(2, 0);
        mBorderColor = typedArray.getColor(1, 0xFFFF0000);
        mBackgroundColor = typedArray.getColor(0, 0xFFFFFFFF);
        mProgressColor= typedArray.getColor(5, 0xFFFF0000);
        mTextColor = typedArray.getColor(7, 0xFFFFFFFF);
        mGap = typedArray.getDimensionPixelSize(3, 5);
        mRadius = typedArray.getDimensionPixelSize(6, 0);
        mTextSize = typedArray.getDimensionPixelSize(8, 10);
        typedArray.recycle();

        // The label shows the raw progress number, not a ratio of max; 30 of 60 reads "30%".
        mText = mCurProgress + "%";
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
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

        // The border goes first, then the background inside it, then the fill, then the text on
        // top.
        drawBorder(canvas);

        drawBackground(canvas);

        drawProgress(canvas);

        drawText(canvas);
    }


    private void drawBorder(Canvas canvas) {
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBorderColor);
        // The stroke is centered on the rect edge, so with width 3 it covers 1.5 to 4.5 px from
        // the view edge, and the background starting at 6 px sits inside it.
        RectF rectF = new RectF(mBorderWidth, mBorderWidth, mWidth - mBorderWidth, mHeight - mBorderWidth);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
    }

    private void drawBackground(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        RectF rectF = new RectF(mBorderWidth * 2, mBorderWidth * 2, mWidth - mBorderWidth * 2, mHeight - mBorderWidth * 2);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        // The fill width is the progress share of the inner width; 40 of 80 on a 300 px view with
        // gap 20 gives 130 px.
        float rectWidth = 1.0f * mCurProgress / mMaxProgress * (mWidth - 2 * mGap);
        float rectHeight = mHeight - 2 * mGap;

        Path path = new Path();
        path.addRect(mGap, mGap, mGap + rectWidth, mGap + rectHeight, Path.Direction.CCW);

        Path roundPath = new Path();
        roundPath.addRoundRect(new RectF(mGap, mGap, mWidth - mGap, mHeight - mGap), mRadius, mRadius, Path.Direction.CCW);

        // Intersecting with the rounded rect makes the fill's ends follow the corner radius
        // instead of square corners.
        path.op(roundPath, Path.Op.INTERSECT);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressColor);
        canvas.drawPath(path, mPaint);
    }

    private void drawText(Canvas canvas) {
        if (mText != null) {
            mPaint.setTextSize(mTextSize);
            mPaint.setColor(mTextColor);
            // Relies on the text size just set on mPaint, because competeBaselineXY measures with
            // mPaint.
            int[] baseline = competeBaselineXY();

            // Draws the whole label in the text color. The overlay below covers only the part over
            // the fill, in the background color, so the label stays readable on both areas.
            canvas.drawText(mText, baseline[0], baseline[1], mPaint);

            Bitmap textBitmap = generateBmpOfPartWords();

            // A fresh full-size bitmap is built on every draw.
            canvas.drawBitmap(textBitmap, 0, 0, mPaint);
        }
    }

    private Bitmap generateBmpOfPartWords() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int[] baseine = competeBaselineXY();

        Canvas textCanvas = new Canvas();
        Bitmap textBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        textCanvas.setBitmap(textBitmap);
        paint.setColor(mBackgroundColor);
        paint.setTextSize(mTextSize);
        textCanvas.drawText(mText, baseine[0], baseine[1], paint);

        Canvas progressCanvas = new Canvas();
        Bitmap progressBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        progressCanvas.setBitmap(progressBitmap);
        // The mask color does not matter; DST_IN below uses only this bitmap's alpha.
        paint.setColor(Color.GREEN);
        // The edge matches the fill edge in drawProgress. For example, 25 of 100 on a 220 px view
        // with gap 10 gives x = 60.
        float x = mGap + mCurProgress * 1.0f / mMaxProgress * (mWidth - 2 * mGap);
        progressCanvas.drawRect(0, 0, x, mHeight, paint);

        Canvas resultCanvas = new Canvas();
        Bitmap resultBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        resultCanvas.setBitmap(resultBitmap);
        // The paint has no transfer mode yet, so the text bitmap is copied as is.
        resultCanvas.drawBitmap(textBitmap, 0, 0, paint);

        // DST_IN keeps the text pixels only where the progress mask is opaque, leaving the label
        // clipped to the filled part.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        resultCanvas.drawBitmap(progressBitmap, 0, 0, paint);
        return resultBitmap;
    }

    private int[] competeBaselineXY() {
        int[] baseline = new int[2];
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // X centers the measured text width. Y centers the glyph box between the top and bottom
        // metrics; with height 100, top -28 and bottom 8 it gives 50 - (-10) = 60.
        int baselineX = (int) (mWidth / 2 - mPaint.measureText(mText) / 2);
        int baselineY = mHeight / 2 - (fontMetricsInt.bottom + fontMetricsInt.top) / 2;
        baseline[0] = baselineX;
        baseline[1] = baselineY;
        return baseline;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * This and the setters below only store the value; nothing redraws until something else
     * invalidates the view.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public int getCurProgress() {
        return mCurProgress;
    }

    /**
     * Only values above max are clamped; lower values, including negatives, are stored as given.
     * postInvalidate lets this be called off the UI thread.
     */
    public void setCurProgress(int curProgress) {
        if (curProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        } else {
            mCurProgress = curProgress;
        }
        mText = mCurProgress + "%";
        postInvalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public int getGap() {
        return mGap;
    }

    public void setGap(int gap) {
        mGap = gap;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
