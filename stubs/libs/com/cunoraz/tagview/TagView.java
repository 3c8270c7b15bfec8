// Stand-in for TagView (com.cunoraz.tagview, forked): a view that lays its tags out as chips in
// wrapping rows; tapping a chip calls OnTagClickListener with the tag and its position.
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener listener;
    private final int spacing;

    /**
     * Spacing is fixed at 8dp here, and no custom XML attributes are read. The library's TagView
     * instead takes its margins and text paddings from its own attributes.
     */
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Adds the tags not shown yet, then redraws every chip from its tag's current fields. */
    public void addTags(List<Tag> newTags) {
        for (Tag tag : newTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            addView(chip(tags.get(i), i));
        }
    }

    private View chip(Tag tag, int position) {
        TextView chip = new TextView(getContext());
        chip.setText(tag.text);
        chip.setTextColor(tag.tagTextColor);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        if (tag.background != null) {
            chip.setBackground(tag.background);
        } else {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(tag.layoutColor);
            fill.setCornerRadius(dp(4));
            chip.setBackground(fill);
        }
        chip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(tag, position);
            }
        });
        return chip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
