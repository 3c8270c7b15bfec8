// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): Indicator, a row of tab views
// with one selected tab, a scroll bar under it and a listener that restyles tabs on selection.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /** Shows these tab views; a tap on a tab calls the listener with its position. */
    void setTabs(List<View> tabs, OnItemSelectListener listener);

    void setCurrentItem(int position);

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab and 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
