/*
 * Adds bands around RecyclerView items: a header above the first item, a divider below each item
 * except the last, and a footer below the last. getItemOffsets reserves space for each band by
 * adapter position, and onDraw fills that same space, so the two must keep matching branches and
 * heights. All settings go through the nested Builder, which configures one shared instance before
 * build hands it out.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderDividerFooterItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mHeaderPaint;
    private Paint mDividerPaint;
    private Paint mFooterPaint;

    /**
     * Heights default to 0, so a band whose height is never set reserves no space.
     */
    private int mHeaderHeight;
    private int mDividerHeight;
    private int mFooterHeight;

    /**
     * The constructor is private, so instances come only from the Builder.
     */
    private HeaderDividerFooterItemDecoration() {
        initPaint();
    }

    /**
     * All three paints start transparent, so a band given a height but no color shows as blank
     * space.
     */
    private void initPaint() {
        mHeaderPaint = new Paint();
        mHeaderPaint.setAntiAlias(true);
        mHeaderPaint.setColor(Color.TRANSPARENT);
        mHeaderPaint.setStyle(Paint.Style.FILL);

        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setColor(Color.TRANSPARENT);
        mDividerPaint.setStyle(Paint.Style.FILL);

        mFooterPaint = new Paint();
        mFooterPaint.setAntiAlias(true);
        mFooterPaint.setColor(Color.TRANSPARENT);
        mFooterPaint.setStyle(Paint.Style.FILL);
    }

    private void setHeaderColor(int color) {
        mHeaderPaint.setColor(color);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    private void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    private void setDividerColor(int color) {
        mDividerPaint.setColor(color);
    }

    private void setFooterHeight(int footerHeight) {
        mFooterHeight = footerHeight;
    }

    private void setFooterColor(int color) {
        mFooterPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with three items: position 0 gets the header above and a divider below, position
        // 1 gets a divider below, and position 2 gets only the footer below. A single item gets
        // the header and the footer but no divider.
        int position = parent.getChildAdapterPosition(view);

        //数据只有一项
        if (parent.getAdapter().getItemCount() == 1) {
            outRect.top = mHeaderHeight;
            outRect.bottom = mFooterHeight;
        } else {
            if (position == 0) {
                outRect.top = mHeaderHeight;
                outRect.bottom = mDividerHeight;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mFooterHeight;
            } else {
                outRect.bottom = mDividerHeight;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Bands span the parent's width minus its horizontal padding, not the child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The single-item case draws the header and footer around child 0, matching the
        // single-item offsets.
        if (parent.getAdapter().getItemCount() == 1) {
            try {
                View child = parent.getChildAt(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The header band ends where the child's top margin begins, inside the gap that
                // getItemOffsets reserved above it.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mHeaderHeight;
                c.drawRect(left, top, right, bottom, mHeaderPaint);

                top = child.getBottom() + params.bottomMargin;
                bottom = top + mFooterHeight;
                c.drawRect(left, top, right, bottom, mFooterPaint);

            } catch (Exception e) {

            }
        } else {
            // Only attached children are visited, so bands belonging to off-screen items are not
            // drawn.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // 绘制header、divider和footer
                int top;
                int bottom;
                // Each branch mirrors the offset branch for the same position. For example, header
                // height 40 and a child top of 100 with no margin paint the header from y 60 to y
                // 100.
                if (position == 0) {
                    bottom = child.getTop() - params.topMargin;
                    top = bottom - mHeaderHeight;
                    c.drawRect(left, top, right, bottom, mHeaderPaint);

                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + mDividerHeight;
                    c.drawRect(left, top, right, bottom, mDividerPaint);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + mFooterHeight;
                    c.drawRect(left, top, right, bottom, mFooterPaint);
                } else {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + mDividerHeight;
                    c.drawRect(left, top, right, bottom, mDividerPaint);
                }
            }
        }

    }

    /**
     * Each setter forwards to the matching private setter and returns this for chaining. Any
     * setter may be skipped.
     */
    public static class Builder {
        private HeaderDividerFooterItemDecoration decoration;

        public Builder() {
            decoration = new HeaderDividerFooterItemDecoration();
        }

        public Builder setHeaderColor(int color) {
            decoration.setHeaderColor(color);
            return this;
        }

        public Builder setHeaderHeight(int height) {
            decoration.setHeaderHeight(height);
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

        public Builder setFooterColor(int color) {
            decoration.setFooterColor(color);
            return this;
        }

        public Builder setFooterHeight(int height) {
            decoration.setFooterHeight(height);
            return this;
        }

        /**
         * Returns the same instance each time, so setter calls made after build still change the
         * decoration already handed out.
         */
        public HeaderDividerFooterItemDecoration build() {
            return decoration;
        }
    }
}
