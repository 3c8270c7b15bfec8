/*
 * Draws a ring-shaped progress indicator with the rounded percentage centred inside it. The
 * constructor reads size, colours and progress from layout attributes and builds the two paints.
 * onMeasure caches the view size, and onDraw then paints a full background circle, the progress
 * arc over it, and the percent text on top, all centred on that cached size. updateProgress caps
 * the value at the maximum and requests a redraw, so the ring is rebuilt from the current fields
 * at each draw.
 */
package com.renvetra.linRunShengPi.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvetra.linRunShengPi.R;

/**
 * 此类实现显示进度百分比的环形进度条
 * <p/>
 */
public class NumberRingProgressBar extends View {

    /**
     * 用于绘制环形的画笔
     */
    private Paint mPaint;
    /**
     * 用于绘制文字的画笔
     */
    private Paint mTextPaint;
    /**
     * 进度值
     */
    private int mCurProgress;
    /**
     * 进度的最大值
     */
    private int mMaxProgress;
    /**
     * 绘制的百分比字体的字号大小
     */
    private int mTextSize;
    /**
     * 百分比字体的颜色
     */
    private int mTextColor;
    /**
     * 环形进度条的颜色
     */
    private int mProgressColor;
    /**
     * 环形第二进度条的颜色
     */
    private int mSecondaryProgressColor;
    /**
     * 环的宽度
     */
    private int mRingWidth;
    /**
     * 半径大小
     */
    private int mRadius;
    /**
     * view的宽高
     */
    private int mWidth;
    private int mHeight;

    public NumberRingProgressBar(Context context) {
        this(context, null);
    }

    public NumberRingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors funnel here, so the attribute defaults below apply
     * whenever a value is absent from the layout.
     */
    public NumberRingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NumberRingProgressBar);
        // 按 R.styleable.NumberRingProgressBar 中的属性下标读取
        mMaxProgress = attributes.getInteger(1, 100);
        mCurProgress = attributes.getInteger(0, 0);
        mTextSize = attributes.getDimensionPixelSize(7, 10);
        mTextColor = attributes.getColor(6, -1);
        mProgressColor = attributes.getColor(2, -7829368);
        mSecondaryProgressColor = attributes.getColor(5, -3355444);
        mRingWidth = attributes.getDimensionPixelSize(4, 20);
        mRadius = attributes.getDimensionPixelSize(3, 30);
        attributes.recycle();
        // Only the upper bound is enforced: a starting progress above the maximum is pulled down
        // to it, while values below zero pass through unchanged.
        if (mCurProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        }
        // Paints are built after the attributes are read because their stroke width, text size and
        // colour come from those fields.
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);// 只显示描边
        // Round caps give the progress arc rounded ends instead of square ones.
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
        // Cached because every drawing helper centres on half of these values; until the first
        // measure they are zero and drawing would centre on the top-left corner.
        mWidth = this.getMeasuredWidth();
        mHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the background circle is painted first so the progress arc covers it, and
        // the text last so it stays visible above both.
        drawSecondaryProgress(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }

    /**
     * 绘制第二进度条
     *
     * @param canvas
     */
    private void drawSecondaryProgress(Canvas canvas) {
        canvas.save();
        // Moving the origin to the view centre lets the circle be drawn at (0, 0); save and
        // restore keep this translation from adding to the next step's.
        canvas.translate(mWidth / 2, mHeight / 2);
        mPaint.setColor(mSecondaryProgressColor);
        // The shared paint's colour and width are set on every draw because drawProgress changes
        // them; with the default ring width of 20 this track is 10 pixels thick, thinner than the
        // arc.
        mPaint.setStrokeWidth(mRingWidth - 10);
        canvas.drawCircle(0, 0, mRadius, mPaint);
        canvas.restore();
    }

    /**
     * 绘制当前进度条
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        canvas.translate(mWidth / 2, mHeight / 2);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mRingWidth);
        RectF rectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        // The sweep is the progress fraction of a full turn, starting at the 3 o'clock position
        // and running clockwise, e.g. 30 of 120 gives 30 / 120 * 360 = 90 degrees; the + 0.0f
        // forces float division so small fractions are not truncated to zero.
        canvas.drawArc(rectF, 0, (mCurProgress + 0.0f) / mMaxProgress * 360, false, mPaint);
        canvas.restore();
    }

    /**
     * 绘制字体
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        String text = getProgressInPercent() + " %";
        // Size and colour are reapplied before measuring so competeBaselineXY sees the same
        // metrics the text is drawn with.
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        int[] baselineYX = competeBaselineXY();
        canvas.drawText(text, baselineYX[0], baselineYX[1], mTextPaint);
    }

    // 求出 baseline x y 调用此方法时应确保 mTextPaint 已经设置了 textSize color  mHeight也有值
    private int[] competeBaselineXY() {
        // The text is rebuilt here rather than passed in, so it must match the one built in
        // drawText for the centring to line up.
        String text = getProgressInPercent() + " %";
        int[] baselineXY = new int[2];
        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        // Horizontal centring: half the view width minus half the measured text width.
        int baselineX = (int) (mWidth / 2 - mTextPaint.measureText(text) / 2);
        // Font top is negative and bottom positive, so subtracting their average from the mid
        // height centres the glyph box vertically; e.g. top -30 and bottom 8 give (8 - 30) / 2 =
        // -11, putting the baseline 11 pixels below the centre.
        int baselineY = mHeight / 2 - (fm.bottom + fm.top) / 2;
        baselineXY[0] = baselineX;
        baselineXY[1] = baselineY;
        return baselineXY;
    }


    /**
     * 返回当前进度所转换成的百分比，精度为1
     */
    private int getProgressInPercent() {
        // Rounds to the nearest whole percent, e.g. 30 of 120 gives 25.0 → 25 and 1 of 3 gives
        // 33.33 → 33.
        return Math.round((mCurProgress + 0.0f) / mMaxProgress * 100);
    }

    /**
     * 更改进度值，并刷新
     *
     * @param newProgress
     * @param max
     */
    public void updateProgress(int newProgress, int max) {
        // The new maximum is stored before the comparison so the progress is capped against it
        // rather than the old one.
        this.mMaxProgress = max;
        if (newProgress > mMaxProgress) {
            this.mCurProgress = mMaxProgress;
        } else {
            this.mCurProgress = newProgress;
        }
        invalidate();
    }

    /**
     * Keeps the current maximum; like the two-argument form it caps only values above it.
     */
    public void updateProgress(int newProgress) {
        if (newProgress > mMaxProgress) {
            this.mCurProgress = mMaxProgress;
        } else {
            this.mCurProgress = newProgress;
        }
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // Neither caps the current progress nor requests a redraw; the new ratio shows at the next
        // draw.
        this.mMaxProgress = maxProgress;
    }
}
