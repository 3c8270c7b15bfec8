/*
 * Binds the bioassay screen's nineteen views: a ring progress bar, a failure icon, name, ID and
 * phone inputs and labels, layout rows, a card view and two clickable views. Clicks on xcOne and
 * btnSave both go to the target's onViewClicked; every other view is only looked up. Each lookup
 * is required, so construction throws at the first id that is missing or holds another class.
 * unbind nulls the fields in the same order, detaches both listeners and releases target.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

public class BioassayActivity_ViewBinding<T extends BioassayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener, which captures target.
   */
  private View xcOneView;

  private View btnSaveView;

  @UiThread
  public BioassayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Custom widget classes are type-checked the same way as platform ones; a different class
    // under this id makes the lookup throw.
    target.numberRingProgressBar = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar, "field 'numberRingProgressBar'", NumberRingProgressBar.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.ivFail, "field 'ivFail'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.ceID = Utils.findRequiredViewAsType(source, R.id.ceID, "field 'ceID'", ClearEditText.class);
    target.ceName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'ceName'", ClearEditText.class);
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    // llID is a RelativeLayout while llName is a LinearLayout; each class passed must match the
    // layout, or the cast throws.
    target.llID = Utils.findRequiredViewAsType(source, R.id.llID, "field 'llID'", RelativeLayout.class);
    // ivAddOne is only looked up; the clickable image is xcOne, bound just below.
    target.ivAddOne = Utils.findRequiredViewAsType(source, R.id.ivAddOne, "field 'ivAddOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xcOne, "field 'xcOne' and method 'onViewClicked'");
    target.xcOne = Utils.castView(view, R.id.xcOne, "field 'xcOne'", ImageView.class);
    xcOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.rlPhoneIDPositive = Utils.findRequiredViewAsType(source, R.id.rlPhoneIDPositive, "field 'rlPhoneIDPositive'", RelativeLayout.class);
    // Like xcOne, btnSave routes to onViewClicked through a debouncing listener, so taps landing
    // before the re-enable runs give one call.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lllayout = Utils.findRequiredViewAsType(source, R.id.lllayout, "field 'lllayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared as the final step, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberRingProgressBar = null;
    target.ivFail = null;
    target.toolbar = null;
    target.tvRight = null;
    target.tvphone = null;
    target.ceID = null;
    target.ceName = null;
    target.cePhone = null;
    target.tvName = null;
    target.tvIDNumber = null;
    target.llName = null;
    target.llID = null;
    target.ivAddOne = null;
    target.xcOne = null;
    target.cardView = null;
    target.rlPhoneIDPositive = null;
    target.btnSave = null;
    target.lllayout = null;
    target.textView = null;

    // Both listeners are detached after the fields are nulled, and the view references are dropped
    // so the binding keeps nothing alive.
    xcOneView.setOnClickListener(null);
    xcOneView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
