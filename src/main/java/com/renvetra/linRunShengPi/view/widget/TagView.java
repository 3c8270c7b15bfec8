package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.renvetra.linRunShengPi.R;

/**
 * Text view that paints its own rounded background of radius mRadius: a color fill with a border
 * in the text color, or a bitmap with its corners cut off.
 */
public class TagView extends AppCompatTextView {
    private Bitmap mBitmap;//图片
    private Bitmap mTempBitmap;//临时
    private Canvas mTempCanvs;

    private boolean mIsDrawUseColor = false;//是否使用颜色画

    private int mRadius;//圆角
    private int mColor;

    private Paint mPaint;
    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer gives the view its own offscreen buffer, so the DST_IN composite in
        // onDraw masks only this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // A missing radius attribute gives 0 px, which means square corners.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        //圆角属性的索引
        mRadius = array.getDimensionPixelSize(6, 0);
        array.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }


    @Override
    public void setBackgroundColor(int color) {
        // Made transparent as in setBackgroundResource, so only the rounded fill of onDraw shows.
        super.setBackgroundColor(0);
        mIsDrawUseColor = true;
        mColor = color;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // The real background is read back and then made transparent through super. This keeps the
        // flag set here and leaves getBackground() non-null, so onDraw takes the custom path.
        super.setBackgroundResource(resId);
        Drawable drawable = getBackground();
        // Only a color or a bitmap resource is drawn here. Any other drawable, or none for id 0,
        // stays as the plain background and onDraw draws a plain text view.
        if (drawable instanceof ColorDrawable){//颜色绘制
            mIsDrawUseColor = true;
            mColor = ((ColorDrawable) drawable).getColor();
        }else if (drawable instanceof BitmapDrawable){//图片绘制
            mIsDrawUseColor = false;
            mBitmap = ((BitmapDrawable)drawable).getBitmap();
        }else {
            mIsDrawUseColor = false;
            mBitmap = null;
            return;
        }
        //清除设置的背景
        super.setBackgroundColor(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Allocated again whenever the measured size changes, so the mask covers the whole view.
        // A zero size allocates nothing.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && (mTempBitmap == null
                || mTempBitmap.getWidth() != getMeasuredWidth() || mTempBitmap.getHeight() != getMeasuredHeight())){
            mTempCanvs = new Canvas();
            mTempBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            mTempCanvs.setBitmap(mTempBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no background at all, or one that did not come through the setters above (a layout
        // attribute or setBackground), this draws as a plain text view.
        if (getBackground() == null || !mIsDrawUseColor && mBitmap == null){
            super.onDraw(canvas);
        }else {
            if (mIsDrawUseColor){
                mPaint.setColor(mColor);
                mPaint.setStyle(Paint.Style.FILL);
                //画矩形
                canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), mRadius, mRadius, mPaint);
                // The border is stroked in the text color over the same rounded rectangle.
                mPaint.setColor(getCurrentTextColor());
                mPaint.setStyle(Paint.Style.STROKE);
                //画边缘
                canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), mRadius, mRadius, mPaint);
            }else {
                // The whole bitmap is stretched to the view's measured bounds.
                Rect from = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                Rect to = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawBitmap(mBitmap, from, to, null);

                RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.FILL);
                //画矩形
                mTempCanvs.drawRoundRect(rectF, mRadius, mRadius, mPaint);
                // DST_IN keeps the bitmap already drawn only where the mask is opaque, cutting off
                // the corners. Red only supplies alpha and never shows.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mTempBitmap, 0, 0, mPaint);
                // Reset so the next color fill draws normally.
                mPaint.setXfermode(null);
            }
            // Text is drawn last so it sits above the background.
            super.onDraw(canvas);
        }
    }


}
