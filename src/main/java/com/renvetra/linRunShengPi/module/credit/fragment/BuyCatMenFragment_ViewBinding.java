/*
 * Assigns the one list view of BuyCatMenFragment from its root view and clears it on unbind.
 * Unbinding twice throws because the target is then null.
 */
package com.renvetra.linRunShengPi.module.credit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class BuyCatMenFragment_ViewBinding<T extends BuyCatMenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuyCatMenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the fragment's view has no RecyclerView under this id.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    this.target = null;
  }
}
