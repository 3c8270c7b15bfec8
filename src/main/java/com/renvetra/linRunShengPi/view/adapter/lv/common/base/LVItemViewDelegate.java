/*
 * Defines one item kind for a list or grid adapter: the layout it uses, which items it claims, and
 * how it binds them.
 */
package com.renvetra.linRunShengPi.view.adapter.lv.common.base;

import com.renvetra.linRunShengPi.view.adapter.lv.common.LVViewHolder;

/**
 * listview 和 gridview 的适配器的item的代理
 */

public interface LVItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(LVViewHolder holder, T t, int position);

}
