// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): RefreshLayout, the layout as
// handed to OnRefreshListener.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    /** The refresh layout itself, as a view. */
    ViewGroup getLayout();
}
