/*
 * Pairs any data object with an int view type and exposes that type through ViewType, so a list
 * adapter can pick a row layout for each item.
 */
package com.renvetra.linRunShengPi.module.applymoney.model.entity;

import com.renvetra.linRunShengPi.view.adapter.rv.common.base.ViewType;

public class Item<T> implements ViewType {
    public T data;
    public int viewType;

    public Item() {
    }

    public Item(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    public static <F> Item<F> newItem(F entity, int viewType) {
        return new Item<>(entity, viewType);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
