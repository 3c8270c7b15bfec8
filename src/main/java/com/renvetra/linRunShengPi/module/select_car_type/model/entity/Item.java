/*
 * Wraps any data object with an int view type, so a recycler adapter can pick a layout per row
 * through getViewType.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewType;

public class Item<T> implements ViewType {

    /**
     * The no-arg form leaves data null and viewType zero.
     */
    public Item() {
    }

    public Item(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    public static <T> Item<T> newItem(T entity, int type) {
        return new Item<T>(entity, type);
    }

    public T data;
    public int viewType;

    @Override
    public int getViewType() {
        return viewType;
    }

}
