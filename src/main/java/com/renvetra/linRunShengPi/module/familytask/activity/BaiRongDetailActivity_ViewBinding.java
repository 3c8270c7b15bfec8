/*
 * Connects BaiRongDetailActivity's fields to the views of a layout and forwards taps on its three
 * rows to onViewClicked. The constructor looks up each required view by id and assigns it to the
 * target, failing at once if a view is missing or of the wrong type. For the three clickable rows
 * it also stores the View and attaches a debouncing listener. unbind reverses all of this: it
 * nulls the target's fields, detaches the listeners and clears target, so a second unbind call
 * throws.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class BaiRongDetailActivity_ViewBinding<T extends BaiRongDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    protected T target;

    /**
     * The row views are kept here, apart from the target's fields, so that unbind can still remove
     * their listeners after clearing those fields.
     */
    private View viewLlCourt;
    private View viewLlNature;
    private View viewLlSpecial;

    @UiThread
    public BaiRongDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from source or the view is not the given class; the quoted
        // text names the field in that error message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
     
        target.tvApplyDeatil = Utils.findRequiredViewAsType(source, R.id.tvApplyDeatil, "field 'tvApplyDeatil'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCourt = Utils.findRequiredViewAsType(source, R.id.tvCourt, "field 'tvCourt'", TextView.class);
        target.ivCourt = Utils.findRequiredViewAsType(source, R.id.ivCourt, "field 'ivCourt'", ImageView.class);
        target.tvNature = Utils.findRequiredViewAsType(source, R.id.tvNature, "field 'tvNature'", TextView.class);
        target.ivNature = Utils.findRequiredViewAsType(source, R.id.ivNature, "field 'ivNature'", ImageView.class);
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tvSpecial, "field 'tvSpecial'", TextView.class);
        target.ivSpecial = Utils.findRequiredViewAsType(source, R.id.ivSpecial, "field 'ivSpecial'", ImageView.class);
        target.llAuditApply = Utils.findRequiredViewAsType(source, R.id.llAuditApply, "field 'llAuditApply'", LinearLayout.class);
        target.llvNormal = Utils.findRequiredViewAsType(source, R.id.llvNormal, "field 'llvNormal'", LinearLayout.class);
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
        target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
        target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
        target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);

        // The lookup and the cast are separate steps so that one View object is cast into the
        // field, saved for unbind and given the listener. The description names both the field and
        // the method that need it.
        view = Utils.findRequiredView(source, R.id.ll_court, "field 'llCourt' and method 'onViewClicked'");
        target.llCourt = Utils.castView(view, R.id.ll_court, "field 'llCourt'", LinearLayout.class);
        viewLlCourt = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
        // second tap in the same frame, on this row or another, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows call the same method, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nature, "field 'llNature' and method 'onViewClicked'");
        target.llNature = Utils.castView(view, R.id.ll_nature, "field 'llNature'", LinearLayout.class);
        viewLlNature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_special, "field 'llSpecial' and method 'onViewClicked'");
        target.llSpecial = Utils.castView(view, R.id.ll_special, "field 'llSpecial'", LinearLayout.class);
        viewLlSpecial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvApplyDeatil = null;
        target.tvName = null;
        target.tvCourt = null;
        target.ivCourt = null;
        target.tvNature = null;
        target.ivNature = null;
        target.tvSpecial = null;
        target.ivSpecial = null;
        target.llAuditApply = null;
        target.llvNormal = null;
        target.ivLoadError = null;
        target.tvLoadErrorTitle = null;
        target.tvLoadError = null;
        target.vLoadError = null;
        target.llCourt = null;
        target.llNature = null;
        target.llSpecial = null;

        // Removes the listeners so the row views no longer hold the anonymous listeners, which
        // refer to target.
        viewLlCourt.setOnClickListener(null);
        viewLlCourt = null;
        viewLlNature.setOnClickListener(null);
        viewLlNature = null;
        viewLlSpecial.setOnClickListener(null);
        viewLlSpecial = null;

        // Clearing target makes a later unbind call hit the guard above.
        this.target = null;
    }
}
