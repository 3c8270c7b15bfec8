/*
 * Binds each ReadPower.ListBean to an item_readpowwer row, showing its description in tvText and
 * registering rl_go as a child click target, so taps reach the host activity's item-child listener
 * together with the row position.
 */
package com.renvetra.linRunShengPi.module.workspace.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.ReadPower;

public class OrderReadPowerAdapter extends BaseQuickAdapter<ReadPower.ListBean, BaseViewHolder> {

    public OrderReadPowerAdapter() {
        super(R.layout.item_readpowwer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPower.ListBean item) {
        helper.setText(R.id.tvText, item.getOrderReadPowerDescribe());
        helper.addOnClickListener(R.id.rl_go);
    }
}
