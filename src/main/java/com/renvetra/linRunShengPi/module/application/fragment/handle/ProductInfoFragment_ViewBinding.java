/*
 * Connects ProductInfoFragment's view fields to the views in a layout, and releases them again.
 * The constructor looks up each id inside the given source view with Utils.findRequiredViewAsType.
 * That call fails if a view is missing or has the wrong type, and the quoted field name is used in
 * the error message. unbind sets every field back to null and then drops the target itself. A
 * second unbind therefore throws IllegalStateException instead of silently doing nothing. The
 * constructor is marked @UiThread because it touches views. unbind is @CallSuper, so any override
 * must call it.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ProductInfoFragment_ViewBinding<T extends ProductInfoFragment> implements Unbinder {
  /**
   * This holds the fragment until unbind. A null here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ProductInfoFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same fragment.
    this.target = target;

    // Each lookup searches only the subtree of source. The class passed in is the type the field
    // must have.
    target.etContractNumber = Utils.findRequiredViewAsType(source, R.id.etContractNumber, "field 'etContractNumber'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.llytCarType = Utils.findRequiredViewAsType(source, R.id.llytCarType, "field 'llytCarType'", LinearLayout.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.etCarBrand, "field 'etCarBrand'", EditText.class);
    target.etCarModel = Utils.findRequiredViewAsType(source, R.id.etCarModel, "field 'etCarModel'", EditText.class);
    target.etVIN = Utils.findRequiredViewAsType(source, R.id.etVIN, "field 'etVIN'", EditText.class);
    target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.etCarPrice, "field 'etCarPrice'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.llytBank = Utils.findRequiredViewAsType(source, R.id.llytBank, "field 'llytBank'", LinearLayout.class);
    target.etLoanForm = Utils.findRequiredViewAsType(source, R.id.etLoanForm, "field 'etLoanForm'", EditText.class);
    target.etLoanMoney = Utils.findRequiredViewAsType(source, R.id.etLoanMoney, "field 'etLoanMoney'", EditText.class);
    target.tvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.tvLoanPeriod, "field 'tvLoanPeriod'", TextView.class);
    target.llytLoanPeriod = Utils.findRequiredViewAsType(source, R.id.llytLoanPeriod, "field 'llytLoanPeriod'", LinearLayout.class);
    target.etDownpayment = Utils.findRequiredViewAsType(source, R.id.etDownpayment, "field 'etDownpayment'", EditText.class);
    target.tvDownpaymentRatio = Utils.findRequiredViewAsType(source, R.id.tvDownpaymentRatio, "field 'tvDownpaymentRatio'", TextView.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'etRate'", EditText.class);
    target.swInsurance = Utils.findRequiredViewAsType(source, R.id.swInsurance, "field 'swInsurance'", Switch.class);
    target.etInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.etInsuranceCompany, "field 'etInsuranceCompany'", EditText.class);
    target.etCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.etCommercialInsurance, "field 'etCommercialInsurance'", EditText.class);
    target.etCompulsoryInsurance = Utils.findRequiredViewAsType(source, R.id.etCompulsoryInsurance, "field 'etCompulsoryInsurance'", EditText.class);
    target.etCarShipTax = Utils.findRequiredViewAsType(source, R.id.etCarShipTax, "field 'etCarShipTax'", EditText.class);
    target.tvTotalInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tvTotalInsurancePrice, "field 'tvTotalInsurancePrice'", TextView.class);
    target.llytInsurance = Utils.findRequiredViewAsType(source, R.id.llytInsurance, "field 'llytInsurance'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llytBankSupplement = Utils.findRequiredViewAsType(source, R.id.llytBankSupplement, "field 'llytBankSupplement'", LinearLayout.class);
    // The layout ids use underscores, such as tvcar_license_location, while the fields use camel
    // case. The string argument names the field, not the id.
    target.tvcarLicenseLocation = Utils.findRequiredViewAsType(source, R.id.tvcar_license_location, "field 'tvcarLicenseLocation'", TextView.class);
    target.llcarLicenseLocation = Utils.findRequiredViewAsType(source, R.id.llcar_license_location, "field 'llcarLicenseLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set to null here, so the fragment holds no views
    // after unbinding. A new binding field needs a line both here and in the constructor.
    target.etContractNumber = null;
    target.tvCarType = null;
    target.llytCarType = null;
    target.etCarBrand = null;
    target.etCarModel = null;
    target.etVIN = null;
    target.etCarPrice = null;
    target.tvBank = null;
    target.llytBank = null;
    target.etLoanForm = null;
    target.etLoanMoney = null;
    target.tvLoanPeriod = null;
    target.llytLoanPeriod = null;
    target.etDownpayment = null;
    target.tvDownpaymentRatio = null;
    target.etRate = null;
    target.swInsurance = null;
    target.etInsuranceCompany = null;
    target.etCommercialInsurance = null;
    target.etCompulsoryInsurance = null;
    target.etCarShipTax = null;
    target.tvTotalInsurancePrice = null;
    target.llytInsurance = null;
    target.scrollView = null;
    target.llytBankSupplement = null;
    target.tvcarLicenseLocation = null;
    target.llcarLicenseLocation = null;

    // Clearing the target last is what makes the guard above fire on a second call.
    this.target = null;
  }
}
