/*
 * Binds the etOtherInfo EditText from the fragment's view into OtherInfoFragment's field when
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

public class OtherInfoFragment_ViewBinding<T extends OtherInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming 'field etOtherInfo' if the id is missing or the view is not an
    // EditText.
    target.etOtherInfo = Utils.findRequiredViewAsType(source, R.id.etOtherInfo, "field 'etOtherInfo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOtherInfo = null;

    this.target = null;
  }
}
