/*
 * Finds each @BindView view of MoneyPlanActivity inside a source view and stores it in the
 * matching field, then nulls those same fields on unbind. The Utils.findRequired… helpers include
 * the quoted field name in their error when a view cannot be found or cast. unbind works only
 * once: after it, target is null and a second call throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
 */
public class MoneyPlanActivity_ViewBinding<T extends MoneyPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vLoading is declared as a plain View, so it uses findRequiredView without a type cast.
    target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    target.tvAssignment = Utils.findRequiredViewAsType(source, R.id.tvAssignment, "field 'tvAssignment'", TextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tvClaim, "field 'tvClaim'", TextView.class);
    target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rlFamily, "field 'rlFamily'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local once, so the null check and all the clearing below act on the
    // same object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops this object's references to the view hierarchy, so the activity no
    // longer holds those views after unbind.
    target.vLoading = null;
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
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
    target.tvAssignment = null;
    target.tvClaim = null;
    target.rlFamily = null;

    // This is what makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
