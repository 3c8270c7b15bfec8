/*
 * Shows map POI items as rows with their title and snippet. The adapter starts with no data, and
 * its owner supplies the list later. The title in the row at adapter position 0 is red and every
 * other title is dark grey.
 */
package com.renvetra.linRunShengPi.module.common.map.adapter;

import android.graphics.Color;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;

/**
 * 边界上的位置信息列表
 */

public class BoundPositionsAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public BoundPositionsAdapter() {
        super(R.layout.item_bound_position, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvPosition, item.getSnippet());

        // 第一个title颜色
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tvTitle, Color.RED);
        } else {
            // The colour is set again here so a reused holder that once showed row 0 does not keep
            // a red title.
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#333333"));
        }
    }
}
