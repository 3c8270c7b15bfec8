/*
 * Fills six view fields of Url1Activity: a toolbar with a right-hand text and a setting text, a
 * URL input and a swipe-menu list. Each lookup fails fast if its id is missing or has another view
 * type. unbind nulls the same six fields and the target. A later unbind then throws.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Url1Activity_ViewBinding<T extends Url1Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Url1Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    // The input type is the util.customview ClearEditText, not the view.widget one that
    // LoginActivity uses. Url1Activity's etUrl field must be declared with this type, or the
    // assignment will not compile.
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", ClearEditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The layout must hold a SwipeMenuRecyclerView with id rvList. A plain RecyclerView there
    // fails the type check and throws while binding.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", SwipeMenuRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.toolbar = null;
    target.tvSetting = null;
    target.etUrl = null;
    target.textView = null;
    target.rvList = null;

    this.target = null;
  }
}
