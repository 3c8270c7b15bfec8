/*
 * Resolves each @BindView field of an InteresCalcActivity from a root view, and clears those
 * fields again on unbind. The constructor looks up every id once and stores the target. unbind
 * nulls the same fields and then the stored target, so it can succeed only once per binding.
 * Adding a @BindView field to the activity needs a matching lookup in the constructor and a
 * matching null assignment in unbind.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

/**
 * Generic in T so that a subclass of the activity can reuse the same field assignments.
 */
public class InteresCalcActivity_ViewBinding<T extends InteresCalcActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses that null to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public InteresCalcActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id, or if the view is not of
    // the given class; the quoted field name goes into that error message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tvLoanAmount, "field 'tvLoanAmount'", TextView.class);
    target.ceLoanAmount = Utils.findRequiredViewAsType(source, R.id.ceLoanAmount, "field 'ceLoanAmount'", ClearEditText.class);
    target.tvCorporateInterestRate = Utils.findRequiredViewAsType(source, R.id.tvCorporateInterestRate, "field 'tvCorporateInterestRate'", TextView.class);
    target.ceCorporateInterestRate = Utils.findRequiredViewAsType(source, R.id.ceCorporateInterestRate, "field 'ceCorporateInterestRate'", ClearEditText.class);
    target.tvBankInterestRate = Utils.findRequiredViewAsType(source, R.id.tvBankInterestRate, "field 'tvBankInterestRate'", TextView.class);
    target.ceBankInterestRate = Utils.findRequiredViewAsType(source, R.id.ceBankInterestRate, "field 'ceBankInterestRate'", ClearEditText.class);
    target.tvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.tvLoanPeriod, "field 'tvLoanPeriod'", TextView.class);
    target.ceLoanPeriod = Utils.findRequiredViewAsType(source, R.id.ceLoanPeriod, "field 'ceLoanPeriod'", ClearEditText.class);
    target.tvFirstMonthRepayment = Utils.findRequiredViewAsType(source, R.id.tvFirstMonthRepayment, "field 'tvFirstMonthRepayment'", TextView.class);
    target.ceFirstMonthRepayment = Utils.findRequiredViewAsType(source, R.id.ceFirstMonthRepayment, "field 'ceFirstMonthRepayment'", ClearEditText.class);
    target.tvEveryMonthRepayment = Utils.findRequiredViewAsType(source, R.id.tvEveryMonthRepayment, "field 'tvEveryMonthRepayment'", TextView.class);
    target.ceEveryMonthRepayment = Utils.findRequiredViewAsType(source, R.id.ceEveryMonthRepayment, "field 'ceEveryMonthRepayment'", ClearEditText.class);
    target.tvInstallmentaAmount = Utils.findRequiredViewAsType(source, R.id.tvInstallmentaAmount, "field 'tvInstallmentaAmount'", TextView.class);
    target.ceInstallmentaAmount = Utils.findRequiredViewAsType(source, R.id.ceInstallmentaAmount, "field 'ceInstallmentaAmount'", ClearEditText.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvCalculation = Utils.findRequiredViewAsType(source, R.id.tvCalculation, "field 'tvCalculation'", TextView.class);
    // rl and ll are both looked up as LinearLayout, matching their declared field types.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvXingYong = Utils.findRequiredViewAsType(source, R.id.tvXingYong, "field 'tvXingYong'", TextView.class);
    target.ceXingYong = Utils.findRequiredViewAsType(source, R.id.ceXingYong, "field 'ceXingYong'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local, so the check and every assignment below use one reference.
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields the constructor set, in the same order; the activity must not read
    // them after this.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvLoanAmount = null;
    target.ceLoanAmount = null;
    target.tvCorporateInterestRate = null;
    target.ceCorporateInterestRate = null;
    target.tvBankInterestRate = null;
    target.ceBankInterestRate = null;
    target.tvLoanPeriod = null;
    target.ceLoanPeriod = null;
    target.tvFirstMonthRepayment = null;
    target.ceFirstMonthRepayment = null;
    target.tvEveryMonthRepayment = null;
    target.ceEveryMonthRepayment = null;
    target.tvInstallmentaAmount = null;
    target.ceInstallmentaAmount = null;
    target.tvClear = null;
    target.tvCalculation = null;
    target.rl = null;
    target.ll = null;
    target.tvXingYong = null;
    target.ceXingYong = null;

    // Marks this binding as spent for the check above.
    this.target = null;
  }
}
