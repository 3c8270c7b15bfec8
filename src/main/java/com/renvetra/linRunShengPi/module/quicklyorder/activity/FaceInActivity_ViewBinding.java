/*
 * Connects FaceInActivity's @BindView fields and its onViewClicked method to the views under
 * source. The constructor looks up each required view by id and casts it to its field's type. For
 * btnFaceIn, btnReFaceIn, btnCome and btnWaitFaceIn it also installs a DebouncingOnClickListener
 * that forwards the click to target.onViewClicked, keeping those four views in its own fields.
 * unbind reverses this: it nulls every bound field, detaches the four listeners and clears target,
 * so calling it a second time throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class FaceInActivity_ViewBinding<T extends FaceInActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the target's own fields have been set to null.
   */
  private View view2131230805;

  private View view2131230813;

  private View view2131230796;

  private View view2131230819;

  @UiThread
  public FaceInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found and cast in two steps because the same View is needed again to
    // attach its listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btnFaceIn, "field 'btnFaceIn' and method 'onViewClicked'");
    target.btnFaceIn = Utils.castView(view, R.id.btnFaceIn, "field 'btnFaceIn'", Button.class);
    view2131230805 = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDlgLipLanguage1 = Utils.findRequiredViewAsType(source, R.id.tvDlgLipLanguage1, "field 'tvDlgLipLanguage1'", TextView.class);
    target.tvDlgLipLanguage2 = Utils.findRequiredViewAsType(source, R.id.tvDlgLipLanguage2, "field 'tvDlgLipLanguage2'", TextView.class);
    target.tvDlgLipLanguage3 = Utils.findRequiredViewAsType(source, R.id.tvDlgLipLanguage3, "field 'tvDlgLipLanguage3'", TextView.class);
    target.tvDlgLipLanguage4 = Utils.findRequiredViewAsType(source, R.id.tvDlgLipLanguage4, "field 'tvDlgLipLanguage4'", TextView.class);
    target.llPrepare = Utils.findRequiredViewAsType(source, R.id.ll_prepare, "field 'llPrepare'", LinearLayout.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnReFaceIn, "field 'btnReFaceIn' and method 'onViewClicked'");
    target.btnReFaceIn = Utils.castView(view, R.id.btnReFaceIn, "field 'btnReFaceIn'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verificationFailed = Utils.findRequiredViewAsType(source, R.id.verificationFailed, "field 'verificationFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCome, "field 'btnCome' and method 'onViewClicked'");
    target.btnCome = Utils.castView(view, R.id.btnCome, "field 'btnCome'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verificationSuccess = Utils.findRequiredViewAsType(source, R.id.verificationSuccess, "field 'verificationSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnWaitFaceIn, "field 'btnWaitFaceIn' and method 'onViewClicked'");
    target.btnWaitFaceIn = Utils.castView(view, R.id.btnWaitFaceIn, "field 'btnWaitFaceIn'", Button.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verificationWait = Utils.findRequiredViewAsType(source, R.id.verificationWait, "field 'verificationWait'", LinearLayout.class);
    target.tvlanguage = Utils.findRequiredViewAsType(source, R.id.tvlanguage, "field 'tvlanguage'", LinearLayout.class);
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and stops here instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.btnFaceIn = null;
    target.tvDlgLipLanguage1 = null;
    target.tvDlgLipLanguage2 = null;
    target.tvDlgLipLanguage3 = null;
    target.tvDlgLipLanguage4 = null;
    target.llPrepare = null;
    target.gifImageView = null;
    target.btnReFaceIn = null;
    target.verificationFailed = null;
    target.btnCome = null;
    target.verificationSuccess = null;
    target.btnWaitFaceIn = null;
    target.verificationWait = null;
    target.tvlanguage = null;
    target.ivWait = null;

    // Listeners are removed through the saved views, since target.btnFaceIn and the others are
    // already null at this point.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
