/*
 * Fills eleven view fields of OrderReadPowerActivity from source by id: three toolbar views, a
 * RecyclerView, and two groups that each hold an ImageView, TextViews and a ConstraintLayout.
 * unbind sets every one of those fields back to null and then drops target, so a second unbind
 * throws IllegalStateException. The constructor comes first, and unbind runs at most once.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * Binds OrderReadPowerActivity's toolbar, list, no-data and load-error views; every id is required in
 * activity_order_readpower.
 */
public class OrderReadPowerActivity_ViewBinding<T extends OrderReadPowerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderReadPowerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view is of another type. Fields
    // assigned before the failing lookup stay set, but construction still fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same eleven fields the constructor filled, so a field added to one list must also
    // be added to the other.
    target.toolbar = null;
    target.tvRight = null;
    target.textView = null;
    target.rvList = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.tvLoadErrorTitle = null;
    target.ivLoadError = null;
    target.tvLoadError = null;
    target.vLoadError = null;

    // With target null, the check above makes any later unbind throw.
    this.target = null;
  }
}
