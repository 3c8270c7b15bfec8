/*
 * Turns the multi-type adapter into a single-layout one. At construction it registers one delegate
 * under view type 0 that accepts every item and hands filling back to the subclass.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one item layout; subclasses fill each row in convert.
 */
public abstract class SingleItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    public SingleItemTypeAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public SingleItemTypeAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This delegate claims every item and types are tried in ascending order, so another
        // delegate would only be reached under a negative view type. A second registration under 0
        // throws.
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The qualified this is required: an unqualified convert would resolve to this
                // anonymous delegate's own method and call itself forever.
                SingleItemTypeAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Making convert abstract also replaces the parent's convert, so onBindViewHolder reaches the
     * subclass directly, without a delegate lookup.
     */
    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
