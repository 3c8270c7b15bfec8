/*
 * Connects the six views in LoginActivity's layout to its fields and later clears them. The
 * constructor looks up each id under source and casts the view to the field's type. unbind nulls
 * those fields and then its own target. ButterKnife.bind(this) in LoginActivity creates this
 * object, so the ids and types here must match the @BindView declarations there.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a ClearEditText. The quoted field name appears in that message.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", ClearEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvQuickLogin = Utils.findRequiredViewAsType(source, R.id.tvQuickLogin, "field 'tvQuickLogin'", TextView.class);
    target.tvFindPassword = Utils.findRequiredViewAsType(source, R.id.tvFindPassword, "field 'tvFindPassword'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvQuickLogin = null;
    target.tvFindPassword = null;
    target.tvVersion = null;

    this.target = null;
  }
}
