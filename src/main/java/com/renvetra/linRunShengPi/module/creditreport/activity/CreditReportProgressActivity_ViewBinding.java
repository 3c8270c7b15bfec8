/*
 * Binds CreditReportProgressActivity's view fields and click handling to a layout through
 * ButterKnife. The constructor finds each required view under the source root, casts it to the
 * field's type and assigns it on the target. Seven clickable views also get a debouncing listener
 * that forwards to the target's onViewClicked, and each is kept in a private field. unbind
 * reverses this: it nulls every bound field, detaches the seven listeners and drops the target, so
 * it must follow the constructor and may run only once per binding.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CreditReportProgressActivity_ViewBinding<T extends CreditReportProgressActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; set by the constructor and nulled by unbind, which treats
   * null as the sign of a second call.
   */
  protected T target;

  /**
   * Each of these seven fields keeps a clickable view only so unbind can remove the listener set
   * on it; they are non-null from the constructor until unbind.
   */
  private View view2131232058;

  private View view2131231481;

  private View view2131231491;

  private View view2131230936;

  private View view2131230935;

  private View view2131230814;

  private View view2131231478;

  /**
   * Must run on the main thread with source as a root holding every listed id. A missing id or a
   * view of the wrong class makes the lookup throw, naming the field in the message, and fields
   * bound before it stay set.
   */
  @UiThread
  public CreditReportProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ceName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'ceName'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.ceID = Utils.findRequiredViewAsType(source, R.id.ceID, "field 'ceID'", TextView.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.ceArea = Utils.findRequiredViewAsType(source, R.id.ceArea, "field 'ceArea'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.ceTeam = Utils.findRequiredViewAsType(source, R.id.ceTeam, "field 'ceTeam'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ceNumber = Utils.findRequiredViewAsType(source, R.id.ceNumber, "field 'ceNumber'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    // Clickable views are first found as plain View so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.wordDownload, "field 'wordDownload' and method 'onViewClicked'");
    target.wordDownload = Utils.castView(view, R.id.wordDownload, "field 'wordDownload'", TextView.class);
    view2131232058 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, then passes the
    // view to onViewClicked. All seven handlers call that same method, so the activity has to tell
    // them apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // The local view is reused for each clickable view, so its current value must be stored in a
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rlIDNumberPhoto, "field 'rlIDNumberPhoto' and method 'onViewClicked'");
    target.rlIDNumberPhoto = Utils.castView(view, R.id.rlIDNumberPhoto, "field 'rlIDNumberPhoto'", RelativeLayout.class);
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSQS = Utils.findRequiredViewAsType(source, R.id.tvSQS, "field 'tvSQS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPermissionPhoto, "field 'rlPermissionPhoto' and method 'onViewClicked'");
    target.rlPermissionPhoto = Utils.castView(view, R.id.rlPermissionPhoto, "field 'rlPermissionPhoto'", RelativeLayout.class);
    view2131231491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.llProductInfo, "field 'llProductInfo'", LinearLayout.class);
    target.tvCreditReported = Utils.findRequiredViewAsType(source, R.id.tvCreditReported, "field 'tvCreditReported'", TextView.class);
    target.tvCreditPhoto = Utils.findRequiredViewAsType(source, R.id.tvCreditPhoto, "field 'tvCreditPhoto'", TextView.class);
    // The field editNote binds the layout id edit_note; the names differ, so renaming either one
    // means updating this lookup.
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.rlSource = Utils.findRequiredViewAsType(source, R.id.rlSource, "field 'rlSource'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vNormal = Utils.findRequiredViewAsType(source, R.id.vNormal, "field 'vNormal'", LinearLayout.class);
    target.tvCreditReportedData = Utils.findRequiredViewAsType(source, R.id.tvCreditReportedData, "field 'tvCreditReportedData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creditResult, "field 'creditResult' and method 'onViewClicked'");
    target.creditResult = Utils.castView(view, R.id.creditResult, "field 'creditResult'", RelativeLayout.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creditPhoto, "field 'creditPhoto' and method 'onViewClicked'");
    target.creditPhoto = Utils.castView(view, R.id.creditPhoto, "field 'creditPhoto'", RelativeLayout.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    // The load-error views are bound next to the normal content views, so the layout must contain
    // both sets for binding to succeed.
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.tvLoanPrice = Utils.findRequiredViewAsType(source, R.id.tvLoanPrice, "field 'tvLoanPrice'", TextView.class);
    target.ceLoanPrice = Utils.findRequiredViewAsType(source, R.id.ceLoanPrice, "field 'ceLoanPrice'", TextView.class);
    target.tvHuKou = Utils.findRequiredViewAsType(source, R.id.tvHuKou, "field 'tvHuKou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHuKou, "field 'rlHuKou' and method 'onViewClicked'");
    target.rlHuKou = Utils.castView(view, R.id.rlHuKou, "field 'rlHuKou'", RelativeLayout.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvlongEffective = Utils.findRequiredViewAsType(source, R.id.tvlongEffective, "field 'tvlongEffective'", TextView.class);
    target.lllongEffective = Utils.findRequiredViewAsType(source, R.id.lllongEffective, "field 'lllongEffective'", LinearLayout.class);
    target.tvIDTo = Utils.findRequiredViewAsType(source, R.id.tvIDTo, "field 'tvIDTo'", TextView.class);
    target.llytIDTo = Utils.findRequiredViewAsType(source, R.id.llytIDTo, "field 'llytIDTo'", LinearLayout.class);
  }

  /**
   * Call once, on the main thread, when the target no longer needs its views; after it returns,
   * every bound field on the target is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here instead of dereferencing cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object itself is
    // still referenced.
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvName = null;
    target.ceName = null;
    target.tvIDNumber = null;
    target.ceID = null;
    target.tvphone = null;
    target.cePhone = null;
    target.tvArea = null;
    target.ceArea = null;
    target.tvTeam = null;
    target.ceTeam = null;
    target.tvNumber = null;
    target.ceNumber = null;
    target.llCustomer = null;
    target.wordDownload = null;
    target.tvID = null;
    target.rlIDNumberPhoto = null;
    target.tvSQS = null;
    target.rlPermissionPhoto = null;
    target.llProductInfo = null;
    target.tvCreditReported = null;
    target.tvCreditPhoto = null;
    target.editNote = null;
    target.rlSource = null;
    target.btnSave = null;
    target.vNormal = null;
    target.tvCreditReportedData = null;
    target.creditResult = null;
    target.creditPhoto = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.tvLoanPrice = null;
    target.ceLoanPrice = null;
    target.tvHuKou = null;
    target.rlHuKou = null;
    target.tvlongEffective = null;
    target.lllongEffective = null;
    target.tvIDTo = null;
    target.llytIDTo = null;

    // Clearing the listeners detaches the anonymous listeners, each of which holds the target,
    // from views that may outlive this binding.
    view2131232058.setOnClickListener(null);
    view2131232058 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
