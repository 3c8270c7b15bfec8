/*
 * Defines the grouping contract that adapters implement and item decorations query: whether a
 * position opens a group, its header text, and the combined header-or-null answer.
 */
package com.renvetra.linRunShengPi.view.adapter.rv.common.base;

public interface IGroup {
    /**
     * 用于判断此item是不是此分组的第一项(仅作为分组的头部显示)，避免分组后造成多余的header显示
     */
    boolean isFirstItemOfGroup(int position);

    /**
     * @return header item的view所需要显示的文字内容
     */
    String itemAsHeader(int position);

    /**
     * @return 此item为分组第一项时header所需显示的文字，否则为null
     */
    String getHeader(int position);
}
