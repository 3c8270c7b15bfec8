/*
 * Connects BankSupplementActivity's @BindView fields to the views under a given root. The
 * constructor looks up each id in source and assigns the view, with its type checked, to the
 * matching field, and unbind sets them all back to null. ButterKnife.bind creates it, and the
 * activity's fields can be used from construction until unbind.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class BankSupplementActivity_ViewBinding<T extends BankSupplementActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the quoted field when an id is
   * missing from source or its view has a different type, so a layout change shows up here rather
   * than as a null field later.
   */
  @UiThread
  public BankSupplementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The requested classes must match the layout, for example vLoadError is a ConstraintLayout
    // while the rows are LinearLayouts.
    target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.tvIDFrom = Utils.findRequiredViewAsType(source, R.id.tvIDFrom, "field 'tvIDFrom'", TextView.class);
    target.llytIDFrom = Utils.findRequiredViewAsType(source, R.id.llytIDFrom, "field 'llytIDFrom'", LinearLayout.class);
    target.tvIDTo = Utils.findRequiredViewAsType(source, R.id.tvIDTo, "field 'tvIDTo'", TextView.class);
    target.llytIDTo = Utils.findRequiredViewAsType(source, R.id.llytIDTo, "field 'llytIDTo'", LinearLayout.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    target.llytHouse = Utils.findRequiredViewAsType(source, R.id.llytHouse, "field 'llytHouse'", LinearLayout.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.llytEducataion = Utils.findRequiredViewAsType(source, R.id.llytEducataion, "field 'llytEducataion'", LinearLayout.class);
    target.etLicensingOrganizations = Utils.findRequiredViewAsType(source, R.id.etLicensingOrganizations, "field 'etLicensingOrganizations'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tvOccupation, "field 'tvOccupation'", TextView.class);
    target.llytOccupation = Utils.findRequiredViewAsType(source, R.id.llytOccupation, "field 'llytOccupation'", LinearLayout.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tvCompanyType, "field 'tvCompanyType'", TextView.class);
    target.llytCompanyType = Utils.findRequiredViewAsType(source, R.id.llytCompanyType, "field 'llytCompanyType'", LinearLayout.class);
    target.etEvaluationPrice = Utils.findRequiredViewAsType(source, R.id.etEvaluationPrice, "field 'etEvaluationPrice'", EditText.class);
    target.tvEvaluationAgency = Utils.findRequiredViewAsType(source, R.id.tvEvaluationAgency, "field 'tvEvaluationAgency'", TextView.class);
    target.etUseAge = Utils.findRequiredViewAsType(source, R.id.etUseAge, "field 'etUseAge'", EditText.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.llytIsNotNewCar = Utils.findRequiredViewAsType(source, R.id.llytIsNotNewCar, "field 'llytIsNotNewCar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views, and any use of these
    // fields afterwards sees null.
    target.vNormal = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.tvIDFrom = null;
    target.llytIDFrom = null;
    target.tvIDTo = null;
    target.llytIDTo = null;
    target.tvHouse = null;
    target.llytHouse = null;
    target.tvEducation = null;
    target.llytEducataion = null;
    target.etLicensingOrganizations = null;
    target.etPostCode = null;
    target.tvOccupation = null;
    target.llytOccupation = null;
    target.tvCompanyType = null;
    target.llytCompanyType = null;
    target.etEvaluationPrice = null;
    target.tvEvaluationAgency = null;
    target.etUseAge = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.llytIsNotNewCar = null;

    // Setting target to null last is what makes the check above reject a second unbind.
    this.target = null;
  }
}
