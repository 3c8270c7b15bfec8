/*
 * Fills ResetPasswordActivity's two password fields and commit button from a source view by id,
 * and sets them back to null on unbind.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * A view that is missing or of the wrong class makes the lookup throw while this object is being
   * constructed.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", ClearEditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", ClearEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  /**
   * The first call clears target, so a second unbind throws instead of running twice.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnCommit = null;

    this.target = null;
  }
}
