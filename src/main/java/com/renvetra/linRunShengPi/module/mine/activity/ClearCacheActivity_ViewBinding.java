/*
 * Connects ClearCacheActivity's annotated fields and its click handler to real views. The
 * constructor looks up each view by id in source, checks its type and stores it in the target's
 * field. For the five clear rows, it also keeps its own reference and installs a click listener
 * that forwards to onViewClicked. unbind later nulls every target field, detaches those five
 * listeners and then drops the target, so it may be called only once per construction.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ClearCacheActivity_ViewBinding<T extends ClearCacheActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These five fields keep the clickable rows, one per row in the constructor's order, so unbind
   * can remove their listeners even after the target's fields are nulled.
   */
  private View view2131231460;

  private View view2131231459;

  private View view2131231462;

  private View view2131231461;

  private View view2131231463;

  @UiThread
  public ClearCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception that names the field in the description string,
    // rather than leaving the field null when the view is missing or has the wrong type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhotoSize = Utils.findRequiredViewAsType(source, R.id.tvPhotoSize, "field 'tvPhotoSize'", TextView.class);
    // For clickable rows, lookup and cast are split so the same View can be both stored and given
    // a listener; the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.rlClearPhoto, "field 'rlClearPhoto' and method 'onViewClicked'");
    target.rlClearPhoto = Utils.castView(view, R.id.rlClearPhoto, "field 'rlClearPhoto'", RelativeLayout.class);
    view2131231460 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and its id selects the case in
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.tvLocationPhotoSize = Utils.findRequiredViewAsType(source, R.id.tvLocationPhotoSize, "field 'tvLocationPhotoSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearLocationPhoto, "field 'rlClearLocationPhoto' and method 'onViewClicked'");
    target.rlClearLocationPhoto = Utils.castView(view, R.id.rlClearLocationPhoto, "field 'rlClearLocationPhoto'", RelativeLayout.class);
    view2131231459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVedioSize = Utils.findRequiredViewAsType(source, R.id.tvVedioSize, "field 'tvVedioSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearVedio, "field 'rlClearVedio' and method 'onViewClicked'");
    target.rlClearVedio = Utils.castView(view, R.id.rlClearVedio, "field 'rlClearVedio'", RelativeLayout.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotoSizeSmall = Utils.findRequiredViewAsType(source, R.id.tvPhotoSizeSmall, "field 'tvPhotoSizeSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearPhotoSmall, "field 'rlClearPhotoSmall' and method 'onViewClicked'");
    target.rlClearPhotoSmall = Utils.castView(view, R.id.rlClearPhotoSmall, "field 'rlClearPhotoSmall'", RelativeLayout.class);
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVedioSize2 = Utils.findRequiredViewAsType(source, R.id.tvVedioSize2, "field 'tvVedioSize2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearVedio2, "field 'rlClearVedio2' and method 'onViewClicked'");
    target.rlClearVedio2 = Utils.castView(view, R.id.rlClearVedio2, "field 'rlClearVedio2'", RelativeLayout.class);
    view2131231463 = view;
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
    // A local copy is taken so the null check and the field clearing all use the same reference.
    T target = this.target;
    // A second unbind on the same instance throws here, because target is nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity stop referring to views that are going away.
    target.textView = null;
    target.toolbar = null;
    target.tvPhotoSize = null;
    target.rlClearPhoto = null;
    target.tvLocationPhotoSize = null;
    target.rlClearLocationPhoto = null;
    target.tvVedioSize = null;
    target.rlClearVedio = null;
    target.tvPhotoSizeSmall = null;
    target.rlClearPhotoSmall = null;
    target.tvVedioSize2 = null;
    target.rlClearVedio2 = null;

    // Removing the listener breaks the link from each view to the anonymous listener, which holds
    // target.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231459.setOnClickListener(null);
    view2131231459 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;

    // Done last, so the check above catches every repeated call.
    this.target = null;
  }
}
