/*
 * Binds nine view fields of PhotoXActivity and attaches a click listener to six of them, each
 * forwarding to the activity's single onViewClicked, which tells the buttons apart by the view
 * passed in. The six clickable views are also kept in private fields so that unbind can remove
 * their listeners after clearing the activity's fields. Bind once per view tree and unbind once.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraView;

/**
 * Binds the camera screen's views from activity_videoredio and sends clicks on the six buttons to
 * onViewClicked. rvList comes from id rv.
 */
public class PhotoXActivity_ViewBinding<T extends PhotoXActivity> implements Unbinder {
  protected T target;

  /**
   * Held here, apart from the activity's field, so the listener can still be removed after
   * target.ivChange is nulled.
   */
  private View viewIvChange;

  private View viewIvDeng;

  private View viewIvPhoto;

  private View viewIvClose;

  private View viewAdd;

  private View viewIvFinsh;

  @UiThread
  public PhotoXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    // The view is found first so the listener can be set on it whatever its class, then cast for
    // the field; either step throws if the id is missing or the class differs.
    view = Utils.findRequiredView(source, R.id.ivChange, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.ivChange, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
    // The debouncing listener drops any further click that comes before the main thread runs its
    // reset, so a double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell the buttons apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeng, "field 'ivDeng' and method 'onViewClicked'");
    target.ivDeng = Utils.castView(view, R.id.ivDeng, "field 'ivDeng'", ImageView.class);
    viewIvDeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    // Unlike the image buttons, add and ivFinsh are TextViews; changing them in the layout means
    // changing these types too.
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFinsh, "field 'ivFinsh' and method 'onViewClicked'");
    target.ivFinsh = Utils.castView(view, R.id.ivFinsh, "field 'ivFinsh'", TextView.class);
    viewIvFinsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera view is not clickable, so it needs only a typed lookup.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before the listener fields below, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBottom = null;
    target.rvList = null;
    target.ivChange = null;
    target.ivDeng = null;
    target.ivPhoto = null;
    target.ivClose = null;
    target.add = null;
    target.ivFinsh = null;
    target.cameraView = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep.
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewIvDeng.setOnClickListener(null);
    viewIvDeng = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewIvFinsh.setOnClickListener(null);
    viewIvFinsh = null;

    this.target = null;
  }
}
