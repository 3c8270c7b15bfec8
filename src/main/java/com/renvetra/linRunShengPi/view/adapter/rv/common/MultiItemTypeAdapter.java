/*
 * Feeds a RecyclerView by asking delegates, registered under view types of the caller's choosing,
 * which of them draws each item. getItemViewType finds the type, onCreateViewHolder inflates that
 * type's layout through ViewHolder.createViewHolder, and onBindViewHolder runs convert, which
 * repeats the lookup and lets the delegate fill the row. The data list is held by reference:
 * setDatas swaps it and clearDatas empties it in place, and both notify the view.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ItemViewDelegate;
import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by item view delegates: each delegate is registered
 * under a view type and claims the items it draws (isForViewType).
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Keyed by view type, so any int can be a type, not only 0 to n-1.
     */
    private SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();

    public MultiItemTypeAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Each view type may have only one delegate, because onCreateViewHolder picks the layout
        // by type alone.
        if (mDelegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        mDelegates.put(viewType, delegate);
        return this;
    }

    public void setDatas(List<T> datas) {
        // Only the reference is stored, so later changes the caller makes to the same list show up
        // at the next notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void clearDatas() {
        // Empties the list object itself, which is the one passed to the constructor or to
        // setDatas.
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** The view type of the first delegate that claims the item. */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // SparseArray walks its keys in ascending order, so lower view types are tried first
        // whatever the registration order. For example, if 5 is registered and then 2, and both
        // accept an item, the result is 2.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so a delegate is always registered under it.
        return ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected void convert(ViewHolder holder, T t, int position) {
        // The type is found again from the item rather than read from the holder, so it reflects
        // the data at bind time.
        mDelegates.get(getItemViewType(position)).convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so nothing is fetched from it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
