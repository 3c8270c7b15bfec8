/*
 * Single-layout list adapter that tracks which positions are selected and passes that flag to the
 * subclass's four-argument convert. The selection is a list of distinct positions kept apart from
 * the data. select, unselect, selecteAll, unselectedAll and selectSingle change it, and it is read
 * back as positions or as the matching items in data order.
 */
package com.renvetra.linRunShengPi.view.adapter.lv.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class LVSelectableSingleItemTypeAdapter<T> extends LVSingleItemTypeAdapter<T> {
    /**
     * Holds positions, not items, so entries are not adjusted when mDatas changes.
     */
    private List<Integer> mSelectedPosions = new ArrayList<>();

    public LVSelectableSingleItemTypeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public LVSelectableSingleItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(LVViewHolder holder, T t, int position) {
        convert(holder, t, position, isSelected(position));
    }

    //取消
    public void unselect(int position) {
        if (position < 0 || position >= mDatas.size()) {
            throw new IllegalArgumentException("illegal position");
        }
        // Boxing the int calls remove(Object), which removes the value, whereas a plain int would
        // call remove(int) and delete by index. Unselecting a position that is not selected does
        // nothing.
        mSelectedPosions.remove(new Integer(position));
    }

    //点击选择
    public void select(int position) {
        // Valid positions run from 0 to mDatas.size()-1, so on an empty list every position
        // throws.
        if (position < 0 || position >= mDatas.size()) {
            throw new IllegalArgumentException("illegal position");
        }
        // Positions are deduplicated. Selecting twice stores one entry, and one unselect
        // removes it.
        if (!mSelectedPosions.contains(position)) {
            mSelectedPosions.add(position);
        }
    }

    //全选
    public void selecteAll() {
        // Positions that are already selected keep their single entry.
        for (int i = 0; i < mDatas.size(); i++) {
            select(i);
        }
    }

    //全不选
    public void unselectedAll() {
        mSelectedPosions.clear();
    }

    public boolean isSelected(int position) {

        return mSelectedPosions.contains(position);
    }

    public List<Integer> getSelectedPositions() {
        // Returns the internal list itself, so callers that edit it change the selection.
        return mSelectedPosions;
    }

    //是否全不选
    public boolean isNoneSelected() {

        return getSelectedPositions().size() == 0;
    }

    public List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        // Walks the data in order, so items come out in list order rather than selection order.
        // Stored positions past the current size are skipped.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSelectedPosions.contains(i)) {
                result.add(mDatas.get(i));
            }
        }
        return result;
    }

    protected abstract void convert(LVViewHolder holder, T t, int position, boolean isSelected);

    public void selectSingle(int position) {
        // The selection is cleared before the range check, so an invalid position leaves nothing
        // selected and then throws.
        unselectedAll();
        select(position);
    }
}
