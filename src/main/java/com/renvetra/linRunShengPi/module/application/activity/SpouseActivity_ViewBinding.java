/*
 * Binds each view field of SpouseActivity to its view under a given root, and clears those fields
 * again on unbind. The constructor looks up every id with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the root must hold all 23 ids with
 * matching classes. unbind nulls the same fields and then its own target reference, so calling it
 * a second time throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * The type bound T accepts SpouseActivity or any subclass, since the fields are reached through
 * target.
 */
public class SpouseActivity_ViewBinding<T extends SpouseActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is also the marker that bindings were cleared.
   */
  protected T target;

  @UiThread
  public SpouseActivity_ViewBinding(T target, View source) {
    // Stored before the lookups so unbind can reach the same instance later.
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.etSpouseName = Utils.findRequiredViewAsType(source, R.id.etSpouseName, "field 'etSpouseName'", EditText.class);
    target.etSpousePhoneNumber = Utils.findRequiredViewAsType(source, R.id.etSpousePhoneNumber, "field 'etSpousePhoneNumber'", EditText.class);
    target.etSpouseID = Utils.findRequiredViewAsType(source, R.id.etSpouseID, "field 'etSpouseID'", EditText.class);
    target.etSpouseDept = Utils.findRequiredViewAsType(source, R.id.etSpouseDept, "field 'etSpouseDept'", EditText.class);
    target.etSpouseDeptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etSpouseDeptPhoneNumber, "field 'etSpouseDeptPhoneNumber'", EditText.class);
    target.etSpouseDeptAddress = Utils.findRequiredViewAsType(source, R.id.etSpouseDeptAddress, "field 'etSpouseDeptAddress'", EditText.class);
    target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oldName = Utils.findRequiredViewAsType(source, R.id.oldName, "field 'oldName'", TextView.class);
    target.tvlongEffective = Utils.findRequiredViewAsType(source, R.id.tvlongEffective, "field 'tvlongEffective'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.lllongEffective = Utils.findRequiredViewAsType(source, R.id.lllongEffective, "field 'lllongEffective'", LinearLayout.class);
    target.tvIDTo = Utils.findRequiredViewAsType(source, R.id.tvIDTo, "field 'tvIDTo'", TextView.class);
    target.llytIDTo = Utils.findRequiredViewAsType(source, R.id.llytIDTo, "field 'llytIDTo'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target reference is already null after the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.etSpouseName = null;
    target.etSpousePhoneNumber = null;
    target.etSpouseID = null;
    target.etSpouseDept = null;
    target.etSpouseDeptPhoneNumber = null;
    target.etSpouseDeptAddress = null;
    target.vNormal = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.oldName = null;
    target.tvlongEffective = null;
    target.ivGo = null;
    target.lllongEffective = null;
    target.tvIDTo = null;
    target.llytIDTo = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;

    // Cleared last, after every field, so the guard above trips on any later call.
    this.target = null;
  }
}
