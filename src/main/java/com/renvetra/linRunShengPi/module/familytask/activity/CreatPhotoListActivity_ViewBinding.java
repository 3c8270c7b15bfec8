/*
 * Binds a CreatPhotoListActivity to four layout views (list, toolbar, title text and right-hand
 * text) by id lookup in the constructor. unbind() nulls those fields and the target, so a second
 * call throws.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CreatPhotoListActivity_ViewBinding<T extends CreatPhotoListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CreatPhotoListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the found
        // view has another class.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.toolbar = null;
        target.textView = null;
        target.tvRight = null;

        // Clearing the target last lets the null check above reject a repeated unbind().
        this.target = null;
    }
}
