/*
 * Fills the two text fields of ServiceUpActivity from the source view and clears them on unbind.
 */
package com.renvetra.linRunShengPi.module.common.serviceup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * Binds the title and the maintenance text of ServiceUpActivity from activity_service_up.
 */
public class ServiceUpActivity_ViewBinding<T extends ServiceUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Required like tvTitle: a missing tvContext id stops binding with IllegalStateException.
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContext = null;

    this.target = null;
  }
}
