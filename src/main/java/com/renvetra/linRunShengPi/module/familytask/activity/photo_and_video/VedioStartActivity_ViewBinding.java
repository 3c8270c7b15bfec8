/*
 * Binds a VedioStartActivity to its title and right-hand texts, the toolbar, a MyVewdioView and an
 * ImageView ivFace by id in the constructor. unbind() nulls those five fields and then the target.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.MyVewdioView;

public class VedioStartActivity_ViewBinding<T extends VedioStartActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VedioStartActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // The layout id is R.id.Video with a capital V while the field is video; the id must match
        // the layout exactly or the lookup throws.
        target.video = Utils.findRequiredViewAsType(source, R.id.Video, "field 'video'", MyVewdioView.class);
        target.ivFace = Utils.findRequiredViewAsType(source, R.id.ivFace, "field 'ivFace'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind(), since the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;
        target.toolbar = null;
        target.tvRight = null;
        target.video = null;
        target.ivFace = null;

        // Done last so the check above covers any later call.
        this.target = null;
    }
}
