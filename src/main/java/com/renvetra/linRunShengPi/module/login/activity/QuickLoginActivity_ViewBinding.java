/*
 * Fills QuickLoginActivity's seven view fields with views found by id in a source view, and clears
 * them again when unbound.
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

public class QuickLoginActivity_ViewBinding<T extends QuickLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the named class, so
   * a layout change that drops or retypes one of these ids fails here instead of leaving a null
   * field.
   */
  @UiThread
  public QuickLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", ClearEditText.class);
    target.vSendSmsCode = Utils.findRequiredViewAsType(source, R.id.vSendSmsCode, "field 'vSendSmsCode'", CountDownView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnQuickLogin = Utils.findRequiredViewAsType(source, R.id.btnQuickLogin, "field 'btnQuickLogin'", Button.class);
    target.tvSoundCode = Utils.findRequiredViewAsType(source, R.id.tvSoundCode, "field 'tvSoundCode'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  /**
   * Clearing the fields lets the activity release its views. Unbinding works once: the first call
   * clears target, so a second call throws. Subclasses that override this must call it.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etSmsCode = null;
    target.vSendSmsCode = null;
    target.btnLogin = null;
    target.btnQuickLogin = null;
    target.tvSoundCode = null;
    target.tvVersion = null;

    this.target = null;
  }
}
