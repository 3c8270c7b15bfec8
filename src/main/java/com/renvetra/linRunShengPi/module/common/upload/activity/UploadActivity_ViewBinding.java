/*
 * Looks up five views of UploadActivity under a root view and stores them in the activity's
 * fields, then nulls them on unbind. Construction must come first. unbind may run once, since it
 * clears target and a repeat call finds it null and throws.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * Binds the photo grid and the selection bar of UploadActivity from activity_upload.
 */
public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or wrongly typed view, leaving earlier
    // fields set and later ones untouched.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tvCheckAll, "field 'tvCheckAll'", TextView.class);
    target.tvInvert = Utils.findRequiredViewAsType(source, R.id.tvInvert, "field 'tvInvert'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.llytCheckOp = Utils.findRequiredViewAsType(source, R.id.llytCheckOp, "field 'llytCheckOp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvCheckAll = null;
    target.tvInvert = null;
    target.tvDelete = null;
    target.llytCheckOp = null;

    // Dropping the target reference lets the activity be collected after unbind.
    this.target = null;
  }
}
