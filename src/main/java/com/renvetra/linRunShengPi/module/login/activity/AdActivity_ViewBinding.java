/*
 * Finds AdActivity's background image and skip button by id, checks their types and stores them in
 * its fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class AdActivity_ViewBinding<T extends AdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks this id or the view has another type.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackground = null;
    target.btnSkip = null;

    this.target = null;
  }
}
