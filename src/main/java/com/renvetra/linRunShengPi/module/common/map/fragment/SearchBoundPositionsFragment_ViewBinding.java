/*
 * Takes the list, map view and no-result panel of SearchBoundPositionsFragment from the source
 * view in the constructor; unbind nulls all three, then the target.
 */
package com.renvetra.linRunShengPi.module.common.map.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.renvetra.linRunShengPi.R;

/**
 * Binds the map, the nearby-position list and the no-result view of SearchBoundPositionsFragment
 * from fragment_map_search_bound_positions. mapView comes from id map.
 */
public class SearchBoundPositionsFragment_ViewBinding<T extends SearchBoundPositionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchBoundPositionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Typed as the 2D map library's MapView, so the layout must use that class under id map or the
    // cast fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.llytLoadError = Utils.findRequiredViewAsType(source, R.id.llytLoadError, "field 'llytLoadError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, since the first ends with target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    // Only the field is cleared; no map lifecycle call is made here.
    target.mapView = null;
    target.llytLoadError = null;

    this.target = null;
  }
}
