/*
 * Fills MoneyActivity's twelve view fields from the given layout tree and attaches click listeners
 * to the card row, the bind-card link, the all-money text and the commit button. Each listener
 * calls the activity's onViewClicked, whose switch on the view id picks the action. unbind nulls
 * the fields, then detaches the four listeners, then drops target. A second call throws.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.CountDownView;

public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view: each listener captures target, so unbind must reach every view
   * to remove it.
   */
  private View rlBankView;

  private View llAddView;

  private View tvAllMoneyView;

  private View btnCommitView;

  @UiThread
  public MoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // A tap here opens MyBankCardActivity to pick a card. The chosen card comes back through the
    // activity's BankListEvent subscriber, not through this binding.
    view = Utils.findRequiredView(source, R.id.rlBank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
    rlBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.lastBankCardNumber = Utils.findRequiredViewAsType(source, R.id.last_bank_card_number, "field 'lastBankCardNumber'", TextView.class);
    // llAdd is visible only after showMyBankCardNull(false). A tap opens BankBindingActivity with
    // flag "3".
    view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    // A tap copies allUnbindMoney into etMoney. Until the presenter sets it, that double is 0.0,
    // so the text becomes "0.0".
    view = Utils.findRequiredView(source, R.id.tvAllMoney, "field 'tvAllMoney' and method 'onViewClicked'");
    target.tvAllMoney = Utils.castView(view, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.vSendSmsCode = Utils.findRequiredViewAsType(source, R.id.vSendSmsCode, "field 'vSendSmsCode'", CountDownView.class);
    // btnCommit shows the loading dialog and submits the withdrawal. With debouncing, taps landing
    // before the re-enable runs produce a single onViewClicked call.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown when the bindings were already cleared, because target is set to null as the last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textView = null;
    target.rlBank = null;
    target.ivBank = null;
    target.tvBank = null;
    target.lastBankCardNumber = null;
    target.llAdd = null;
    target.etMoney = null;
    target.tvAllMoney = null;
    target.etCode = null;
    target.vSendSmsCode = null;
    target.btnCommit = null;

    // Listeners are removed after the fields are nulled, and each view reference is dropped so
    // this binding holds no view afterwards.
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
