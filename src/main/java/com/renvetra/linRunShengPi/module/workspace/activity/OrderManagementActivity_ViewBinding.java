/*
 * Fills five view fields of OrderManagementActivity from source by id when the binding is
 * constructed, and sets the same five fields to null in unbind. The binding holds target only
 * between those two calls. unbind clears it, so calling unbind again throws IllegalStateException
 * instead of clearing twice.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * Binds the toolbar, the tab indicator and the pager of OrderManagementActivity; every id is
 * required in fragment_worktab.
 */
public class OrderManagementActivity_ViewBinding<T extends OrderManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws on an absent id or a wrong view type, so a successful construction leaves
    // none of these fields null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.fragmentTabmainIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'fragmentTabmainIndicator'", FixedIndicatorView.class);
    target.fragmentTabmainViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_viewPager, "field 'fragmentTabmainViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views; the list here must match
    // the constructor's list.
    target.toolbar = null;
    target.tvRight = null;
    target.textView = null;
    target.fragmentTabmainIndicator = null;
    target.fragmentTabmainViewPager = null;

    this.target = null;
  }
}
