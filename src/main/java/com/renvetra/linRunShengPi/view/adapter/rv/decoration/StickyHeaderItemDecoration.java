/*
 * Draws grouped section headers for a RecyclerView and keeps the current group's header pinned at
 * the top. The IGroup given to the Builder decides which adapter positions open a group and what
 * header text they show. getItemOffsets reserves a header band above each group's first item and a
 * divider below every item. onDraw paints those bands and texts beneath the children. onDrawOver
 * paints the pinned header over them, pushing it up as the next group's header approaches.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.IGroup;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Neither band paint gets a color in initPaint, so both paint with Paint's default black until
     * a color is set.
     */
    private Paint mHeaderPaint;
    private Paint mDividerPaint;
    private Paint mTextPaint;
    private int mHeaderHeight;
    private int mDividerHeight;
    /**
     * Supplies group boundaries and header text. The positions passed to it come from
     * getChildAdapterPosition.
     */
    private IGroup mAdapter;
    /**
     * Starts at 0, which matches no GRAVITY_ constant, so the text sits at the band's left edge
     * until setGravity is called.
     */
    private int mGravity;
    /**
     * Ignored while gravity matches no GRAVITY_ constant, because computeBaselineX then returns 0.
     */
    private int mOffset;

    /**
     * header文字的对齐方式：左、中、右
     */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_RIGHT = 3;

    /**
     * The constructor is private, so construction goes through the Builder with its adapter.
     */
    private StickyHeaderItemDecoration(IGroup adapter) {
        mAdapter = adapter;
        initPaint();
    }

    private void initPaint() {
        mHeaderPaint = new Paint();
        mHeaderPaint.setAntiAlias(true);
        mHeaderPaint.setStyle(Paint.Style.FILL);

        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // Text is drawn 50 pixels high until setTextSize is called.
        mTextPaint.setTextSize(50);
    }

    private void setHeaderColor(int color) {
        mHeaderPaint.setColor(color);
    }

    private void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
    }

    private void setTextColor(int textColor) {
        mTextPaint.setColor(textColor);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    private void setGravity(int gravity) {
        mGravity = gravity;
    }

    private void setOffset(int offset) {
        mOffset = offset;
    }

    private void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    private void setDividerColor(int color) {
        mDividerPaint.setColor(color);
    }

    /**
     * Returns the text x, relative to the band's left edge, for a band of the given width. The
     * offset moves text away from the left or right edge, or shifts centred text to the right. For
     * example, width 1000, text 200, offset 0 and centre gravity give 400.
     */
    private int computeBaselineX(int width, String text) {
        float textWidth = mTextPaint.measureText(text);
        int baselineX = 0;
        switch (mGravity) {
            case GRAVITY_LEFT:
                baselineX = mOffset;
                break;
            case GRAVITY_CENTER:
                baselineX = (int) (width / 2 - textWidth / 2f + mOffset);
                break;
            case GRAVITY_RIGHT:
                baselineX = (int) (width - textWidth - mOffset);
                break;
        }

        return baselineX;
    }

    /**
     * Returns the baseline that centres the font box on centerY, where FontMetricsInt.top is
     * negative. For example, top -40 and bottom 10 at centerY 100 give 100 - (-15) = 115.
     */
    private int computeBaselineY(int centerY) {
        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        return centerY - (fm.bottom + fm.top) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Only a group's first item gets header space. Every item, including the last, gets a
        // divider below.
        if (mAdapter.isFirstItemOfGroup(position)) {
            outRect.top = mHeaderHeight;
        }
        outRect.bottom = mDividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Both layers are painted before the children, so they show only in the gaps that
        // getItemOffsets reserved.
        drawHeader(c, parent, state);
        drawDivider(c, parent, state);
    }

    private void drawHeader(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are checked, so a group's in-list header is drawn only while its
        // first item is laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            if (mAdapter.isFirstItemOfGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The band fills the reserved gap above the child, ending where its top margin
                // begins.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mHeaderHeight;
                c.drawRect(left, top, right, bottom, mHeaderPaint);

                String text = mAdapter.itemAsHeader(position);
                // The text is placed within the padded width and centred vertically in the band.
                c.drawText(text, left + computeBaselineX(right - left, text), computeBaselineY((top + bottom) / 2), mTextPaint);
            }
        }
    }

    private void drawDivider(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each divider sits directly under the child's bottom margin, in the space that
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            c.drawRect(left, top, right, bottom, mDividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // With fewer than two attached children, no header is pinned.
        if (parent.getChildCount() >= 2) {
            View firstView = parent.getChildAt(0);
            View secondView = parent.getChildAt(1);
            int firstPos = parent.getChildAdapterPosition(firstView);
            int secondPos = parent.getChildAdapterPosition(secondView);

            mAdapter.isFirstItemOfGroup(firstPos);
            boolean secondItemIsHeader = mAdapter.isFirstItemOfGroup(secondPos);

            // The pinned text is whatever itemAsHeader returns for the first attached child's
            // position.
            String text = mAdapter.itemAsHeader(firstPos);
            // When the second child does not open a group, the pinned band sits fixed from y 0 to
            // the header height.
            if (!secondItemIsHeader) {
                c.drawRect(left, 0, right, mHeaderHeight, mHeaderPaint);
                c.drawText(text, left + computeBaselineX(right - left, text), computeBaselineY(mHeaderHeight / 2), mTextPaint);
            } else {
                // 下一分组的header接近顶部时，将当前吸顶header向上推出
                int top = mHeaderHeight * 2 - secondView.getTop();
                // The next group's header band ends at secondView.getTop(), so top becomes
                // non-negative once that band's upper edge reaches the pinned band's lower edge.
                // For example, height 100 and a second top of 150 give top 50. The band is then
                // drawn from -50 to 50, with the text centred on the visible span 0 to 50, at y
                // 25.
                if (top >= 0) {
                    c.drawRect(left, -top, right, mHeaderHeight - top, mHeaderPaint);
                    c.drawText(text, left + computeBaselineX(right - left, text), computeBaselineY((mHeaderHeight - top) / 2), mTextPaint);
                } else {
                    // A negative top means the next header is still lower down. For example, a
                    // second top of 250 gives -50, and the band is drawn unshifted from 0 to 100.
                    c.drawRect(left, 0, right, mHeaderHeight, mHeaderPaint);
                    c.drawText(text, left + computeBaselineX(right - left, text), computeBaselineY(mHeaderHeight / 2), mTextPaint);
                }
            }
        }
    }

    /**
     * Each setter forwards to the decoration and returns this. build returns that same instance,
     * so later setter calls still affect it.
     */
    public static class Builder {
        private StickyHeaderItemDecoration decoration;

        public Builder(IGroup adapter) {
            decoration = new StickyHeaderItemDecoration(adapter);
        }

        public Builder setTextColor(int textColor) {
            decoration.setTextColor(textColor);
            return this;
        }

        public Builder setTextSize(int textSize) {
            decoration.setTextSize(textSize);
            return this;
        }

        public Builder setHeaderColor(int color) {
            decoration.setHeaderColor(color);
            return this;
        }

        public Builder setHeaderHeight(int height) {
            decoration.setHeaderHeight(height);
            return this;
        }

        /**
         * Expects GRAVITY_LEFT, GRAVITY_CENTER or GRAVITY_RIGHT. Any other value puts the text at
         * the left edge and ignores the offset.
         */
        public Builder setGravity(int gravity) {
            decoration.setGravity(gravity);
            return this;
        }

        public Builder setOffset(int offset) {
            decoration.setOffset(offset);
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            decoration.setDividerHeight(dividerHeight);
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            decoration.setDividerColor(dividerColor);
            return this;
        }

        public StickyHeaderItemDecoration build() {
            return decoration;
        }
    }

}
