/*
 * Connects the views of LoansCalculateActivity's layout to the activity's fields and sends clicks
 * on nine of them to its single onViewClicked method, using ButterKnife helpers. The constructor
 * looks up each view under the given source view and casts it to the field's declared type. For
 * each clickable view it also keeps the view in a private field and installs a debouncing
 * listener. unbind() reverses this: it nulls the activity's fields, removes the nine listeners and
 * drops the target, so it belongs after the constructor and may run only once.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

public class LoansCalculateActivity_ViewBinding<T extends LoansCalculateActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  protected T target;

  /**
   * The nine clickable views are also kept here as plain View references, because unbind() nulls
   * the activity's own fields before it reaches the listeners and still needs the views to remove
   * them.
   */
  private View rlApplyInfoView;

  private View tvThreeView;

  private View tvFourView;

  private View tvOneYearView;

  private View btnSaveView;

  private View tvFiveView;

  private View tvSixView;

  private View tvTwoYearView;

  private View tvThreeYearView;

  /**
   * Runs on the UI thread, and source must contain every id used below. Each lookup throws if an
   * id is missing or its view has a different type, and the message string passed in names the
   * field involved.
   */
  @UiThread
  public LoansCalculateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tvCarbrand, "field 'tvCarbrand'", TextView.class);
    target.ivApplyGO = Utils.findRequiredViewAsType(source, R.id.ivApplyGO, "field 'ivApplyGO'", ImageView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
    // This local is reused for each clickable entry: the view is found once untyped, cast for the
    // activity field, stored for unbind() and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlApplyInfo, "field 'rlApplyInfo' and method 'onViewClicked'");
    target.rlApplyInfo = Utils.castView(view, R.id.rlApplyInfo, "field 'rlApplyInfo'", RelativeLayout.class);
    rlApplyInfoView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method and pass the clicked view, so onViewClicked must
        // tell the views apart itself. The listener captures the constructor's final target
        // parameter, so each clickable view holds the activity until unbind() removes its
        // listener.
        target.onViewClicked(p0);
      }
    });
    target.tvFirstLoan = Utils.findRequiredViewAsType(source, R.id.tvFirstLoan, "field 'tvFirstLoan'", TextView.class);
    target.tvFirstMoney = Utils.findRequiredViewAsType(source, R.id.tvFirstMoney, "field 'tvFirstMoney'", TextView.class);
    target.tvOneLoan = Utils.findRequiredViewAsType(source, R.id.tvOneLoan, "field 'tvOneLoan'", TextView.class);
    target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tvOneMoney, "field 'tvOneMoney'", TextView.class);
    target.tvMouthLoan = Utils.findRequiredViewAsType(source, R.id.tvMouthLoan, "field 'tvMouthLoan'", TextView.class);
    target.tvMouthMoney = Utils.findRequiredViewAsType(source, R.id.tvMouthMoney, "field 'tvMouthMoney'", TextView.class);
    target.llEvalutionDetail = Utils.findRequiredViewAsType(source, R.id.llEvalutionDetail, "field 'llEvalutionDetail'", LinearLayout.class);
    target.tvAllMoneyName = Utils.findRequiredViewAsType(source, R.id.tvAllMoneyName, "field 'tvAllMoneyName'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.ivApplySlect = Utils.findRequiredViewAsType(source, R.id.ivApplySlect, "field 'ivApplySlect'", ImageView.class);
    // ClearEditText is the app's own view class. The cast only succeeds if the layout declares
    // that class or a subclass at this id, not a plain EditText.
    target.ceCarPrice = Utils.findRequiredViewAsType(source, R.id.ceCarPrice, "field 'ceCarPrice'", ClearEditText.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvLoanRate = Utils.findRequiredViewAsType(source, R.id.tvLoanRate, "field 'tvLoanRate'", TextView.class);
    // Each binding is independent of the others, so the order of the lookups here does not change
    // behaviour. Only the set of ids and types matters.
    view = Utils.findRequiredView(source, R.id.tvThree, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tvThree, "field 'tvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFour, "field 'tvFour' and method 'onViewClicked'");
    target.tvFour = Utils.castView(view, R.id.tvFour, "field 'tvFour'", TextView.class);
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoanperiods = Utils.findRequiredViewAsType(source, R.id.tvLoanperiods, "field 'tvLoanperiods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOneYear, "field 'tvOneYear' and method 'onViewClicked'");
    target.tvOneYear = Utils.castView(view, R.id.tvOneYear, "field 'tvOneYear'", TextView.class);
    tvOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGrossProfitMargin = Utils.findRequiredViewAsType(source, R.id.tvGrossProfitMargin, "field 'tvGrossProfitMargin'", TextView.class);
    target.ceGrossProfitMargin = Utils.findRequiredViewAsType(source, R.id.ceGrossProfitMargin, "field 'ceGrossProfitMargin'", ClearEditText.class);
    target.tvBankMargin = Utils.findRequiredViewAsType(source, R.id.tvBankMargin, "field 'tvBankMargin'", TextView.class);
    target.ceBankMargin = Utils.findRequiredViewAsType(source, R.id.ceBankMargin, "field 'ceBankMargin'", ClearEditText.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.ceServiceFee = Utils.findRequiredViewAsType(source, R.id.ceServiceFee, "field 'ceServiceFee'", ClearEditText.class);
    // btnSave is cast to Button, so the layout must use a Button or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFive, "field 'tvFive' and method 'onViewClicked'");
    target.tvFive = Utils.castView(view, R.id.tvFive, "field 'tvFive'", TextView.class);
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSix, "field 'tvSix' and method 'onViewClicked'");
    target.tvSix = Utils.castView(view, R.id.tvSix, "field 'tvSix'", TextView.class);
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwoYear, "field 'tvTwoYear' and method 'onViewClicked'");
    target.tvTwoYear = Utils.castView(view, R.id.tvTwoYear, "field 'tvTwoYear'", TextView.class);
    tvTwoYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeYear, "field 'tvThreeYear' and method 'onViewClicked'");
    target.tvThreeYear = Utils.castView(view, R.id.tvThreeYear, "field 'tvThreeYear'", TextView.class);
    tvThreeYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor set up. Calling it again throws IllegalStateException,
   * because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields read null, so activity code that runs
    // after unbinding finds null rather than a detached view.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvCarbrand = null;
    target.ivApplyGO = null;
    target.tvApplyName = null;
    target.rlApplyInfo = null;
    target.tvFirstLoan = null;
    target.tvFirstMoney = null;
    target.tvOneLoan = null;
    target.tvOneMoney = null;
    target.tvMouthLoan = null;
    target.tvMouthMoney = null;
    target.llEvalutionDetail = null;
    target.tvAllMoneyName = null;
    target.tvAllMoney = null;
    target.tvCarPrice = null;
    target.ivApplySlect = null;
    target.ceCarPrice = null;
    target.rlSelectDate = null;
    target.tvLoanRate = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvLoanperiods = null;
    target.tvOneYear = null;
    target.tvGrossProfitMargin = null;
    target.ceGrossProfitMargin = null;
    target.tvBankMargin = null;
    target.ceBankMargin = null;
    target.tvServiceFee = null;
    target.ceServiceFee = null;
    target.btnSave = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvTwoYear = null;
    target.tvThreeYear = null;

    // Removing each listener breaks the reference from the view back to the activity through the
    // captured target. The stored View is used here because target.rlApplyInfo was already nulled
    // above.
    rlApplyInfoView.setOnClickListener(null);
    rlApplyInfoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvOneYearView.setOnClickListener(null);
    tvOneYearView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvSixView.setOnClickListener(null);
    tvSixView = null;
    tvTwoYearView.setOnClickListener(null);
    tvTwoYearView = null;
    tvThreeYearView.setOnClickListener(null);
    tvThreeYearView = null;

    // Set to null last; this is the marker the check at the top of unbind() reads.
    this.target = null;
  }
}
