/*
 * Shows input tips as search rows with a name and an address, starting with no data. As in the
 * nearby list, the first row's name is red and all others are dark grey.
 */
package com.renvetra.linRunShengPi.module.common.map.adapter;

import android.graphics.Color;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;

public class SearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvAddress, item.getAddress());

        // 第一个title颜色
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tvName, Color.RED);
        } else {
            // Reset so a reused holder does not keep row 0's red name.
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
    }
}
