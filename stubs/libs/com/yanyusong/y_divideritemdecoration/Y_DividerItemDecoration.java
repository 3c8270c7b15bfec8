// Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration): an item decoration
// that asks getDivider(position) for each item's side lines, leaves room for them around the item
// and draws them in their colours.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider.SideLine line) {
        return line != null && line.isHave ? (int) (line.widthDp * density + 0.5f) : 0;
    }

    private int start(Y_Divider.SideLine line) {
        return line == null ? 0 : (int) (line.startPaddingDp * density + 0.5f);
    }

    private int end(Y_Divider.SideLine line) {
        return line == null ? 0 : (int) (line.endPaddingDp * density + 0.5f);
    }

    private Y_Divider dividerOf(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = dividerOf(view, parent);
        if (d == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider d = dividerOf(child, parent);
            if (d == null) {
                continue;
            }
            int l = (int) (child.getLeft() + child.getTranslationX());
            int t = (int) (child.getTop() + child.getTranslationY());
            int r = l + child.getWidth();
            int b = t + child.getHeight();
            int wl = px(d.left), wt = px(d.top), wr = px(d.right), wb = px(d.bottom);
            // Vertical lines run from the top line to the bottom line; paddings shorten them.
            draw(c, d.left, l - wl, t - wt + start(d.left), l, b + wb - end(d.left));
            draw(c, d.right, r, t - wt + start(d.right), r + wr, b + wb - end(d.right));
            draw(c, d.top, l - wl + start(d.top), t - wt, r + wr - end(d.top), t);
            draw(c, d.bottom, l - wl + start(d.bottom), b, r + wr - end(d.bottom), b + wb);
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int l, int t, int r, int b) {
        if (line == null || !line.isHave || r <= l || b <= t) {
            return;
        }
        paint.setColor(line.color);
        c.drawRect(l, t, r, b, paint);
    }
}
