/*
 * Connects CreditReportClaimActivity's layout to its view fields. The constructor finds each view
 * in source by id, checks its class and stores it on the target. On five clickable views it also
 * installs a debouncing listener that forwards to target.onViewClicked. unbind undoes all of this:
 * it nulls every field, detaches the five listeners and drops the target, so it can run only once.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

/**
 * The type parameter lets the same binding serve any subclass of CreditReportClaimActivity,
 * because it only touches fields and methods declared there.
 */
public class CreditReportClaimActivity_ViewBinding<T extends CreditReportClaimActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the flag that says whether the
   * bindings are still live.
   */
  protected T target;

  /**
   * The five view fields keep the clickable views apart from the target's own fields. This lets
   * unbind reach them to remove listeners after it has already nulled the target fields.
   */
  private View view2131231481;

  private View view2131231491;

  private View view2131230814;

  private View view2131232058;

  private View view2131231478;

  @UiThread
  public CreditReportClaimActivity_ViewBinding(final T target, View source) {
    this.target = target;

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
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // Lookup and cast are split here because the same view is needed both for the field and for
    // the listener. The description names the method too, so a failure identifies both.
    View view = Utils.findRequiredView(source, R.id.rlIDNumberPhoto, "field 'rlIDNumberPhoto' and method 'onViewClicked'");
    target.rlIDNumberPhoto = Utils.castView(view, R.id.rlIDNumberPhoto, "field 'rlIDNumberPhoto'", RelativeLayout.class);
    view2131231481 = view;
    // A debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler and pass the clicked view, which is the only
        // thing that tells the handler which view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvSQS = Utils.findRequiredViewAsType(source, R.id.tvSQS, "field 'tvSQS'", TextView.class);
    // Same pattern as the view above: the field and the stored view refer to one view, and the
    // listener closes over target.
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
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.wordDownload, "field 'wordDownload' and method 'onViewClicked'");
    target.wordDownload = Utils.castView(view, R.id.wordDownload, "field 'wordDownload'", TextView.class);
    view2131232058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call fails here with a clear message rather
    // than with a null dereference on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these keeps the activity from holding the view hierarchy. Activity code must not
    // read any of these fields after unbind.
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
    target.tvID = null;
    target.rlIDNumberPhoto = null;
    target.tvSQS = null;
    target.rlPermissionPhoto = null;
    target.llProductInfo = null;
    target.btnSave = null;
    target.vNormal = null;
    target.textView = null;
    target.tvRight = null;
    target.toolbar = null;
    target.wordDownload = null;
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

    // The anonymous listeners capture target, so they are detached from each view before the
    // stored references are dropped.
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131232058.setOnClickListener(null);
    view2131232058 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;

    // This makes the guard at the top of unbind reject any further call.
    this.target = null;
  }
}
