/*
 * Base adapter for lists whose rows all share one layout. It registers a single delegate that
 * claims every item, returns the given layout id and forwards binding to the subclass's convert.
 */
package com.renvetra.linRunShengPi.view.adapter.lv.common;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.lv.common.base.LVItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class LVSingleItemTypeAdapter<T> extends LVMultiItemTypeAdapter<T> {

    public LVSingleItemTypeAdapter(final Context context, final int layoutId) {
        // Starts with an empty, modifiable ArrayList.
        this(context, layoutId, new ArrayList<T>());
    }

    public LVSingleItemTypeAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);

        addItemViewDelegate(new LVItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matches every item, so this delegate handles all rows.
                return true;
            }

            @Override
            public void convert(LVViewHolder holder, T t, int position) {
                LVSingleItemTypeAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(LVViewHolder holder, T t, int position);

}
