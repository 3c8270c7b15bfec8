/*
 * Extends the single-layout RecyclerView adapter with grouping, leaving isFirstItemOfGroup and
 * itemAsHeader to subclasses.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.IGroup;

import java.util.List;

/**
 * description：包含分组的单item的RecyclerView适配器
 */

public abstract class GroupSingleItemTypeAdapter<T> extends SingleItemTypeAdapter<T> implements IGroup {

    public GroupSingleItemTypeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public GroupSingleItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Combines the two subclass answers: itemAsHeader text for the first item of a group, and null
     * for any other position.
     */
    @Override
    public String getHeader(int position) {
        return isFirstItemOfGroup(position) ? itemAsHeader(position) : null;
    }
}
