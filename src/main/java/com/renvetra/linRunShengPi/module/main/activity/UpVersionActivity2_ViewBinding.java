/*
 * Binds eight views of UpVersionActivity2 and wires four of them to the target's single
 * onViewClicked(View) handler. Those four are exit, tvFinsh, tvUp and tvInstallation. Each
 * clickable view is looked up once, cast to its field type and also kept in a private field, so
 * unbind can remove its listener. The listeners are DebouncingOnClickListener, so a second click
 * that follows before the main thread's next pass is dropped. onViewClicked must tell the clicks
 * apart by the view's id, because all four share it.
 */
package com.renvetra.linRunShengPi.module.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.FlikerProgressBar;

public class UpVersionActivity2_ViewBinding<T extends UpVersionActivity2> implements Unbinder {
  protected T target;

  /**
   * The four view fields below hold the same objects as target.exit, tvFinsh, tvUp and
   * tvInstallation. They remain here after the target's fields are nulled, so unbind can still
   * clear their listeners.
   */
  private View exitView;

  private View tvFinshView;

  private View tvUpView;

  private View tvInstallationView;

  @UiThread
  public UpVersionActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view. It is first filled by findRequiredView and then
    // cast, so a missing id and a wrong type give separate error messages.
    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method. A missing view's error therefore shows
    // that the click binding is lost as well.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", ImageView.class);
    exitView = view;
    // Each listener passes the clicked view to the same target method. Order of binding does not
    // matter, but every listener captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinsh, "field 'tvFinsh' and method 'onViewClicked'");
    target.tvFinsh = Utils.castView(view, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    tvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUp, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tvUp, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
    // flikerbar must be the view.widget FlikerProgressBar, or the cast throws while binding.
    target.flikerbar = Utils.findRequiredViewAsType(source, R.id.flikerbar, "field 'flikerbar'", FlikerProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvInstallation, "field 'tvInstallation' and method 'onViewClicked'");
    target.tvInstallation = Utils.castView(view, R.id.tvInstallation, "field 'tvInstallation'", TextView.class);
    tvInstallationView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll = null;
    target.tvTitle = null;
    target.exit = null;
    target.tvFinsh = null;
    target.tvUp = null;
    target.tvContext = null;
    target.flikerbar = null;
    target.tvInstallation = null;

    // Detaching the listeners removes their reference to target. The views then no longer call
    // into the activity after unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvInstallationView.setOnClickListener(null);
    tvInstallationView = null;

    this.target = null;
  }
}
