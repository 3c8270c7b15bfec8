/*
 * Binds an UploadActivity to a RelativeLayout rlDelet, the title text, a RecyclerView, the toolbar
 * and three clickable texts: tvAllSelect, tvFanSelect and tvDelete. All three clicks go to the
 * same target.onViewClicked, which receives the clicked view as its argument. unbind() nulls the
 * seven fields, removes the three listeners and then drops the target. It must therefore run only
 * once, and the fields are null afterwards.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
    protected T target;

    /**
     * The three click views are kept apart from the target's fields so unbind() can detach each
     * listener from the exact view it was set on.
     */
    private View viewTvAllSelect;
    private View viewTvFanSelect;
    private View viewTvDelete;

    @UiThread
    public UploadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rlDelet = Utils.findRequiredViewAsType(source, R.id.rlDelet, "field 'rlDelet'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched untyped first because the same view serves as the listener's host and as the
        // tvAllSelect field; castView then enforces TextView.
        view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
        viewTvAllSelect = view;
        // Butter Knife's debouncing listener drops a click that lands before the previous click's
        // reset has run on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Reusing the local view is fine because the earlier listener is already attached and that
        // view is saved in viewTvAllSelect.
        view = Utils.findRequiredView(source, R.id.tvFanSelect, "field 'tvFanSelect' and method 'onViewClicked'");
        target.tvFanSelect = Utils.castView(view, R.id.tvFanSelect, "field 'tvFanSelect'", TextView.class);
        viewTvFanSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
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

        target.tvAllSelect = null;
        target.tvFanSelect = null;
        target.tvDelete = null;
        target.rlDelet = null;
        target.textView = null;
        target.recyclerView = null;
        target.toolbar = null;

        // Detaching the listeners means a late click on these views no longer reaches the unbound
        // activity.
        viewTvAllSelect.setOnClickListener(null);
        viewTvAllSelect = null;
        viewTvFanSelect.setOnClickListener(null);
        viewTvFanSelect = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;

        this.target = null;
    }
}
