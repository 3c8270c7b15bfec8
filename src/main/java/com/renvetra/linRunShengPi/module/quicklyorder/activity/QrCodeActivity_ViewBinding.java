/*
 * Binds nine views of the QR-code screen into a QrCodeActivity and releases them on unbind.
 * tvShare and btnDownLoad each get a debounced listener that forwards to the target's
 * onViewClicked. Their views are also kept here so that unbind can detach those listeners after
 * the target's fields are nulled.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  private View tvShareView;

  private View btnDownLoadView;

  @UiThread
  public QrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlFamily = Utils.findRequiredViewAsType(source, R.id.rlFamily, "field 'rlFamily'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textFrom = Utils.findRequiredViewAsType(source, R.id.textFrom, "field 'textFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // Both clickable views share onViewClicked, so the handler has only the passed view to tell
    // share from download. Debouncing drops a repeat click that comes before the first one is
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownLoad, "field 'btnDownLoad' and method 'onViewClicked'");
    target.btnDownLoad = Utils.castView(view, R.id.btnDownLoad, "field 'btnDownLoad'", TextView.class);
    btnDownLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tvTitleTip, "field 'tvTitleTip'", TextView.class);
    target.ivQuickly = Utils.findRequiredViewAsType(source, R.id.ivQuickly, "field 'ivQuickly'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single use: this null check turns a second call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvRight = null;
    target.rlFamily = null;
    target.textView = null;
    target.textFrom = null;
    target.tvShare = null;
    target.btnDownLoad = null;
    target.tvTitleTip = null;
    target.ivQuickly = null;

    // Detaching the listeners breaks the link from these views back to the activity, which the
    // anonymous listener classes hold.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    btnDownLoadView.setOnClickListener(null);
    btnDownLoadView = null;

    this.target = null;
  }
}
