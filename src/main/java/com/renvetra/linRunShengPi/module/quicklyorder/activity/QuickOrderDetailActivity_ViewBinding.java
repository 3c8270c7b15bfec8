/*
 * Binds views from QuickOrderDetailActivity's layout to the activity's fields and routes clicks on
 * eight views to its single onViewClicked handler. The constructor looks up each required id in
 * source, casting to the field's type, and throws if an id is missing or of the wrong type, so the
 * layout and fields must stay in step. Views that receive click listeners are also kept in private
 * fields so that unbind can detach them. unbind nulls every target field, removes each listener,
 * then drops the target so that a second call throws.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

public class QuickOrderDetailActivity_ViewBinding<T extends QuickOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Click-bound views are held here apart from the target's fields because btnSave has no target
   * field, and unbind must still reach each one to clear its listener.
   */
  private View xcOneView;

  private View xcTwoView;

  private View xcThreeView;

  private View xcFourView;

  private View rlBankView;

  private View ceNewCarView;

  private View ceOldCarView;

  private View btnSaveView;

  /**
   * source is the root view to search. Each lookup throws with the quoted field description when
   * the id is absent, so a layout change that removes any id breaks binding at construction.
   */
  @UiThread
  public QuickOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable lookup; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rlInfoTitle = Utils.findRequiredViewAsType(source, R.id.rlInfoTitle, "field 'rlInfoTitle'", RelativeLayout.class);
    target.ivAddOne = Utils.findRequiredViewAsType(source, R.id.ivAddOne, "field 'ivAddOne'", ImageView.class);
    // For clickable views the plain View is found first and then cast, so the same instance serves
    // the typed field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.xcOne, "field 'xcOne' and method 'onViewClicked'");
    target.xcOne = Utils.castView(view, R.id.xcOne, "field 'xcOne'", ImageView.class);
    xcOneView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once; p0 is the clicked view, letting the handler switch on its id.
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
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    // Same three steps as xcOne: find, cast into the field, store and attach the shared handler.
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ceName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'ceName'", ClearEditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.ceID = Utils.findRequiredViewAsType(source, R.id.ceID, "field 'ceID'", ClearEditText.class);
    target.llID = Utils.findRequiredViewAsType(source, R.id.llID, "field 'llID'", RelativeLayout.class);
    target.ivAddThree = Utils.findRequiredViewAsType(source, R.id.ivAddThree, "field 'ivAddThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xcThree, "field 'xcThree' and method 'onViewClicked'");
    target.xcThree = Utils.castView(view, R.id.xcThree, "field 'xcThree'", ImageView.class);
    xcThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberRingProgressBar3 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar3, "field 'numberRingProgressBar3'", NumberRingProgressBar.class);
    target.ivFail3 = Utils.findRequiredViewAsType(source, R.id.ivFail3, "field 'ivFail3'", ImageView.class);
    target.rlBookPositive = Utils.findRequiredViewAsType(source, R.id.rlBookPositive, "field 'rlBookPositive'", RelativeLayout.class);
    target.ivAddFour = Utils.findRequiredViewAsType(source, R.id.ivAddFour, "field 'ivAddFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xcFour, "field 'xcFour' and method 'onViewClicked'");
    target.xcFour = Utils.castView(view, R.id.xcFour, "field 'xcFour'", ImageView.class);
    xcFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberRingProgressBar4 = Utils.findRequiredViewAsType(source, R.id.numberRingProgressBar4, "field 'numberRingProgressBar4'", NumberRingProgressBar.class);
    target.ivFail4 = Utils.findRequiredViewAsType(source, R.id.ivFail4, "field 'ivFail4'", ImageView.class);
    target.rlBookRetive = Utils.findRequiredViewAsType(source, R.id.rlBookRetive, "field 'rlBookRetive'", RelativeLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    target.ivGo2 = Utils.findRequiredViewAsType(source, R.id.ivGo2, "field 'ivGo2'", ImageView.class);
    // A RelativeLayout row, not a button, is made clickable here, so taps anywhere in the row
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlBank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
    rlBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoanperiods = Utils.findRequiredViewAsType(source, R.id.tvLoanperiods, "field 'tvLoanperiods'", TextView.class);
    // Bound as TextView; the cast fails at construction if the layout uses a type that is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.ceNewCar, "field 'ceNewCar' and method 'onViewClicked'");
    target.ceNewCar = Utils.castView(view, R.id.ceNewCar, "field 'ceNewCar'", TextView.class);
    ceNewCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ceOldCar, "field 'ceOldCar' and method 'onViewClicked'");
    target.ceOldCar = Utils.castView(view, R.id.ceOldCar, "field 'ceOldCar'", TextView.class);
    ceOldCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", ClearEditText.class);
    target.tvDoorNumber = Utils.findRequiredViewAsType(source, R.id.tvDoorNumber, "field 'tvDoorNumber'", TextView.class);
    target.ceDoorNumber = Utils.findRequiredViewAsType(source, R.id.ceDoorNumber, "field 'ceDoorNumber'", ClearEditText.class);
    target.tvCompanyRates = Utils.findRequiredViewAsType(source, R.id.tvCompanyRates, "field 'tvCompanyRates'", TextView.class);
    target.ceCompanyRates = Utils.findRequiredViewAsType(source, R.id.ceCompanyRates, "field 'ceCompanyRates'", ClearEditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // Looked up only for its click, with no field assigned on the target, so btnSaveView is the
    // only reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set; CallSuper requires any subclass override to call this
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, which would otherwise fail on the already-null stored views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the views be collected while the activity object lives on; the order
    // of these assignments has no effect.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvPosition = null;
    target.tvDelete = null;
    target.rlInfoTitle = null;
    target.ivAddOne = null;
    target.xcOne = null;
    target.numberRingProgressBar = null;
    target.cardView = null;
    target.ivFail = null;
    target.rlPhoneIDPositive = null;
    target.ivAdd = null;
    target.xcTwo = null;
    target.numberRingProgressBar2 = null;
    target.ivFail2 = null;
    target.rlPhoneIDRetive = null;
    target.tvName = null;
    target.ceName = null;
    target.llName = null;
    target.tvIDNumber = null;
    target.ceID = null;
    target.llID = null;
    target.ivAddThree = null;
    target.xcThree = null;
    target.numberRingProgressBar3 = null;
    target.ivFail3 = null;
    target.rlBookPositive = null;
    target.ivAddFour = null;
    target.xcFour = null;
    target.numberRingProgressBar4 = null;
    target.ivFail4 = null;
    target.rlBookRetive = null;
    target.tvBank = null;
    target.tvBankType = null;
    target.ivGo2 = null;
    target.rlBank = null;
    target.tvLoanperiods = null;
    target.ceNewCar = null;
    target.ceOldCar = null;
    target.tvphone = null;
    target.cePhone = null;
    target.tvDoorNumber = null;
    target.ceDoorNumber = null;
    target.tvCompanyRates = null;
    target.ceCompanyRates = null;
    target.rootView = null;

    // Listeners are removed before the references drop, because each anonymous listener captures
    // target and would keep the activity reachable from the view.
    xcOneView.setOnClickListener(null);
    xcOneView = null;
    xcTwoView.setOnClickListener(null);
    xcTwoView = null;
    xcThreeView.setOnClickListener(null);
    xcThreeView = null;
    xcFourView.setOnClickListener(null);
    xcFourView = null;
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    ceNewCarView.setOnClickListener(null);
    ceNewCarView = null;
    ceOldCarView.setOnClickListener(null);
    ceOldCarView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Clearing target last arms the guard at the top for any repeated call.
    this.target = null;
  }
}
