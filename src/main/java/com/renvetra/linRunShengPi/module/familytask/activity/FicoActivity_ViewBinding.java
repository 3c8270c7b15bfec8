/*
 * Binds a FicoActivity to seven views: an image, the title and right-hand texts, the toolbar, and
 * three text views for score, reason and data. The constructor fills the target's fields by id
 * lookup and unbind() nulls them. The fields therefore hold views only between construction and
 * unbind().
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class FicoActivity_ViewBinding<T extends FicoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FicoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw IllegalStateException naming
        // the field.
        target.ivlook = Utils.findRequiredViewAsType(source, R.id.ivlook, "field 'ivlook'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvFicoScore = Utils.findRequiredViewAsType(source, R.id.tvFicoScore, "field 'tvFicoScore'", TextView.class);
        target.tvFicoReason = Utils.findRequiredViewAsType(source, R.id.tvFicoReason, "field 'tvFicoReason'", TextView.class);
        target.tvFicoData = Utils.findRequiredViewAsType(source, R.id.tvFicoData, "field 'tvFicoData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a binding already cleared, so unbind() can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivlook = null;
        target.textView = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvFicoScore = null;
        target.tvFicoReason = null;
        target.tvFicoData = null;

        // Last step, so a later unbind() hits the null check.
        this.target = null;
    }
}
