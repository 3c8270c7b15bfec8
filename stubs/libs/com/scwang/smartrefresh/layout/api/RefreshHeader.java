// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): RefreshHeader, the view shown
// above the content while it is pulled down and while refreshing. A header that is itself a View
// needs to implement nothing; the two hooks let it show the refreshing state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    default View getView() {
        return (View) this;
    }

    /** Called when a refresh starts (the header is fully shown and onRefresh is about to fire). */
    default void onStartRefresh(RefreshLayout layout) {
    }

    /** Called by finishRefresh, before the header is hidden again. */
    default void onFinishRefresh(RefreshLayout layout) {
    }
}
