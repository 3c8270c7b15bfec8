/*
 * Draws a filled red wave band clipped to the view and animates it. onMeasure stores the size and
 * how many wavelengths cover the width. Each animator update rebuilds the shared path through
 * setPath from the current horizontal and vertical offsets, then invalidates; onDraw only fills
 * that path. The horizontal animator loops forever so the wave scrolls sideways, the vertical one
 * moves the baseline once, and detaching cancels both.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private int mWaveWidth = 900;//每两个节点的距离
    private int mWaveAmplitude = 200;//振幅
    private int mDuration = 3000;//动画时间

    private Path mPath;
    private Paint mPaint;
    private int mWidth,mHeight;

    private int mWaveCount;//波浪个数
    private int mOffsetX,mOffsetY;//偏移量

    private AnimatorSet mAnimatorSet;

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
    }

    public WaveView(Context context) {
        this(context,null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        //向上取整
        mWaveCount = (int) Math.ceil(mWidth * 1.0 / mWaveWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath,mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 绘制波浪path
     * @param offsetX 偏移量X
     * @param offsetY 偏移量Y
     */
    private void setPath(int offsetX,int offsetY){
        int halfWave = mWaveWidth / 2;
        mPath.reset();
        //从负2开始，为了确保左边有波浪
        mPath.moveTo(offsetX + mWaveWidth * -2,offsetY);
        // offsetX runs up to two wavelengths, so starting two to the left keeps the left edge
        // covered; each quadTo spans one wavelength with its control point half-way, alternating
        // above and below the baseline by the amplitude.
        for (int i = -2; i < mWaveCount; i ++){
            mPath.quadTo(offsetX + halfWave +i * mWaveWidth,i % 2 == 0 ? offsetY - mWaveAmplitude : offsetY + mWaveAmplitude,offsetX + mWaveWidth +i * mWaveWidth,offsetY);
        }
        // Dropping to the bottom edge on both ends makes the fill cover everything below the wave
        // line.
        mPath.lineTo(offsetX + mWaveCount * mWaveWidth,mHeight);
        mPath.lineTo(offsetX - mWaveWidth * 2,mHeight);
        mPath.close();
        // Intersecting with the view rectangle trims the extra wavelengths drawn outside the
        // bounds.
        Path path = new Path();
        path.addRect(0,0,mWidth,mHeight, Path.Direction.CCW);
        //计算相交部分
        mPath.op(path, Path.Op.INTERSECT);
    }

    /**
     * 开始从下往上的动画
     * @param fromOffsetY 起始位置
     * @param toOffsetY 终点位置
     */
    public void startBottomToTopAnimation(int fromOffsetY,int toOffsetY){
        // The default call goes from mHeight + amplitude to -amplitude, so the wave starts fully
        // below the view and ends with its troughs at the top edge, covering it.
        if (fromOffsetY < toOffsetY){
            throw new IllegalArgumentException("fromOffsetY 必须大于 toOffsetY");
        }
        // Two wavelengths is one crest-and-trough period, so each repeat ends on the same shape it
        // started with and shows no jump.
        ValueAnimator anmitor1 = ValueAnimator.ofInt(0, mWaveWidth * 2);
        anmitor1.setRepeatCount(ValueAnimator.INFINITE);
        anmitor1.setInterpolator(new LinearInterpolator());
        anmitor1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mOffsetX = (int) valueAnimator.getAnimatedValue();
                setPath(mOffsetX,mOffsetY);
                invalidate();
            }
        });

        // Runs once; the set keeps going through the repeating horizontal animator, so the wave
        // keeps scrolling at its final height.
        ValueAnimator anmitor2 = ValueAnimator.ofInt(fromOffsetY,toOffsetY);
        anmitor2.setInterpolator(new LinearInterpolator());
        anmitor2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mOffsetY = (int) valueAnimator.getAnimatedValue();
                setPath(mOffsetX,mOffsetY);
                invalidate();
            }
        });

        // Cancelled first so the old listeners stop writing offsets alongside the new ones.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        mAnimatorSet = animatorSet;
        animatorSet.playTogether(anmitor1,anmitor2);
        animatorSet.setDuration(mDuration);
        animatorSet.start();
    }

    /**
     * 默认开始从下往上的动画
     */
    public void startBottomToTopAnimation(){
        startBottomToTopAnimation(mHeight + mWaveAmplitude,-mWaveAmplitude);
    }
}
