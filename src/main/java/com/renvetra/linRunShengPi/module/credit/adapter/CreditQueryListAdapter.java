/*
 * Binds each RowsBean of a credit query list to an item_credit_query row, and forwards taps on the
 * tvLook and tvFen children to the adapter's child-click listener.
 */
package com.renvetra.linRunShengPi.module.credit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.util.DateUtils;

import java.util.List;

public class CreditQueryListAdapter extends BaseQuickAdapter<RowsBean, BaseViewHolder> {

    public CreditQueryListAdapter(List<RowsBean> data) {
        super(R.layout.item_credit_query, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, RowsBean item) {
        helper.addOnClickListener(R.id.tvLook)
                .addOnClickListener(R.id.tvFen);
        helper.setText(R.id.tvContext, item.getCustomer_name());
        helper.setText(R.id.tvNumber, item.getCustomer_certificate_number());
        // add_time is in seconds
        helper.setText(R.id.tvNumberTitle, DateUtils.timestamp2Date(Long.valueOf(item.getAdd_time())*1000, "yyyy-MM-dd HH:mm:ss"));
    }
}
