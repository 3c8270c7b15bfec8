/*
 * Provides a pull-down refresh header for SmartRefreshLayout, built in code as a centered
 * horizontal row holding a hidden 20dp spinner and a grey 15sp title. The layout takes the view
 * from getView and calls onStartRefresh and onFinishRefresh, which switch the spinner's visibility
 * and the title text. After a refresh finishes, the title returns to the pull prompt 300 ms later,
 * so the next pull starts from the prompt again.
 */
package com.renvetra.linRunShengPi.util.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The pull-down header: "下拉刷新" while pulled, a spinner and "正在刷新..." while refreshing,
 * "刷新完成" when finishRefresh hides it.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView mTitleText;
    private ProgressBar mProgressBar;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 20dp to pixels for the screen density, e.g. 60px at density 3. The result is
        // the spinner's width and height, and half of it is the gap before the title.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgressBar, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setText("下拉刷新");
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartRefresh(RefreshLayout layout) {
        mProgressBar.setVisibility(VISIBLE);
        mTitleText.setText("正在刷新...");
    }

    @Override
    public void onFinishRefresh(RefreshLayout layout) {
        mProgressBar.setVisibility(GONE);
        mTitleText.setText("刷新完成");
        // Posted on this view so the completion text stays visible for 300 ms before the prompt is
        // restored.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTitleText.setText("下拉刷新");
            }
        }, 300);
    }
}
