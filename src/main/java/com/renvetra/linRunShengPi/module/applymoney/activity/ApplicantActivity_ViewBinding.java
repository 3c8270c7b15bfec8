/*
 * Binds ApplicantActivity's annotated view fields to views in its layout and releases them again.
 * ButterKnife.bind(this), called from initViews, finds this class by the _ViewBinding name suffix
 * and runs the constructor, which looks up each id under the source view and assigns the view
 * straight to the matching package-visible field. unbind() sets every one of those fields back to
 * null and drops the target, so it may run only once per binding.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ApplicantActivity_ViewBinding<T extends ApplicantActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public ApplicantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under source or the view has another type, so the layout and the field types must stay in
    // step.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvApplyDeatil = Utils.findRequiredViewAsType(source, R.id.tvApplyDeatil, "field 'tvApplyDeatil'", TextView.class);
    target.tvBusinessTeam = Utils.findRequiredViewAsType(source, R.id.tvBusinessTeam, "field 'tvBusinessTeam'", TextView.class);
    target.tvApplyCarType = Utils.findRequiredViewAsType(source, R.id.tvApplyCarType, "field 'tvApplyCarType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvTheLoan = Utils.findRequiredViewAsType(source, R.id.tvTheLoan, "field 'tvTheLoan'", TextView.class);
    target.tvApplyBank = Utils.findRequiredViewAsType(source, R.id.tvApplyBank, "field 'tvApplyBank'", TextView.class);
    target.tvLoanLimit = Utils.findRequiredViewAsType(source, R.id.tvLoanLimit, "field 'tvLoanLimit'", TextView.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tvTotalRate, "field 'tvTotalRate'", TextView.class);
    target.tvFirstFarm = Utils.findRequiredViewAsType(source, R.id.tvFirstFarm, "field 'tvFirstFarm'", TextView.class);
    target.tvFirstRate = Utils.findRequiredViewAsType(source, R.id.tvFirstRate, "field 'tvFirstRate'", TextView.class);
    target.llAuditApply = Utils.findRequiredViewAsType(source, R.id.llAuditApply, "field 'llAuditApply'", LinearLayout.class);
    target.llvNormal = Utils.findRequiredViewAsType(source, R.id.llvNormal, "field 'llvNormal'", LinearLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
  }

  /**
   * A subclass overriding unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of nulling the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views once unbind runs.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvApplyDeatil = null;
    target.tvBusinessTeam = null;
    target.tvApplyCarType = null;
    target.tvUserName = null;
    target.tvCarModel = null;
    target.tvCarPrice = null;
    target.tvTheLoan = null;
    target.tvApplyBank = null;
    target.tvLoanLimit = null;
    target.tvTotalRate = null;
    target.tvFirstFarm = null;
    target.tvFirstRate = null;
    target.llAuditApply = null;
    target.llvNormal = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;

    // Clearing target is what makes a repeat call fail the check above.
    this.target = null;
  }
}
