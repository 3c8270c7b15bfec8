/*
 * Defines one RecyclerView item kind: how it binds data, which layout it uses, and which items it
 * claims.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common.base;

public interface ItemViewDelegate<T> {

    //为当前item提供数据
    void convert(ViewHolder holder, final T t, final int position);

    //返回此item的布局
    int getItemViewLayoutId();

    //该item是否为此代理(父类MultiType的适配器需要实现)
    boolean isForViewType(T item, int position);
}
