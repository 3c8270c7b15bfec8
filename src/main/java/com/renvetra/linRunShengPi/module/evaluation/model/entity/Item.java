/*
 * Wraps one list payload with the integer view type that getViewType reports, so rows with
 * different layouts can share one list.
 */
package com.renvetra.linRunShengPi.module.evaluation.model.entity;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewType;

/**
 * Item
 * Describe: 列表项，携带数据和视图类型
 */

public class Item<T> implements ViewType {

    public T data;
    public int viewType;

    public Item() {
    }

    public Item(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    /**
     * Static factory that lets the element type be inferred from the entity argument.
     */
    public static  <F> Item<F> newItem(F entity, int viewType) {
        return new Item<>(entity, viewType);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
