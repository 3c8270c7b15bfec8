/*
 * Shows an image that can be zoomed and panned by setting the view's own scale and translation
 * rather than an image matrix. Gestures are ignored until enable() is called. After that,
 * onTouchEvent feeds each event to a ScaleGestureDetector and a GestureDetector that share mScale:
 * pinching clamps it to 1..4, scrolling moves the view only while zoomed, and a double tap resets
 * it. animaFrom and animaTo use transformTo to compute the scale and offset that lay this view
 * over a rectangle from getImageViewInfo. The pivot sits at the top-left during these animations
 * and returns to the center afterwards.
 */
package com.renvetra.linRunShengPi.util.customview.photoView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for a full-size preview: after enable() it zooms with two fingers (1x to 4x),
 * pans while zoomed and resets on a double tap; animaFrom grows it out of a small view's place
 * (getImageViewInfo) and animaTo shrinks it back there.
 */
public class PhotoView extends ImageView {

    private static final int ANIMA_DURATION = 300;
    private static final float MAX_SCALE = 4f;

    private boolean isEnable;
    /**
     * The current zoom shared by both detectors; 1 means unzoomed, and onScale keeps it within [1,
     * MAX_SCALE].
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply and the product is clamped, e.g. 3.5 * 1.4 = 4.9 becomes
                // 4, and 1.2 * 0.5 = 0.6 becomes 1.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                // At 1x the pan offset is cleared, so the image returns to its place.
                if (mScale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // distanceX and distanceY are the old position minus the new one, so they are
                    // subtracted to make the view follow the finger.
                    setTranslationX(getTranslationX() - distanceX);
                    setTranslationY(getTranslationY() - distanceY);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    /** Turns on the zoom and pan gestures. */
    public void enable() {
        isEnable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            // A multi-finger or zoomed gesture is not a click.
            if (event.getPointerCount() > 1 || mScale > 1f) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void reset() {
        mScale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0);
        setTranslationY(0);
    }

    /** The on-screen place of imageView. */
    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
    }

    /** Grows this view from info's place to its own. */
    public void animaFrom(final Info info) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet (it was GONE): start once it is.
            post(new Runnable() {
                @Override
                public void run() {
                    // The posted retry runs once; if the view still has no size at that point, the
                    // animation is skipped.
                    if (getWidth() != 0 && getHeight() != 0) {
                        animaFrom(info);
                    }
                }
            });
            return;
        }
        reset();
        float[] t = transformTo(info);
        // With the pivot at 0,0, scale and translation map the top-left corner directly, which is
        // what the offsets from transformTo assume.
        setPivotX(0);
        setPivotY(0);
        setScaleX(t[0]);
        setScaleY(t[1]);
        setTranslationX(t[2]);
        setTranslationY(t[3]);
        // The view starts exactly over info's rectangle and animates to its natural place. At the
        // end, the pivot returns to the center so that pinch zoom scales about the middle.
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .setDuration(ANIMA_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setPivotX(getWidth() / 2f);
                setPivotY(getHeight() / 2f);
            }
        }).start();
    }

    /** Shrinks this view into info's place, then runs completeCallBack. */
    public void animaTo(Info info, final Runnable completeCallBack) {
        reset();
        // With no target or no size, the callback runs at once on the calling thread, with no
        // animation.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            completeCallBack.run();
            return;
        }
        float[] t = transformTo(info);
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .setDuration(ANIMA_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
                setPivotX(getWidth() / 2f);
                setPivotY(getHeight() / 2f);
                completeCallBack.run();
            }
        }).start();
    }

    /** scaleX, scaleY, translationX, translationY that put this view onto info's place. */
    private float[] transformTo(Info info) {
        Info own = getImageViewInfo(this);
        // For a 1080x1920 view at (0,0) and a 270x480 target at (100,200), this gives sx 0.25, sy
        // 0.25, tx 100 and ty 200. When the aspect ratios differ, sx and sy differ and the view is
        // stretched.
        float sx = info.mRect.width() / getWidth();
        float sy = info.mRect.height() / getHeight();
        return new float[]{sx, sy, info.mRect.left - own.mRect.left, info.mRect.top - own.mRect.top};
    }
}
