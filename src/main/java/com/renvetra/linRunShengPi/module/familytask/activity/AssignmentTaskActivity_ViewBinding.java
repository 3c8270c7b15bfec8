/*
 * Binds seven views of AssignmentTaskActivity into its fields: a title bar with its text views and
 * an icon, a list, and a refresh layout. It also routes clicks on tvLeft to the activity's
 * onViewClicked. unbind nulls the fields, removes that click listener and drops the target; it
 * throws if called again.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.MySmartRefreshLayout;

public class AssignmentTaskActivity_ViewBinding<T extends AssignmentTaskActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after target.tvLeft has been nulled.
     */
    private View viewTvLeft;

    @UiThread
    public AssignmentTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // MySmartRefreshLayout is one of the app's own classes. The lookup fails unless the view
        // under refreshLayout is of that class or a subclass.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        viewTvLeft = view;
        // Clicks pass through a debouncing listener, so a second tap delivered before the first is
        // released is ignored.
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

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.layoutTitleBar = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Clearing the listener releases the anonymous class's captured target.
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;

        this.target = null;
    }
}
