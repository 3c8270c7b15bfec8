/*
 * Finds FindPasswordActivity's five views by id, checks their types and stores them in its fields.
 * unbind nulls all five fields and drops the target.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;
import com.renvetra.linRunShengPi.view.widget.CountDownView;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so the
    // layout must hold all five views.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", ClearEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.vSendSmsCode = Utils.findRequiredViewAsType(source, R.id.vSendSmsCode, "field 'vSendSmsCode'", CountDownView.class);
    target.tvSoundCode = Utils.findRequiredViewAsType(source, R.id.tvSoundCode, "field 'tvSoundCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Binding can be cleared only once: the first unbind sets target to null, and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etSmsCode = null;
    target.btnNext = null;
    target.vSendSmsCode = null;
    target.tvSoundCode = null;

    // Clearing target after nulling the fields is what makes the check above reject a repeated
    // unbind.
    this.target = null;
  }
}
