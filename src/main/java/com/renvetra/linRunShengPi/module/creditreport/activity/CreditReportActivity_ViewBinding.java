/*
 * Stores the tab strip and pager of CreditReportActivity in its fields from a root view, then
 * clears both and the target on unbind.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CreditReportActivity_ViewBinding<T extends CreditReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist with these exact classes. The first failing lookup throws and stops
    // binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // After this, a repeated unbind fails the null check.
    this.target = null;
  }
}
