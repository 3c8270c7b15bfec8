// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): ColorBar, a bar of one colour
// and a height in pixels along the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, Rect tabBounds) {
        canvas.drawRect(tabBounds.left, tabBounds.bottom - height, tabBounds.right, tabBounds.bottom, paint);
    }
}
