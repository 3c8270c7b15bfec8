/*
 * Lets an implementing object report its own view type to an adapter.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common.base;

public interface ViewType {

    //返回此适配器的视图的类型，在适配器中需要重写，用于判断此数据对应的视图
    int getViewType();
}
