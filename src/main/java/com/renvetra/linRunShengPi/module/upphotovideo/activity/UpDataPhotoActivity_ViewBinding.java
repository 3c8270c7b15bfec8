/*
 * Binds three views of the photo-upload screen into an UpDataPhotoActivity: toolbar, recyclerView
 * and textView. No listeners are set, so unbind only nulls those fields and its own target
 * reference, and a second unbind call throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class UpDataPhotoActivity_ViewBinding<T extends UpDataPhotoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpDataPhotoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recyclerView = null;
        target.textView = null;

        this.target = null;
    }
}
