/*
 * Adds multi-selection to a single-layout RecyclerView adapter by keeping a list of selected
 * positions. convert passes each row's selected flag to the four-argument convert that subclasses
 * implement. Selection is stored by index, so it refers to whatever data sits at those indexes.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableSingleItemTypeAdapter<T> extends SingleItemTypeAdapter<T> {

    private List<Integer> mSelectedPositions = new ArrayList<>();

    public SelectableSingleItemTypeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SelectableSingleItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        convert(holder, t, position, isSelected(position));
    }

    protected abstract void convert(ViewHolder holder, T t, int position, boolean isSelected);

    /**
     * Throws for any position outside the data. A position that is already held is not added
     * twice.
     */
    public void select(int position) {
        if (position < 0 || position >= mDatas.size())
            throw new IllegalArgumentException("illegal position");
        if (!mSelectedPositions.contains(position))
            mSelectedPositions.add(position);
    }


    public void unselect(int position) {
        if (position < 0 || position >= mDatas.size())
            throw new IllegalArgumentException("illegal position");
        // Boxed so that List.remove drops the value, not the element at that index. An unselected
        // position is a no-op.
        mSelectedPositions.remove(new Integer(position));
    }

    /**
     * 选择全部item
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
        mSelectedPositions.clear();
    }

    public boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    /**
     * Returns the live internal list, so changes made through it change the selection.
     */
    public List<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    public void selectSingle(int position) {
        // The clear comes first, so a bad position throws with nothing left selected.
        unselectedAll();
        select(position);
    }

    public boolean isNoneSelected() {
        return mSelectedPositions.size() == 0;
    }

    /**
     * @return 所有选中的item的数据
     */
    public List<T> getSelectedItems() {
        List<T> selectedDatas = new ArrayList<>();
        // Follows selection order, not data order. For example, selecting 2 and then 0 yields item
        // 2 first and item 0 second.
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            selectedDatas.add(mDatas.get(mSelectedPositions.get(i)));
        }
        return selectedDatas;
    }
}
