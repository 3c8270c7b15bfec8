/*
 * Adds multi-selection to a single-layout list adapter by keeping a list of selected data
 * positions. The three-argument convert looks up each row's selected flag and passes it to the
 * four-argument convert that subclasses implement. Selection is stored by index, not by data
 * object, so it refers to whatever items sit at those indexes.
 */
package com.renvetra.linRunShengPi.view.adapter.lv.common.base;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.lv.common.LVSingleItemTypeAdapter;
import com.renvetra.linRunShengPi.view.adapter.lv.common.LVViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择数据的LV的适配器
 */

public abstract class LVSelectSingleItemTypeAdapter<T> extends LVSingleItemTypeAdapter<T> {

    private List<Integer> mSelectedPosions = new ArrayList<>();

    public LVSelectSingleItemTypeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public LVSelectSingleItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(LVViewHolder holder, T t, int position) {
        convert(holder, t, position, isSelected(position));
    }

    protected abstract void convert(LVViewHolder holder, T t, int position, boolean isSelected);

    /**
     * Throws for any position outside the current data. A position that is already held is not
     * added again, so the list has no duplicates.
     */
    public void select(int position) {
        if (position < 0 || position >= mDatas.size())
            throw new IllegalArgumentException("illegal position");
        if (!mSelectedPosions.contains(position))
            mSelectedPosions.add(position);
    }


    public void unselect(int position) {
        if (position < 0 || position >= mDatas.size())
            throw new IllegalArgumentException("illegal position");
        // Boxing makes List.remove drop the matching value rather than the element at that index.
        // Removing a position that is not selected changes nothing.
        mSelectedPosions.remove(new Integer(position));
    }

    /**
     * 选择所有的item
     */
    public void selecteAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            select(i);
        }
    }


    /**
     * 取消选择所有的item
     */
    public void unselectedAll() {
        mSelectedPosions.clear();
    }


    public boolean isSelected(int position) {
        return mSelectedPosions.contains(position);
    }


    /**
     * Returns the internal list itself, so a caller that changes it changes the selection.
     */
    public List<Integer> getSelectedPositions() {
        return mSelectedPosions;
    }

    public boolean isNoneSelected() {
        return getSelectedPositions().size() == 0;
    }

    /**
     * @return 所有已选择的item的数据
     */
    public List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        // Walks the data in index order, so the result follows position order, not selection
        // order. For example, selecting 2 and then 0 yields items 0 and 2.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSelectedPosions.contains(i))
                selectedItems.add(mDatas.get(i));
        }
        return selectedItems;
    }

    /**
     * The selection is cleared first, so an out-of-range position throws and leaves nothing
     * selected.
     */
    public void selectSingle(int position) {
        unselectedAll();
        select(position);
    }

}
