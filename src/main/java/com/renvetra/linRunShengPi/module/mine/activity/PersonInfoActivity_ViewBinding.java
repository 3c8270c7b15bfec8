/*
 * Binds the personal-info screen: name, tvJiaoShe, phone and location texts, the icon and its row,
 * a PhotoView, the toolbar and two container views. Click listeners go on four views, all calling
 * the target's onViewClicked. One of the four is found by a bare numeric id and has no field in
 * the activity; its view is kept only here. unbind clears eleven fields, then four listeners, then
 * target.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.photoView.PhotoView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  private View ivIconView;

  private View rlIconView;

  private View photoViewView;

  /**
   * No target field exists for this view, so this reference is the only way unbind can reach it
   * and detach its listener.
   */
  private View view2131231869;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJiaoShe = Utils.findRequiredViewAsType(source, R.id.tvJiaoShe, "field 'tvJiaoShe'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Looked up untyped, as a plain View, so any widget class under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlIcon, "field 'rlIcon' and method 'onViewClicked'");
    target.rlIcon = Utils.castView(view, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The id is photoview while the field is photoView; the description names the field, so a
    // missing view is reported as 'photoView'.
    view = Utils.findRequiredView(source, R.id.photoview, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photoview, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    // The description mentions only the method, so a missing view fails with a message about
    // onViewClicked rather than a field.
    view = Utils.findRequiredView(source, 2131231869, "method 'onViewClicked'");
    view2131231869 = view;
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
    // target is cleared at the end of unbind, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvJiaoShe = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.view = null;
    target.toolbar = null;
    target.rlIcon = null;
    target.textView = null;
    target.photoView = null;
    target.main = null;

    ivIconView.setOnClickListener(null);
    ivIconView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    photoViewView.setOnClickListener(null);
    photoViewView = null;
    // Detached like the others so the captured target is released even though no field points at
    // this view.
    view2131231869.setOnClickListener(null);
    view2131231869 = null;

    this.target = null;
  }
}
