/*
 * Connects each view field of CreditPersionInfoActivity to a view in a layout, and clears those
 * fields again. The constructor looks up every id under `source` and writes the result straight
 * into the activity's fields. A missing id, or a view of the wrong class, makes ButterKnife's
 * `Utils` throw, and the message names the field. `unbind()` nulls the same fields and then drops
 * `target`, so it works only once. Each field assigned in the constructor has a matching null in
 * `unbind()`, and a new binding needs both lines.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * The type parameter lets the same binding serve any subclass of CreditPersionInfoActivity,
 * because only fields declared on that class are touched.
 */
public class CreditPersionInfoActivity_ViewBinding<T extends CreditPersionInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind()`; a null here is how a repeated `unbind()` is
   * detected.
   */
  protected T target;

  /**
   * `source` must be the root view that contains every id below, since each lookup is required and
   * none is optional.
   */
  @UiThread
  public CreditPersionInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain `View` with no class check, so any view type under this id is accepted;
    // `include_data` below is handled the same way.
    target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    // This and the other typed lookups check the found view against the given class, so a layout
    // change to another widget class fails here at bind time rather than later at use.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbarLoading = Utils.findRequiredViewAsType(source, R.id.pbarLoading, "field 'pbarLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);

    target.tvCreatResult = Utils.findRequiredViewAsType(source, R.id.tvCreatResult, "field 'tvCreatResult'", TextView.class);
    target.ivGoResult = Utils.findRequiredViewAsType(source, R.id.ivGoResult, "field 'ivGoResult'", ImageView.class);
    target.rlCreateResult = Utils.findRequiredViewAsType(source, R.id.rlCreateResult, "field 'rlCreateResult'", RelativeLayout.class);
    target.tvFico = Utils.findRequiredViewAsType(source, R.id.tvFico, "field 'tvFico'", TextView.class);
    target.tvficoText = Utils.findRequiredViewAsType(source, R.id.tvficoText, "field 'tvficoText'", TextView.class);
    target.ivfico = Utils.findRequiredViewAsType(source, R.id.ivfico, "field 'ivfico'", ImageView.class);
    target.rlFico = Utils.findRequiredViewAsType(source, R.id.rlFico, "field 'rlFico'", RelativeLayout.class);
    target.tvBaiRong = Utils.findRequiredViewAsType(source, R.id.tvBaiRong, "field 'tvBaiRong'", TextView.class);
    target.tvBaiRongText = Utils.findRequiredViewAsType(source, R.id.tvBaiRongText, "field 'tvBaiRongText'", TextView.class);
    target.ivBaiRong = Utils.findRequiredViewAsType(source, R.id.ivBaiRong, "field 'ivBaiRong'", ImageView.class);
    target.rlBaiRong = Utils.findRequiredViewAsType(source, R.id.rlBaiRong, "field 'rlBaiRong'", RelativeLayout.class);

    target.include_data = Utils.findRequiredView(source, R.id.include_data, "field 'include_data'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ceName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'ceName'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.ceID = Utils.findRequiredViewAsType(source, R.id.ceID, "field 'ceID'", TextView.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.rlIDNumberPhoto = Utils.findRequiredViewAsType(source, R.id.rlIDNumberPhoto, "field 'rlIDNumberPhoto'", RelativeLayout.class);
    target.tvSQS = Utils.findRequiredViewAsType(source, R.id.tvSQS, "field 'tvSQS'", TextView.class);
    target.rlPermissionPhoto = Utils.findRequiredViewAsType(source, R.id.rlPermissionPhoto, "field 'rlPermissionPhoto'", RelativeLayout.class);
    target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.llProductInfo, "field 'llProductInfo'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvHuKou = Utils.findRequiredViewAsType(source, R.id.tvHuKou, "field 'tvHuKou'", TextView.class);
    target.rlHuKou = Utils.findRequiredViewAsType(source, R.id.rlHuKou, "field 'rlHuKou'", RelativeLayout.class);

  }

  /**
   * Subclasses that override this must call through, or these fields stay set and the second-call
   * guard never arms.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so that the null check and every assignment below use one
    // reference.
    T target = this.target;
    // A second call throws rather than returning quietly, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null so the activity holds no view references after unbinding.
    // The views can then be released even if the activity object lives on.
    target.vLoading = null;
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.pbarLoading = null;
    target.tvLoading = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;

    target.tvCreatResult = null;
    target.ivGoResult = null;
    target.rlCreateResult = null;
    target.tvFico = null;
    target.tvficoText = null;
    target.ivfico = null;
    target.rlFico = null;
    target.tvBaiRong = null;
    target.tvBaiRongText = null;
    target.ivBaiRong = null;
    target.rlBaiRong = null;

    target.include_data = null;
    target.tvName = null;
    target.ceName = null;
    target.tvIDNumber = null;
    target.ceID = null;
    target.tvphone = null;
    target.cePhone = null;
    target.llCustomer = null;
    target.tvID = null;
    target.rlIDNumberPhoto = null;
    target.tvSQS = null;
    target.rlPermissionPhoto = null;
    target.llProductInfo = null;
    target.btnSave = null;
    target.tvHuKou = null;
    target.rlHuKou = null;

    // Clearing the stored target is what makes any later call fail the check above.
    this.target = null;
  }
}
