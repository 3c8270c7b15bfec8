/*
 * Fills MessageInfoActivity's toolbar, its right-hand text, a plain text view and the message text
 * from the layout. unbind nulls the four fields and the target. Each id must be present with the
 * stated view type, or construction throws IllegalStateException.
 */
package com.renvetra.linRunShengPi.module.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class MessageInfoActivity_ViewBinding<T extends MessageInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Here the toolbar is the support-library v7 Toolbar. A framework Toolbar in the layout would
    // fail the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind is called again, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvRight = null;
    target.textView = null;
    target.tvMessage = null;

    this.target = null;
  }
}
