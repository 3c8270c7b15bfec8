/*
 * Binds the five view fields of CarDealerInfoFragment to views found by id under source, and
 * clears them in unbind. unbind throws on a second call, because target is already null by then.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CarDealerInfoFragment_ViewBinding<T extends CarDealerInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarDealerInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.etCarDealer = Utils.findRequiredViewAsType(source, R.id.etCarDealer, "field 'etCarDealer'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.llytCarDealerPics = Utils.findRequiredViewAsType(source, R.id.llytCarDealerPics, "field 'llytCarDealerPics'", LinearLayout.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    // The field etContactTelephone is bound from the id etContact_Telephone, not from an id of the
    // same name.
    target.etContactTelephone = Utils.findRequiredViewAsType(source, R.id.etContact_Telephone, "field 'etContactTelephone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to the destroyed views.
    target.etCarDealer = null;
    target.etAddress = null;
    target.llytCarDealerPics = null;
    target.etContact = null;
    target.etContactTelephone = null;

    this.target = null;
  }
}
