// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): ScrollBar, drawn under the
// selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {
    /** Draws the bar for the selected tab, whose bounds in the indicator are given. */
    void draw(Canvas canvas, Rect tabBounds);
}
