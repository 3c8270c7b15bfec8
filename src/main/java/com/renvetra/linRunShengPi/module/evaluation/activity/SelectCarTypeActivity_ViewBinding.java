/*
 * Binds the views of the car type selection screen to the activity's fields and later clears them.
 * The constructor looks up fourteen views by id in the given root view and stores each one, cast,
 * into the matching field of target. unbind sets each of those fields back to null and then drops
 * the target reference. The two calls must come in that order, once each: a second unbind finds
 * target null and throws.
 */
package com.renvetra.linRunShengPi.module.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

public class SelectCarTypeActivity_ViewBinding<T extends SelectCarTypeActivity> implements Unbinder {
  /**
   * This is the activity whose fields get filled. It is held until unbind so that unbind knows
   * what to clear, and it is null afterwards.
   */
  protected T target;

  @UiThread
  public SelectCarTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rvCarBrand, "field 'rvCarBrand'", RecyclerView.class);
    target.llytCarBrand = Utils.findRequiredViewAsType(source, R.id.llytCarBrand, "field 'llytCarBrand'", LinearLayout.class);
    target.tvCarSeriesBack = Utils.findRequiredViewAsType(source, R.id.tvCarSeriesBack, "field 'tvCarSeriesBack'", TextView.class);
    target.llytCarSeriesBack = Utils.findRequiredViewAsType(source, R.id.llytCarSeriesBack, "field 'llytCarSeriesBack'", LinearLayout.class);
    target.rvCarSeries = Utils.findRequiredViewAsType(source, R.id.rvCarSeries, "field 'rvCarSeries'", RecyclerView.class);
    target.llytCarSeries = Utils.findRequiredViewAsType(source, R.id.llytCarSeries, "field 'llytCarSeries'", LinearLayout.class);
    target.tvCarModelBack = Utils.findRequiredViewAsType(source, R.id.tvCarModelBack, "field 'tvCarModelBack'", TextView.class);
    target.llytCarModelBack = Utils.findRequiredViewAsType(source, R.id.llytCarModelBack, "field 'llytCarModelBack'", LinearLayout.class);
    target.rvCarModel = Utils.findRequiredViewAsType(source, R.id.rvCarModel, "field 'rvCarModel'", RecyclerView.class);
    target.llytCarModel = Utils.findRequiredViewAsType(source, R.id.llytCarModel, "field 'llytCarModel'", LinearLayout.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.rvCarBrand = null;
    target.llytCarBrand = null;
    target.tvCarSeriesBack = null;
    target.llytCarSeriesBack = null;
    target.rvCarSeries = null;
    target.llytCarSeries = null;
    target.tvCarModelBack = null;
    target.llytCarModelBack = null;
    target.rvCarModel = null;
    target.llytCarModel = null;
    target.slideBar = null;

    // This is cleared last, after the fields, so that any later call to unbind hits the check
    // above.
    this.target = null;
  }
}
