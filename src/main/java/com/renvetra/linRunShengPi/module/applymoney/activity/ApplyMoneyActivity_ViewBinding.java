/*
 * Binds ApplyMoneyActivity's annotated view fields to the views in a given root view and clears
 * them again. The constructor looks up each ID in source and assigns the result to the matching
 * field on target. unbind nulls every one of those fields and forgets target, so it can succeed
 * only once.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyMoneyActivity_ViewBinding<T extends ApplyMoneyActivity> implements Unbinder {
  /**
   * Kept only until unbind, which uses it to reach the fields it clears.
   */
  protected T target;

  @UiThread
  public ApplyMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vLoading is declared as a plain View, so no type check is needed. The required lookup throws
    // if the ID is absent, and the quoted field name appears in that message.
    target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    // The typed lookups also cast to the declared class and fail with the field name if the view
    // is of another type.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tvSearchContent, "field 'tvSearchContent'", TextView.class);
    target.llytSearch = Utils.findRequiredViewAsType(source, R.id.llytSearch, "field 'llytSearch'", LinearLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.pbarLoading = Utils.findRequiredViewAsType(source, R.id.pbarLoading, "field 'pbarLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is rejected, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The same fields that the constructor filled are cleared, so the activity no longer holds
    // references to its views.
    target.vLoading = null;
    target.ivSearch = null;
    target.tvSearchContent = null;
    target.llytSearch = null;
    target.ivClear = null;
    target.cardView = null;
    target.rlSearch = null;
    target.pbarLoading = null;
    target.tvLoading = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.rvList = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
