/*
 * Stores the version-info screen's right-hand text, title, toolbar and remark text in the target's
 * fields, with no click handling. unbind clears all four and throws if run twice.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class VersionUpInfoActivity_ViewBinding<T extends VersionUpInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VersionUpInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvReMark = Utils.findRequiredViewAsType(source, R.id.tvReMark, "field 'tvReMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.textView = null;
    target.toolbar = null;
    target.tvReMark = null;

    this.target = null;
  }
}
