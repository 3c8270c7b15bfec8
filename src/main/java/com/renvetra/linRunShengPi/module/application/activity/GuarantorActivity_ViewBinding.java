/*
 * Fills the fourteen view fields of GuarantorActivity from the source view, covering the normal
 * content, the no-data and load-error panels, the toolbar, the list and the save button; unbind
 * clears all fourteen and drops the target. Construct once per view tree, then unbind once.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class GuarantorActivity_ViewBinding<T extends GuarantorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuarantorActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null the same object's fields later.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // layout or the view has another type, so a layout change fails here rather than later as a
    // null field.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNoData = null;
    target.vNormal = null;
    target.vLoadError = null;
    target.tvRight = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.btnSave = null;
    target.tvLoadError = null;
    target.textView = null;
    target.tvNoData = null;
    target.tvLoadErrorTitle = null;
    target.ivLoadError = null;
    target.vNoData = null;
    target.llSave = null;

    // Dropping the reference lets the activity be collected even if this binder is still
    // referenced.
    this.target = null;
  }
}
