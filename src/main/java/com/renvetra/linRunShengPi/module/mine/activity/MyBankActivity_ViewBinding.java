/*
 * Sets MyBankActivity's tvRight to the TextView with id tvRight found in the given source view;
 * unbind nulls that field and the held target, so it can succeed only once.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class MyBankActivity_ViewBinding<T extends MyBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
