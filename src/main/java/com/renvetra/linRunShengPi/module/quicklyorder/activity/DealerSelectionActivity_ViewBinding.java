/*
 * Binds the dealer-selection screen's views into the fields of a DealerSelectionActivity and later
 * releases them. The constructor looks up each view by id in the given root, casts it to the
 * field's type and stores it on the target. Four of these views (btnAgree, btnAdd, btnSelect,
 * tvRefusedTo) also get a debounced click listener that forwards to the target's onViewClicked.
 * The constructor must run before the activity touches these fields. unbind may run only once; it
 * sets every field the constructor filled back to null.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealerSelectionActivity_ViewBinding<T extends DealerSelectionActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which clears it; a second unbind call detects
   * the null and throws.
   */
  protected T target;

  /**
   * Kept apart from the target's own field so that unbind can still detach this button's listener
   * after the target fields are cleared; the other three private View fields do the same for their
   * views.
   */
  private View btnAddView;

  private View btnAgreeView;

  private View btnSelectView;

  private View tvRefusedToView;

  @UiThread
  public DealerSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.pbarLoading = Utils.findRequiredViewAsType(source, R.id.pbarLoading, "field 'pbarLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Uses findRequiredView and castView instead of findRequiredViewAsType because the raw View is
    // also needed for the listener. The cast to TextView accepts any TextView subclass in the
    // layout, such as a Button.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", TextView.class);
    btnAgreeView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked with the clicked view, which is that
        // method's only way to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRefusedTo, "field 'tvRefusedTo' and method 'onViewClicked'");
    target.tvRefusedTo = Utils.castView(view, R.id.tvRefusedTo, "field 'tvRefusedTo'", TextView.class);
    tvRefusedToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rlFamily, "field 'rlFamily'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.smartRefreshLayout = null;
    target.pbarLoading = null;
    target.tvLoading = null;
    target.ivLoadError = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.toolbar = null;
    target.tvRight = null;
    target.btnAgree = null;
    target.btnAdd = null;
    target.btnSelect = null;
    target.tvLoadErrorTitle = null;
    target.tvRefusedTo = null;
    target.rlFamily = null;
    target.textView = null;

    // Listeners are detached through the saved views, not the target fields just nulled, so the
    // anonymous listeners no longer reach the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    tvRefusedToView.setOnClickListener(null);
    tvRefusedToView = null;

    // Cleared last, so any later unbind throws at the check above.
    this.target = null;
  }
}
