/*
 * Binds the change-password screen's three ClearEditText inputs (current, new, new again), the
 * confirm text, the toolbar and the title. Clicks on the confirm text go to the target's
 * onViewClicked. unbind nulls the six fields, detaches the one listener and can be called only
 * once.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

public class SettingChangePassWordActivity_ViewBinding<T extends SettingChangePassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener, which captures target.
   */
  private View tvSureChangePWView;

  @UiThread
  public SettingChangePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ceNewPWAgain = Utils.findRequiredViewAsType(source, R.id.ceNewPWAgain, "field 'ceNewPWAgain'", ClearEditText.class);
    target.ceNowPW = Utils.findRequiredViewAsType(source, R.id.ceNowPW, "field 'ceNowPW'", ClearEditText.class);
    target.ceNewPW = Utils.findRequiredViewAsType(source, R.id.ceNewPW, "field 'ceNewPW'", ClearEditText.class);
    // Only the confirm text is clickable; the three password inputs above are bound for reading
    // only.
    view = Utils.findRequiredView(source, R.id.tvSureChangePW, "field 'tvSureChangePW' and method 'onViewClicked'");
    target.tvSureChangePW = Utils.castView(view, R.id.tvSureChangePW, "field 'tvSureChangePW'", TextView.class);
    tvSureChangePWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ceNewPWAgain = null;
    target.ceNowPW = null;
    target.ceNewPW = null;
    target.tvSureChangePW = null;
    target.toolbar = null;
    target.textView = null;

    tvSureChangePWView.setOnClickListener(null);
    tvSureChangePWView = null;

    this.target = null;
  }
}
