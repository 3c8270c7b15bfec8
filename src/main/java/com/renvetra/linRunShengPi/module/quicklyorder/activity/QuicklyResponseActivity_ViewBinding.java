/*
 * Binds the quick-order result screen's views into a QuicklyResponseActivity and releases them.
 * The constructor fills 23 target fields from the source view. Five of these views
 * (btnDealerError, btnDealer, btnBank, btnBankok and btnNext) get a debounced click listener that
 * calls the target's onViewClicked. The same five views are stored in this object's own fields,
 * which unbind uses to remove the listeners after it has nulled every target field.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class QuicklyResponseActivity_ViewBinding<T extends QuicklyResponseActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads it and then clears it.
   */
  protected T target;

  /**
   * These five fields hold the clickable views only for unbind, since the matching target fields
   * are nulled before the listeners are removed.
   */
  private View btnBankView;

  private View btnBankokView;

  private View btnDealerErrorView;

  private View btnDealerView;

  private View btnNextView;

  @UiThread
  public QuicklyResponseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llQuickWait = Utils.findRequiredViewAsType(source, R.id.llQuickWait, "field 'llQuickWait'", LinearLayout.class);
    target.llQuickCompete = Utils.findRequiredViewAsType(source, R.id.llQuickCompete, "field 'llQuickCompete'", LinearLayout.class);
    target.llQuickError = Utils.findRequiredViewAsType(source, R.id.llQuickError, "field 'llQuickError'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llnoError = Utils.findRequiredViewAsType(source, R.id.llnoError, "field 'llnoError'", LinearLayout.class);
    target.llPayWait = Utils.findRequiredViewAsType(source, R.id.llPayWait, "field 'llPayWait'", LinearLayout.class);
    target.llPayComplete = Utils.findRequiredViewAsType(source, R.id.llPayComplete, "field 'llPayComplete'", LinearLayout.class);
    // btnCertificationCar, btnDealerWait and btnDealerOk are bound without any listener; this
    // class sets no click handling for them.
    target.btnCertificationCar = Utils.findRequiredViewAsType(source, R.id.btnCertificationCar, "field 'btnCertificationCar'", Button.class);
    target.btnDealerWait = Utils.findRequiredViewAsType(source, R.id.btnDealerWait, "field 'btnDealerWait'", LinearLayout.class);
    target.btnDealerOk = Utils.findRequiredViewAsType(source, R.id.btnDealerOk, "field 'btnDealerOk'", LinearLayout.class);
    // Several fields named btn are LinearLayouts. castView only checks the view against the listed
    // class, so the layout element must stay a LinearLayout, or a subclass, for binding to
    // succeed.
    view = Utils.findRequiredView(source, R.id.btnDealerError, "field 'btnDealerError' and method 'onViewClicked'");
    target.btnDealerError = Utils.castView(view, R.id.btnDealerError, "field 'btnDealerError'", LinearLayout.class);
    btnDealerErrorView = view;
    // Each listener forwards the clicked view to the shared onViewClicked. Debouncing drops a
    // second click that lands before the first has been released on the main thread, even a click
    // on another debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDealer, "field 'btnDealer' and method 'onViewClicked'");
    target.btnDealer = Utils.castView(view, R.id.btnDealer, "field 'btnDealer'", Button.class);
    btnDealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBank, "field 'btnBank' and method 'onViewClicked'");
    target.btnBank = Utils.castView(view, R.id.btnBank, "field 'btnBank'", Button.class);
    btnBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBankok, "field 'btnBankok' and method 'onViewClicked'");
    target.btnBankok = Utils.castView(view, R.id.btnBankok, "field 'btnBankok'", LinearLayout.class);
    btnBankokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.tvLoadError = null;
    target.tvLoadErrorTitle = null;
    target.ivLoadError = null;
    target.vLoadError = null;
    target.scrollView = null;
    target.toolbar = null;
    target.textView = null;
    target.llQuickWait = null;
    target.llQuickCompete = null;
    target.llQuickError = null;
    target.rvList = null;
    target.llnoError = null;
    target.llPayWait = null;
    target.llPayComplete = null;
    target.btnCertificationCar = null;
    target.btnDealerWait = null;
    target.btnDealerOk = null;
    target.btnDealerError = null;
    target.btnDealer = null;
    target.btnBank = null;
    target.btnBankok = null;
    target.btnNext = null;

    // Listeners come off through the saved views after the target fields are nulled. These five
    // pairs run in a different order from the constructor, which has no effect because each pair
    // touches only its own view.
    btnBankView.setOnClickListener(null);
    btnBankView = null;
    btnBankokView.setOnClickListener(null);
    btnBankokView = null;
    btnDealerErrorView.setOnClickListener(null);
    btnDealerErrorView = null;
    btnDealerView.setOnClickListener(null);
    btnDealerView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last, so a later unbind sees null and throws.
    this.target = null;
  }
}
