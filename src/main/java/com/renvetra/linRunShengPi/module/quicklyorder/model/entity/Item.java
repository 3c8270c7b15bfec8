/*
 * Pairs a payload of any type with an int view type, which getViewType reports through the adapter
 * package's ViewType interface.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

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

    /**
     * Static factory that lets the compiler infer F from the argument.
     */
    public static <F> Item<F> newItem(F entity, int type) {
        return new Item<>(entity, type);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
