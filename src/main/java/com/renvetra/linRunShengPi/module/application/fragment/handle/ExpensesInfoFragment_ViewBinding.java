/*
 * Binds the etTotalPrice EditText from the fragment's view into ExpensesInfoFragment's field when
 * constructed, and nulls that field again on unbind.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ExpensesInfoFragment_ViewBinding<T extends ExpensesInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExpensesInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming 'field etTotalPrice' if the view has no such id or the view found
    // is not an EditText.
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.etTotalPrice, "field 'etTotalPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTotalPrice = null;

    this.target = null;
  }
}
