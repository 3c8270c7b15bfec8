/*
 * Binds the views of an ApplicationInfoActivity layout to that activity's fields and routes clicks
 * on ten of them to the single onViewClicked handler. The constructor looks up each id under the
 * given source view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the plain View in a private field, so that unbind can later remove the
 * listener. unbind reverses all of this and must be called at most once per binding: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class ApplicationInfoActivity_ViewBinding<T extends ApplicationInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null at the end of unbind, and that null
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the nine fields below hold only the clickable views. unbind needs them to detach
   * listeners, including from the three views the target has no field for.
   */
  private View tvClientPhoneView;

  private View rlLocationView;

  private View tvDiDaToView;

  private View tvLeaveView;

  private View tvReDiDaToView;

  private View tvReLeftToView;

  private View ceHomeNumberView;

  private View rlPhotoGetView;

  private View rlVideoGetView;

  private View rlHouseNumberView;

  @UiThread
  public ApplicationInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // vLoading is declared as a plain View on the target, so it is stored without a cast.
    target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", TextView.class);
    // A temporary slot, reused for every view that needs both a field and a listener.
    View view;
    // The description names both the field and the method, so a lookup failure points to both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.tvClientPhone, "field 'tvClientPhone' and method 'onViewClicked'");
    target.tvClientPhone = Utils.castView(view, R.id.tvClientPhone, "field 'tvClientPhone'", TextView.class);
    tvClientPhoneView = view;
    // Every clickable view in this binding forwards to the same onViewClicked, which therefore has
    // to tell the views apart by p0's id. The debouncing base class suppresses rapid repeated
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDiDa is display-only; its neighbour tvDiDaTo below is the clickable one.
    target.tvDiDa = Utils.findRequiredViewAsType(source, R.id.tvDiDa, "field 'tvDiDa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDiDaTo, "field 'tvDiDaTo' and method 'onViewClicked'");
    target.tvDiDaTo = Utils.castView(view, R.id.tvDiDaTo, "field 'tvDiDaTo'", TextView.class);
    tvDiDaToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDiDa = Utils.findRequiredViewAsType(source, R.id.rlDiDa, "field 'rlDiDa'", RelativeLayout.class);
    target.llCaiJi = Utils.findRequiredViewAsType(source, R.id.llCaiJi, "field 'llCaiJi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLeave, "field 'tvLeave' and method 'onViewClicked'");
    target.tvLeave = Utils.castView(view, R.id.tvLeave, "field 'tvLeave'", TextView.class);
    tvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressP = Utils.findRequiredViewAsType(source, R.id.tvAddressP, "field 'tvAddressP'", TextView.class);
    target.IVGO = Utils.findRequiredViewAsType(source, R.id.IVGO, "field 'IVGO'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvReDiDaTo, "field 'tvReDiDaTo' and method 'onViewClicked'");
    target.tvReDiDaTo = Utils.castView(view, R.id.tvReDiDaTo, "field 'tvReDiDaTo'", TextView.class);
    tvReDiDaToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeaveP = Utils.findRequiredViewAsType(source, R.id.tvLeaveP, "field 'tvLeaveP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReLeftTo, "field 'tvReLeftTo' and method 'onViewClicked'");
    target.tvReLeftTo = Utils.castView(view, R.id.tvReLeftTo, "field 'tvReLeftTo'", TextView.class);
    tvReLeftToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ceHomeNumber is an EditText, yet it is bound with a click listener like the text views.
    view = Utils.findRequiredView(source, R.id.ceHomeNumber, "field 'ceHomeNumber' and method 'onViewClicked'");
    target.ceHomeNumber = Utils.castView(view, R.id.ceHomeNumber, "field 'ceHomeNumber'", EditText.class);
    ceHomeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to scrollView back the loading, empty and error states plus the scroll
    // container. None of them get listeners.
    target.pbarLoading = Utils.findRequiredViewAsType(source, R.id.pbarLoading, "field 'pbarLoading'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.vNoData, "field 'vNoData'", ConstraintLayout.class);
    target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.ivLoadError, "field 'ivLoadError'", ImageView.class);
    target.tvLoadErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadErrorTitle, "field 'tvLoadErrorTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.vLoadError = Utils.findRequiredViewAsType(source, R.id.vLoadError, "field 'vLoadError'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // rlPhotoGet, rlVideoGet and rlHouseNumber have no field on the target, so the only reference
    // kept is the private View, which unbind uses.
    view = Utils.findRequiredView(source, R.id.rlPhotoGet, "method 'onViewClicked'");
    rlPhotoGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideoGet, "method 'onViewClicked'");
    rlVideoGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHouseNumber, "method 'onViewClicked'");
    rlHouseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because by then every view reference has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the activity object stays reachable.
    target.vLoading = null;
    target.textView = null;
    target.toolbar = null;
    target.tvClientName = null;
    target.tvClientPhone = null;
    target.rlLocation = null;
    target.tvDiDa = null;
    target.tvDiDaTo = null;
    target.rlDiDa = null;
    target.llCaiJi = null;
    target.tvLeave = null;
    target.tvPhoto = null;
    target.tvVideo = null;
    target.tvAddress = null;
    target.tvAddressP = null;
    target.IVGO = null;
    target.tvReDiDaTo = null;
    target.tvLeaveP = null;
    target.tvReLeftTo = null;
    target.ceHomeNumber = null;
    target.pbarLoading = null;
    target.tvLoading = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.ivLoadError = null;
    target.tvLoadErrorTitle = null;
    target.tvLoadError = null;
    target.vLoadError = null;
    target.scrollView = null;

    // Removing each listener stops these views from calling onViewClicked on a target that has
    // been unbound.
    tvClientPhoneView.setOnClickListener(null);
    tvClientPhoneView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    tvDiDaToView.setOnClickListener(null);
    tvDiDaToView = null;
    tvLeaveView.setOnClickListener(null);
    tvLeaveView = null;
    tvReDiDaToView.setOnClickListener(null);
    tvReDiDaToView = null;
    tvReLeftToView.setOnClickListener(null);
    tvReLeftToView = null;
    ceHomeNumberView.setOnClickListener(null);
    ceHomeNumberView = null;
    rlPhotoGetView.setOnClickListener(null);
    rlPhotoGetView = null;
    rlVideoGetView.setOnClickListener(null);
    rlVideoGetView = null;
    rlHouseNumberView.setOnClickListener(null);
    rlHouseNumberView = null;

    // Done last, so a failure earlier in unbind leaves target set and the method can be retried.
    this.target = null;
  }
}
