/*
 * Binds CityFragment's list and side letter bar in the constructor and releases both in unbind.
 */
package com.renvetra.linRunShengPi.module.common.map.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.view.widget.SlideBar;

/**
 * Binds the city list and the letter bar of CityFragment from fragment_map_city.
 */
public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // SlideBar is a custom view; the lookup checks that the found view is of that class and throws
    // if it is not.
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each view a fragment creates gets its own unbind; calling it again on the same binder throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.slideBar = null;

    this.target = null;
  }
}
