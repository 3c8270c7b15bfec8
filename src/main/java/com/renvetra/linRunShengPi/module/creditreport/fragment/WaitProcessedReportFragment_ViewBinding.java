/*
 * A ButterKnife binding class for WaitProcessedReportFragment. The constructor looks up each view
 * by id under the source view and stores it in the matching field of the fragment. Each lookup
 * fails with an error naming the field if the id is missing or the view has the wrong type. unbind
 * nulls those same fields and drops the fragment reference, so a second call throws.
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

public class WaitProcessedReportFragment_ViewBinding<T extends WaitProcessedReportFragment> implements Unbinder {
  /**
   * The bound fragment; kept until unbind and cleared there, which marks the binding as used.
   */
  protected T target;

  @UiThread
  public WaitProcessedReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists, while the AsType lookups also cast the view
    // to the field's declared class.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same twelve fields the constructor set, so the fragment stops referencing views it
    // no longer owns.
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
