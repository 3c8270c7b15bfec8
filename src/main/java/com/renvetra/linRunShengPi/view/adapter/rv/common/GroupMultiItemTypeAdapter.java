/*
 * Extends the multi-type RecyclerView adapter with grouping. Subclasses supply the group test and
 * the header text.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common;

import android.content.Context;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.IGroup;

import java.util.List;

/**
 * 包含分组的多item的RecycleView的适配器
 */

public abstract class GroupMultiItemTypeAdapter<T> extends MultiItemTypeAdapter<T> implements IGroup {

    public GroupMultiItemTypeAdapter(Context context) {
        super(context);
    }

    public GroupMultiItemTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /**
     * Header text exists only where a group starts. For example, if groups start at positions 0
     * and 3, position 1 gets null.
     */
    @Override
    public String getHeader(int position) {
        return isFirstItemOfGroup(position) ? itemAsHeader(position) : null;
    }
}
