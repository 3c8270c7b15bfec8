/*
 * Finds the bank-binding screen's name, ID-card, bank-card and phone inputs, bank text, confirm
 * button, bank chooser, toolbar, title texts and tip image in the given view tree, and stores each
 * in the target activity's field. Clicks on confirm and on the bank chooser both go to the
 * target's onViewClicked. unbind clears the eleven fields, detaches both listeners and drops
 * target, so it can run only once.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class BankBindingActivity_ViewBinding<T extends BankBindingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the view: the listener captures target, and leaving it attached
   * would keep the activity reachable from the view.
   */
  private View confirmView;

  private View chooseBankView;

  @UiThread
  public BankBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or holds another class under it, so a
    // layout mismatch shows up at bind time, not as a null later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etBankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'etBankcard'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The untyped view is fetched first and cast separately because the same reference is needed
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops a tap that lands before its re-enable runs on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_bank, "field 'chooseBank' and method 'onViewClicked'");
    target.chooseBank = Utils.castView(view, R.id.choose_bank, "field 'chooseBank'", LinearLayout.class);
    chooseBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etIdcard = null;
    target.etBankcard = null;
    target.tvBank = null;
    target.etPhone = null;
    target.confirm = null;
    target.chooseBank = null;
    target.toolbar = null;
    target.textView = null;
    target.tvRight = null;
    target.ivTip = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;

    this.target = null;
  }
}
