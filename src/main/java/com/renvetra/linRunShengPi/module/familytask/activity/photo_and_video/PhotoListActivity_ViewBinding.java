/*
 * Binds a PhotoListActivity to its title and right-hand texts, the toolbar, a RecyclerView and a
 * MySmartRefreshLayout. The constructor assigns the five fields by id, and unbind() nulls them and
 * then the target.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.MySmartRefreshLayout;

public class PhotoListActivity_ViewBinding<T extends PhotoListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // refreshLayout must be a MySmartRefreshLayout in the layout; any other class under that
        // id makes the lookup throw IllegalStateException.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;
        target.tvRight = null;
        target.toolbar = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Cleared last, which is what arms the check above.
        this.target = null;
    }
}
