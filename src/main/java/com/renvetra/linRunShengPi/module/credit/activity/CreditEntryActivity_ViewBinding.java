/*
 * Finds the toolbar, tab strip, pager and two text views of CreditEntryActivity under a root view
 * and assigns them to its fields. unbind clears them and the target, so a second unbind throws.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CreditEntryActivity_ViewBinding<T extends CreditEntryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditEntryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", TabLayout.class);
    // Only the reference is stored; this binding sets up no adapter and no link to the tab strip.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tlTab = null;
    target.vp = null;
    target.tvRight = null;
    target.textView = null;

    this.target = null;
  }
}
