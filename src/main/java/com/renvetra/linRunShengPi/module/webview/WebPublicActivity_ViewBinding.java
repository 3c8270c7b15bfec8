/*
 * Binds WebPublicActivity's single WebView field from source by id, and sets it back to null in
 * unbind; unbind may run only once.
 */
package com.renvetra.linRunShengPi.module.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

public class WebPublicActivity_ViewBinding<T extends WebPublicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebPublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    // Clearing target marks the binding as done, and the check above throws on it.
    this.target = null;
  }
}
