/*
 * Binds eight views of photo3Activity's layout (toolbar, textView, tvFanSelect, tvAllSelect,
 * tvDelete, rlDelet, recyclerView, tvContent) into the activity's fields, and nulls them again on
 * unbind; no click listeners are set here.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class photo3Activity_ViewBinding<T extends photo3Activity> implements Unbinder {
    protected T target;

    @UiThread
    public photo3Activity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks the id or the view
        // has another type, so a layout change shows at bind time rather than as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvFanSelect = Utils.findRequiredViewAsType(source, R.id.tvFanSelect, "field 'tvFanSelect'", TextView.class);
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.rlDelet = Utils.findRequiredViewAsType(source, R.id.rlDelet, "field 'rlDelet'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call nulls target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textView = null;
        target.tvFanSelect = null;
        target.tvAllSelect = null;
        target.tvDelete = null;
        target.rlDelet = null;
        target.recyclerView = null;
        target.tvContent = null;

        // Releasing the target stops the binding holding the activity after it is gone.
        this.target = null;
    }
}
