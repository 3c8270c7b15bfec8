/*
 * Binds a HouseNumberActivity to an input field, title, toolbar, right-hand text and a clickable
 * text tv. Clicks on tv go through a debouncing listener to target.onViewClicked. unbind() nulls
 * the five fields, detaches that listener and drops the target.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

public class HouseNumberActivity_ViewBinding<T extends HouseNumberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the click listener from the same view it was set on.
     */
    private View viewTv;

    @UiThread
    public HouseNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ceHouserNumber = Utils.findRequiredViewAsType(source, R.id.ceHouserNumber, "field 'ceHouserNumber'", ClearEditText.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // Fetched untyped first because it serves both as the click source and as the tv field;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
        viewTv = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // one's reset has run on the main thread, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv = null;
        target.ceHouserNumber = null;
        target.textView = null;
        target.toolbar = null;
        target.tvRight = null;

        // Removing the listener stops the view from calling back into the activity after
        // unbinding.
        viewTv.setOnClickListener(null);
        viewTv = null;

        this.target = null;
    }
}
