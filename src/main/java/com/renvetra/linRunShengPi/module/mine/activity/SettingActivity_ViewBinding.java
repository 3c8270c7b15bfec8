/*
 * Binds the settings screen's toolbar, title text, five clickable rows and texts (check version,
 * change password, tvDownLogin, clear, version record), the version-number row and text, and two
 * switches. All five clickable views share target.onViewClicked, which must tell them apart by
 * view id. The switches sDingWei and sWifi are only looked up here; no listener is attached to
 * them. unbind clears eleven fields and five listeners and can run once.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, kept so unbind can remove the listener that captures target.
   */
  private View rlCheckVersionView;

  private View rlChangePassWordView;

  private View tvDownLoginView;

  private View rlClearView;

  private View rlVersionRecoridView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each of the five clickable views takes the same steps: untyped lookup, typed cast into the
    // field, keep the view, attach a debouncing listener. The cast throws if the layout uses
    // another class under the id.
    view = Utils.findRequiredView(source, R.id.rlCheckVersion, "field 'rlCheckVersion' and method 'onViewClicked'");
    target.rlCheckVersion = Utils.castView(view, R.id.rlCheckVersion, "field 'rlCheckVersion'", RelativeLayout.class);
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlChangePassWord, "field 'rlChangePassWord' and method 'onViewClicked'");
    target.rlChangePassWord = Utils.castView(view, R.id.rlChangePassWord, "field 'rlChangePassWord'", RelativeLayout.class);
    rlChangePassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownLogin, "field 'tvDownLogin' and method 'onViewClicked'");
    target.tvDownLogin = Utils.castView(view, R.id.tvDownLogin, "field 'tvDownLogin'", TextView.class);
    tvDownLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVersionRecorid, "field 'rlVersionRecorid' and method 'onViewClicked'");
    target.rlVersionRecorid = Utils.castView(view, R.id.rlVersionRecorid, "field 'rlVersionRecorid'", RelativeLayout.class);
    rlVersionRecoridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlVersionNumber is bound without a listener, unlike rlVersionRecorid above, so a tap on it
    // never reaches onViewClicked.
    target.rlVersionNumber = Utils.findRequiredViewAsType(source, R.id.rlVersionNumber, "field 'rlVersionNumber'", RelativeLayout.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    // The Switch type is checked at bind time; any other widget under these ids makes the lookup
    // throw.
    target.sDingWei = Utils.findRequiredViewAsType(source, R.id.sDingWei, "field 'sDingWei'", Switch.class);
    target.sWifi = Utils.findRequiredViewAsType(source, R.id.sWifi, "field 'sWifi'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled as the final step of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlCheckVersion = null;
    target.textView = null;
    target.rlChangePassWord = null;
    target.tvDownLogin = null;
    target.rlClear = null;
    target.rlVersionRecorid = null;
    target.rlVersionNumber = null;
    target.tvVersionCode = null;
    target.sDingWei = null;
    target.sWifi = null;

    // Listeners come off after the fields are cleared; each view reference is then dropped so the
    // binding keeps nothing alive.
    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
    rlChangePassWordView.setOnClickListener(null);
    rlChangePassWordView = null;
    tvDownLoginView.setOnClickListener(null);
    tvDownLoginView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlVersionRecoridView.setOnClickListener(null);
    rlVersionRecoridView = null;

    this.target = null;
  }
}
