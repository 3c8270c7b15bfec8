/*
 * Feeds a ListView or GridView by giving each position to the first registered LVItemViewDelegate
 * whose isForViewType accepts it. A delegate's index in the registration list doubles as its view
 * type, so getViewTypeCount, getItemViewType, getView and convert all rely on that list not
 * changing once the adapter is attached. getView reuses convertView through LVViewHolder and lets
 * the chosen delegate fill it.
 */
package com.renvetra.linRunShengPi.view.adapter.lv.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvetra.linRunShengPi.view.adapter.lv.common.base.LVItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView adapter whose items are drawn by item view delegates; the first delegate
 * that claims an item (isForViewType) inflates and fills it.
 */
public class LVMultiItemTypeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private List<LVItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public LVMultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public LVMultiItemTypeAdapter<T> addItemViewDelegate(LVItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getViewTypeCount() {
        // A ListView needs at least one view type, so an adapter with no delegates still reports
        // 1, but getItemViewType then throws for every item.
        return Math.max(1, mDelegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // Registration order decides ties: with delegates [A, B] that both accept the item at
        // position 3, the result is type 0 and A draws it.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No LVItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LVItemViewDelegate<T> delegate = mDelegates.get(getItemViewType(position));
        // The recycler only hands back a convertView of the same view type, so the holder tagged
        // on it was built from this delegate's layout.
        LVViewHolder holder = LVViewHolder.get(mContext, convertView, parent, delegate.getItemViewLayoutId());
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected void convert(LVViewHolder holder, T t, int position) {
        // The view type is worked out again here, so a subclass that overrides convert skips the
        // delegate lookup entirely.
        mDelegates.get(getItemViewType(position)).convert(holder, t, position);
    }

    @Override
    public int getCount() {
        // A null data list gives zero rows, so getItem and getItemViewType are never called on it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
