/*
 * Connects ReviewResultsActivity's view fields to the views of a given layout root, wires its save
 * button, and undoes all of it on unbind. The constructor looks up each id under source, stores it
 * in the matching target field and attaches a click listener to btnSave that calls
 * target.onViewClicked(). unbind() nulls those same fields, detaches the listener and drops the
 * target. The binding must be built on the UI thread before the activity reads its fields, and
 * unbind may run only once.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ReviewResultsActivity_ViewBinding<T extends ReviewResultsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null afterwards marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Holds the save button apart from target.btnSave so unbind can still remove its click listener
   * after the target's fields have been nulled.
   */
  private View btnSaveView;

  @UiThread
  public ReviewResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent under source, and fails if the view is not of the given class. A layout change
    // that drops or retypes any of these views therefore breaks binding at construction rather
    // than later.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvApplyDeatil = Utils.findRequiredViewAsType(source, R.id.tvApplyDeatil, "field 'tvApplyDeatil'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFamilyAddress = Utils.findRequiredViewAsType(source, R.id.tvFamilyAddress, "field 'tvFamilyAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.llAuditApply = Utils.findRequiredViewAsType(source, R.id.llAuditApply, "field 'llAuditApply'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvLeanMoney = Utils.findRequiredViewAsType(source, R.id.tvLeanMoney, "field 'tvLeanMoney'", TextView.class);
    target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tvLoanMoney, "field 'tvLoanMoney'", TextView.class);
    target.tvFirstLoan = Utils.findRequiredViewAsType(source, R.id.tvFirstLoan, "field 'tvFirstLoan'", TextView.class);
    target.tvLoanLimit = Utils.findRequiredViewAsType(source, R.id.tvLoanLimit, "field 'tvLoanLimit'", TextView.class);
    target.tvLoanRate = Utils.findRequiredViewAsType(source, R.id.tvLoanRate, "field 'tvLoanRate'", TextView.class);
    target.tvLoanService = Utils.findRequiredViewAsType(source, R.id.tvLoanService, "field 'tvLoanService'", TextView.class);
    target.tvCarShopName = Utils.findRequiredViewAsType(source, R.id.tvCarShopName, "field 'tvCarShopName'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tvLegalName, "field 'tvLegalName'", TextView.class);
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tvLegalPhone, "field 'tvLegalPhone'", TextView.class);
    target.tvCarShopLegal = Utils.findRequiredViewAsType(source, R.id.tvCarShopLegal, "field 'tvCarShopLegal'", TextView.class);
    target.tvCarShopArea = Utils.findRequiredViewAsType(source, R.id.tvCarShopArea, "field 'tvCarShopArea'", TextView.class);
    target.tvCarShopAreaDetail = Utils.findRequiredViewAsType(source, R.id.tvCarShopAreaDetail, "field 'tvCarShopAreaDetail'", TextView.class);
    target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rlFamily, "field 'rlFamily'", LinearLayout.class);
    target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.lltoDo = Utils.findRequiredViewAsType(source, R.id.lltoDo, "field 'lltoDo'", LinearLayout.class);
    target.noCarShop = Utils.findRequiredViewAsType(source, R.id.noCarShop, "field 'noCarShop'", LinearLayout.class);
    target.haveCarShop = Utils.findRequiredViewAsType(source, R.id.haveCarShop, "field 'haveCarShop'", LinearLayout.class);
    View view;
    // btnSave is fetched as a plain View first because the same instance fills the typed field, is
    // kept in btnSaveView and receives the listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores a click that arrives before its previous click has been
    // released on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the anonymous class; once
        // unbind removes the listener, this call can no longer be reached from the button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvApplyDeatil = null;
    target.tvName = null;
    target.tvIDCard = null;
    target.tvPhone = null;
    target.tvFamilyAddress = null;
    target.tvCompany = null;
    target.llAuditApply = null;
    target.tvCarType = null;
    target.tvLeanMoney = null;
    target.tvLoanMoney = null;
    target.tvFirstLoan = null;
    target.tvLoanLimit = null;
    target.tvLoanRate = null;
    target.tvLoanService = null;
    target.tvCarShopName = null;
    target.tvLegalName = null;
    target.tvLegalPhone = null;
    target.tvCarShopLegal = null;
    target.tvCarShopArea = null;
    target.tvCarShopAreaDetail = null;
    target.rlFamily = null;
    target.vNormal = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.lltoDo = null;
    target.noCarShop = null;
    target.haveCarShop = null;
    target.btnSave = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the activity reachable through the button.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}
