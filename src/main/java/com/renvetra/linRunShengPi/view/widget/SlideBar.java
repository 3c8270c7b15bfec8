/*
 * A vertical index bar that draws its tags in equal slots from top to bottom and highlights the
 * one under the finger. A touch maps its y position to a slot, reports the tag only when the slot
 * changes, and clears the highlight when the finger lifts. mChoose is shared by onDraw and
 * onTouchEvent and is the only touch state.
 */
package com.renvetra.linRunShengPi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical letter index: the tags (A to Z unless setTags gives others) are drawn evenly down
 * the bar; touching or sliding over one reports it to the OnLetterChangedListener, once per
 * change of tag.
 */
public class SlideBar extends View {

    private String[] mTags = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnLetterChangedListener mOnLetterChangedListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no tag is chosen, so none is drawn highlighted.
     */
    private int mChoose = -1;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTags(String[] tags) {
        // With an empty array, nothing is drawn and touches are not consumed.
        mTags = tags;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        mOnLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTags.length == 0) {
            return;
        }
        // Each tag gets an equal slot; a height of 520 px with 26 tags gives 20 px each.
        float itemHeight = (float) getHeight() / mTags.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mTags.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3F85F7") : Color.parseColor("#666666"));
            // The baseline is set so each tag sits centred in its slot, using the same
            // ascent/descent offset as a centred line.
            float y = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mTags[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTags.length == 0) {
            return false;
        }
        // y is scaled to a slot index. With a height of 520 and 26 tags, y = 45 gives 45 / 520 *
        // 26 = 2.25, so index 2, "C". Touches above or below the bar are clamped to the first or
        // last tag.
        int index = (int) (event.getY() / getHeight() * mTags.length);
        index = Math.max(0, Math.min(mTags.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within the same slot does not call the listener again.
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mOnLetterChangedListener != null) {
                        mOnLetterChangedListener.onLetterChanged(mTags[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight without reporting anything.
                mChoose = -1;
                invalidate();
                return true;
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(event);
    }
}
