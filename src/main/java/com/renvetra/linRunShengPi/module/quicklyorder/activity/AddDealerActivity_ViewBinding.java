/*
 * Connects an add-dealer screen's layout to its activity: the constructor finds each view by id
 * inside a given root view, stores it in a field of the target activity, and routes clicks on six
 * of them to the activity's single onViewClicked method. The binding keeps the target and those
 * six clickable views so that unbind can later null every target field, detach every click
 * listener and drop its own reference, after which a second unbind fails. Construction runs on the
 * UI thread, and unbind is meant to be called once.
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

/**
 * T is bounded by AddDealerActivity so that every field and the onViewClicked method touched here
 * resolve on any subclass passed in.
 */
public class AddDealerActivity_ViewBinding<T extends AddDealerActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and relies on that null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the five View
   * fields below.
   */
  private View rlSelectDateView;

  private View xcOneView;

  private View xcTwoView;

  private View btnSaveView;

  private View xcThreeView;

  private View xcFourView;

  /**
   * Each lookup below throws, naming the field in its message, if the id is absent from source or
   * the view has a different class, so a layout mismatch fails at bind time rather than as a later
   * null.
   */
  @UiThread
  public AddDealerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tvDealerName, "field 'tvDealerName'", TextView.class);
    target.ceDealerName = Utils.findRequiredViewAsType(source, R.id.ceDealerName, "field 'ceDealerName'", ClearEditText.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tvLegalName, "field 'tvLegalName'", TextView.class);
    target.ceLegalName = Utils.findRequiredViewAsType(source, R.id.ceLegalName, "field 'ceLegalName'", ClearEditText.class);
    target.tvLegalPhone = Utils.findRequiredViewAsType(source, R.id.tvLegalPhone, "field 'tvLegalPhone'", TextView.class);
    target.ceLegalPhone = Utils.findRequiredViewAsType(source, R.id.ceLegalPhone, "field 'ceLegalPhone'", ClearEditText.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicense, "field 'tvBusinessLicense'", TextView.class);
    target.ceBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ceBusinessLicense, "field 'ceBusinessLicense'", ClearEditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.ivApplySlect = Utils.findRequiredViewAsType(source, R.id.ivApplySlect, "field 'ivApplySlect'", ImageView.class);
    target.tvApplySlect = Utils.findRequiredViewAsType(source, R.id.tvApplySlect, "field 'tvApplySlect'", TextView.class);
    // Views that also get a click handler are fetched once as a plain View and then cast for the
    // field, so the same object receives both the field assignment and the listener; the
    // description names both field and method for the error message.
    View view = Utils.findRequiredView(source, R.id.rlSelectDate, "field 'rlSelectDate' and method 'onViewClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
    // Keeps the uncast view so unbind can detach its listener after it has already nulled the
    // activity field.
    rlSelectDateView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, which blocks double taps; the clicked view p0
    // is passed on so onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tvAreaDetail, "field 'tvAreaDetail'", TextView.class);
    target.ceAreaDetail = Utils.findRequiredViewAsType(source, R.id.ceAreaDetail, "field 'ceAreaDetail'", ClearEditText.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    // The local view variable is reused for each clickable view; each one is saved to its own
    // field before reassignment, otherwise unbind could only clear the last.
    view = Utils.findRequiredView(source, R.id.xcOne, "field 'xcOne' and method 'onViewClicked'");
    target.xcOne = Utils.castView(view, R.id.xcOne, "field 'xcOne'", ImageView.class);
    xcOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberRingProgressBar = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar, "field 'numberRingProgressBar'", NumberRingProgressBar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.ivFail, "field 'ivFail'", ImageView.class);
    target.rlPhoneIDPositive = Utils.findRequiredViewAsType(source, R.id.rlPhoneIDPositive, "field 'rlPhoneIDPositive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.xcTwo, "field 'xcTwo' and method 'onViewClicked'");
    target.xcTwo = Utils.castView(view, R.id.xcTwo, "field 'xcTwo'", ImageView.class);
    xcTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberRingProgressBar2 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar2, "field 'numberRingProgressBar2'", NumberRingProgressBar.class);
    target.ivFail2 = Utils.findRequiredViewAsType(source, R.id.ivFail2, "field 'ivFail2'", ImageView.class);
    target.rlPhoneIDRetive = Utils.findRequiredViewAsType(source, R.id.rlPhoneIDRetive, "field 'rlPhoneIDRetive'", RelativeLayout.class);
    // The save button goes through the same onViewClicked as the image and date views, so that
    // method decides the action from the clicked view, not from which listener fired.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xcThree, "field 'xcThree' and method 'onViewClicked'");
    target.xcThree = Utils.castView(view, R.id.xcThree, "field 'xcThree'", ImageView.class);
    xcThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xcFour, "field 'xcFour' and method 'onViewClicked'");
    target.xcFour = Utils.castView(view, R.id.xcFour, "field 'xcFour'", ImageView.class);
    xcFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener: only the six views saved to the View fields get click
    // handling.
    target.numberRingProgressBar3 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar3, "field 'numberRingProgressBar3'", NumberRingProgressBar.class);
    target.ivFail3 = Utils.findRequiredViewAsType(source, R.id.ivFail3, "field 'ivFail3'", ImageView.class);
    target.numberRingProgressBar4 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar4, "field 'numberRingProgressBar4'", NumberRingProgressBar.class);
    target.ivFail4 = Utils.findRequiredViewAsType(source, R.id.ivFail4, "field 'ivFail4'", ImageView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version so the fields here
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the already-nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields lets the views be collected even if the activity outlives its
    // layout; any activity code that reads these fields after unbind will see null.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvDealerName = null;
    target.ceDealerName = null;
    target.tvLegalName = null;
    target.ceLegalName = null;
    target.tvLegalPhone = null;
    target.ceLegalPhone = null;
    target.tvBusinessLicense = null;
    target.ceBusinessLicense = null;
    target.tvArea = null;
    target.ivApplySlect = null;
    target.tvApplySlect = null;
    target.rlSelectDate = null;
    target.tvAreaDetail = null;
    target.ceAreaDetail = null;
    target.llCustomer = null;
    target.xcOne = null;
    target.numberRingProgressBar = null;
    target.cardView = null;
    target.ivFail = null;
    target.rlPhoneIDPositive = null;
    target.xcTwo = null;
    target.numberRingProgressBar2 = null;
    target.ivFail2 = null;
    target.rlPhoneIDRetive = null;
    target.btnSave = null;
    target.xcThree = null;
    target.xcFour = null;
    target.numberRingProgressBar3 = null;
    target.ivFail3 = null;
    target.numberRingProgressBar4 = null;
    target.ivFail4 = null;

    // Removing each listener drops the reference from the view back to the target held by the
    // anonymous listener, then the saved View itself is released.
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;
    xcOneView.setOnClickListener(null);
    xcOneView = null;
    xcTwoView.setOnClickListener(null);
    xcTwoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    xcThreeView.setOnClickListener(null);
    xcThreeView = null;
    xcFourView.setOnClickListener(null);
    xcFourView = null;

    // Cleared last, so the null check at the top trips only after every earlier step of a previous
    // unbind has run.
    this.target = null;
  }
}
