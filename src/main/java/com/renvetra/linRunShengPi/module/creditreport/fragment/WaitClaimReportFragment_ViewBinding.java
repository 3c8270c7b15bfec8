/*
 * Connects WaitClaimReportFragment's view fields to the views under a root view and clears them
 * again. The constructor looks up each field by id and stores the result on the target. unbind
 * nulls the same twelve fields and drops the target, so the fragment's fields are usable only
 * between the two calls.
 */
package com.renvetra.linRunShengPi.module.creditreport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitClaimReportFragment_ViewBinding<T extends WaitClaimReportFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of another type in the typed lookups, makes
   * the constructor throw, and the message names the field.
   */
  @UiThread
  public WaitClaimReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.vNoData = Utils.findRequiredView(source, R.id.vNoData, "field 'vNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vLoadError = Utils.findRequiredView(source, R.id.vLoadError, "field 'vLoadError'");
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llytSearch = Utils.findRequiredViewAsType(source, R.id.llytSearch, "field 'llytSearch'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tvSearchContent, "field 'tvSearchContent'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLoading = null;
    target.tvLoading = null;
    target.vNoData = null;
    target.tvNoData = null;
    target.vLoadError = null;
    target.tvLoadError = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llytSearch = null;
    target.ivSearch = null;
    target.tvSearchContent = null;
    target.ivClear = null;

    this.target = null;
  }
}
