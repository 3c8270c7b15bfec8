/*
 * Binds six views of CreditQueryActivity from a root view into its fields and releases them on
 * unbind. Every lookup is required, so the constructor fails if the layout lacks one of these ids
 * or holds a view of another class under it.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class CreditQueryActivity_ViewBinding<T extends CreditQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvUPQuery = Utils.findRequiredViewAsType(source, R.id.tvUPQuery, "field 'tvUPQuery'", TextView.class);
    target.llQuery = Utils.findRequiredViewAsType(source, R.id.llQuery, "field 'llQuery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying this.target to a local lets the null check and the field clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textView = null;
    target.tvRight = null;
    target.rvList = null;
    target.tvUPQuery = null;
    target.llQuery = null;

    // Nulling target after the fields is what turns a repeated unbind into the
    // IllegalStateException above.
    this.target = null;
  }
}
