/*
 * Binds the view fields of BaseInfoFragment to views in an inflated layout, and later clears them.
 * The constructor looks up each id under source and stores the typed view in the matching field of
 * target. unbind nulls every one of those fields and then drops the target reference. The binding
 * must be built on the UI thread once the layout exists. unbind may run only once.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * The fields are assigned directly on target, so BaseInfoFragment must declare them with at least
 * package access. T lets a subclass of BaseInfoFragment use this same binding.
 */
public class BaseInfoFragment_ViewBinding<T extends BaseInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind relies on the null to detect a
   * repeated call.
   */
  protected T target;

  @UiThread
  public BaseInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llytSex = Utils.findRequiredViewAsType(source, R.id.llytSex, "field 'llytSex'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.llytBirthday = Utils.findRequiredViewAsType(source, R.id.llytBirthday, "field 'llytBirthday'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.llytMarriage = Utils.findRequiredViewAsType(source, R.id.llytMarriage, "field 'llytMarriage'", LinearLayout.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tvMarriage, "field 'tvMarriage'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // The view is taken as a Switch, so a layout that puts another widget at this id fails here
    // rather than later.
    target.swGuarantor = Utils.findRequiredViewAsType(source, R.id.swGuarantor, "field 'swGuarantor'", Switch.class);
    target.llytGuarantor = Utils.findRequiredViewAsType(source, R.id.llytGuarantor, "field 'llytGuarantor'", LinearLayout.class);
    target.tvGuarantor = Utils.findRequiredViewAsType(source, R.id.tvGuarantor, "field 'tvGuarantor'", TextView.class);
    target.etDept = Utils.findRequiredViewAsType(source, R.id.etDept, "field 'etDept'", EditText.class);
    target.etDeptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etDeptPhoneNumber, "field 'etDeptPhoneNumber'", EditText.class);
    target.etDeptAddress = Utils.findRequiredViewAsType(source, R.id.etDeptAddress, "field 'etDeptAddress'", EditText.class);
    target.llytSpouse = Utils.findRequiredViewAsType(source, R.id.llytSpouse, "field 'llytSpouse'", LinearLayout.class);
    target.etRegisteredResidence = Utils.findRequiredViewAsType(source, R.id.etRegisteredResidence, "field 'etRegisteredResidence'", EditText.class);
    target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tvEmergencyContact, "field 'tvEmergencyContact'", TextView.class);
    target.llEmergencyContact = Utils.findRequiredViewAsType(source, R.id.llEmergencyContact, "field 'llEmergencyContact'", LinearLayout.class);
    target.tvlongEffective = Utils.findRequiredViewAsType(source, R.id.tvlongEffective, "field 'tvlongEffective'", TextView.class);
    target.lllongEffective = Utils.findRequiredViewAsType(source, R.id.lllongEffective, "field 'lllongEffective'", LinearLayout.class);
    // The view is looked up as TextView. An EditText at this id also passes, because EditText
    // extends TextView.
    target.etUsedName = Utils.findRequiredViewAsType(source, R.id.etUsedName, "field 'etUsedName'", TextView.class);
    target.tvIDFrom = Utils.findRequiredViewAsType(source, R.id.tvIDFrom, "field 'tvIDFrom'", TextView.class);
    target.llytIDFrom = Utils.findRequiredViewAsType(source, R.id.llytIDFrom, "field 'llytIDFrom'", LinearLayout.class);
    target.tvIDTo = Utils.findRequiredViewAsType(source, R.id.tvIDTo, "field 'tvIDTo'", TextView.class);
    target.llytIDTo = Utils.findRequiredViewAsType(source, R.id.llytIDTo, "field 'llytIDTo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the first call cleared this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llytSex = null;
    target.tvSex = null;
    target.llytBirthday = null;
    target.tvBirthday = null;
    target.llytMarriage = null;
    target.tvMarriage = null;
    target.etUserName = null;
    target.etPhoneNumber = null;
    target.etID = null;
    target.etAddress = null;
    target.swGuarantor = null;
    target.llytGuarantor = null;
    target.tvGuarantor = null;
    target.etDept = null;
    target.etDeptPhoneNumber = null;
    target.etDeptAddress = null;
    target.llytSpouse = null;
    target.etRegisteredResidence = null;
    target.tvEmergencyContact = null;
    target.llEmergencyContact = null;
    target.tvlongEffective = null;
    target.lllongEffective = null;
    target.etUsedName = null;
    target.tvIDFrom = null;
    target.llytIDFrom = null;
    target.tvIDTo = null;
    target.llytIDTo = null;

    // Cleared last, so that any later unbind fails at the null check above instead of touching the
    // fragment.
    this.target = null;
  }
}
