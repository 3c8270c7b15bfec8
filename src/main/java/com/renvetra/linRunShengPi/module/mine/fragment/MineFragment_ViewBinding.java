/*
 * Connects MineFragment's annotated fields to views found by id in source, casting each one to its
 * declared type. The six clickable rows (portrait, subordinates, settings, account, dealer, bank
 * card) also get a DebouncingOnClickListener that forwards the click to target.onViewClicked.
 * Those six views are kept in private fields so unbind can detach their listeners after it nulls
 * all the target's bound fields. An instance is single use: unbind clears target, and a second
 * call throws.
 */
package com.renvetra.linRunShengPi.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.itangqi.waveloadingview.WaveLoadingView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and a second unbind call checks
   * this to detect the repeat.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this row's click listener; the other five row fields serve the
   * same purpose.
   */
  private View rlIconView;

  private View rlSubordinatesView;

  private View rlSettingView;

  private View rlAccountView;

  private View rlDealderView;

  private View rlBankCardView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'mWaveLoadingView'", WaveLoadingView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // The description names both the field and onViewClicked, so a failed lookup says which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.rlIcon, "field 'rlIcon' and method 'onViewClicked'");
    target.rlIcon = Utils.castView(view, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
    rlIconView = view;
    // Repeat clicks that arrive before the debounce resets are dropped, so a double tap does not
    // open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAttribution = Utils.findRequiredViewAsType(source, R.id.ivAttribution, "field 'ivAttribution'", ImageView.class);
    target.tvAttributionRight = Utils.findRequiredViewAsType(source, R.id.tvAttributionRight, "field 'tvAttributionRight'", TextView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.ivGroup, "field 'ivGroup'", ImageView.class);
    target.tvivGroupRight = Utils.findRequiredViewAsType(source, R.id.tvivGroupRight, "field 'tvivGroupRight'", TextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.ivRole, "field 'ivRole'", ImageView.class);
    target.ivRoleRight = Utils.findRequiredViewAsType(source, R.id.ivRoleRight, "field 'ivRoleRight'", TextView.class);
    target.ivSubordinates = Utils.findRequiredViewAsType(source, R.id.ivSubordinates, "field 'ivSubordinates'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSubordinates, "field 'rlSubordinates' and method 'onViewClicked'");
    target.rlSubordinates = Utils.castView(view, R.id.rlSubordinates, "field 'rlSubordinates'", RelativeLayout.class);
    rlSubordinatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSetting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlAccount, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDealder = Utils.findRequiredViewAsType(source, R.id.ivDealder, "field 'ivDealder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlDealder, "field 'rlDealder' and method 'onViewClicked'");
    target.rlDealder = Utils.castView(view, R.id.rlDealder, "field 'rlDealder'", RelativeLayout.class);
    rlDealderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields only need the view assigned, with no listener, since none of them appears in
    // onViewClicked's id list.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBankCard, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rlBankCard, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQuick = Utils.findRequiredViewAsType(source, R.id.llQuick, "field 'llQuick'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects a repeat call on an instance whose target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what makes MineFragment's delayed refresh runnable see
    // smartRefreshLayout as null and stop.
    target.mWaveLoadingView = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNumber = null;
    target.rlIcon = null;
    target.ivAttribution = null;
    target.tvAttributionRight = null;
    target.ivGroup = null;
    target.tvivGroupRight = null;
    target.ivRole = null;
    target.ivRoleRight = null;
    target.ivSubordinates = null;
    target.rlSubordinates = null;
    target.ivSetting = null;
    target.rlSetting = null;
    target.tvGroup = null;
    target.ivAccount = null;
    target.rlAccount = null;
    target.ivDealder = null;
    target.rlDealder = null;
    target.money = null;
    target.ivGo = null;
    target.ivBankCard = null;
    target.rlBankCard = null;
    target.llQuick = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the kept row views from still holding a reference to target
    // after unbind.
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    rlSubordinatesView.setOnClickListener(null);
    rlSubordinatesView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlDealderView.setOnClickListener(null);
    rlDealderView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
