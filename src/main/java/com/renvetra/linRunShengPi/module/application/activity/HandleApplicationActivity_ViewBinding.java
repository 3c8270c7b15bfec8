/*
 * Binds the twelve views of HandleApplicationActivity: toolbar and title, media text and image
 * row, the success, save and load-error panels, a progress bar, and the tab strip with its page
 * container. The constructor assigns each field from the source view, and unbind sets each back to
 * null in the same order, then forgets the target.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class HandleApplicationActivity_ViewBinding<T extends HandleApplicationActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread after the layout is inflated; source must be the root that holds all
   * twelve ids.
   */
  @UiThread
  public HandleApplicationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException with the quoted field
    // description, so every one of these views must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMediaInfo = Utils.findRequiredViewAsType(source, R.id.tvMediaInfo, "field 'tvMediaInfo'", TextView.class);
    target.vSuccess = Utils.findRequiredViewAsType(source, R.id.vSuccess, "field 'vSuccess'", LinearLayout.class);
    target.llytSave = Utils.findRequiredViewAsType(source, R.id.llytSave, "field 'llytSave'", LinearLayout.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.pbarLoading = Utils.findRequiredViewAsType(source, R.id.pbarLoading, "field 'pbarLoading'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.tvMediaInfo = null;
    target.vSuccess = null;
    target.llytSave = null;
    target.vLoadError = null;
    target.pbarLoading = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnSave = null;
    target.tvLoadError = null;
    target.llImage = null;

    this.target = null;
  }
}
