/*
 * Assigns nine view fields of MapActivity from the source view, each through a required lookup.
 * unbind sets all nine back to null and drops the target, so a second unbind throws.
 */
package com.renvetra.linRunShengPi.module.common.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetra.linRunShengPi.R;

/**
 * Binds the city switch, keyword box and fragment container of the address picker from
 * activity_new_map. llsearchMap comes from id llsearch_map.
 */
public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * source must contain every id below; the first missing one stops construction with
   * IllegalStateException.
   */
  @UiThread
  public MapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.ivDownUp, "field 'ivDownUp'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.llytCity = Utils.findRequiredViewAsType(source, R.id.llytCity, "field 'llytCity'", LinearLayout.class);
    // A field named differently from its id is looked up by the id, so renaming the id in the
    // layout means changing it here too.
    target.llsearchMap = Utils.findRequiredViewAsType(source, R.id.llsearch_map, "field 'llsearchMap'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call, because the first sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCity = null;
    target.ivDownUp = null;
    target.toolbar = null;
    target.tvRight = null;
    target.etKeyword = null;
    target.llytCity = null;
    target.llsearchMap = null;
    target.textView = null;
    target.container = null;

    // Cleared last, after the fields, so the guard above sees null only once every view field is
    // released.
    this.target = null;
  }
}
