/*
 * Shows one risk detail per row: its name, count and details text. TongDunItemAdapter creates and
 * fills it for each person's nested list.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class TongDunDetailAdapter extends BaseQuickAdapter<WorkCreditBean.TongDunBean.ListBean.RiskDetailBean, BaseViewHolder> {


    public TongDunDetailAdapter() {
        // No initial list is passed, so the adapter starts empty until setNewData supplies the
        // rows.
        super(R.layout.item_tongdun_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.TongDunBean.ListBean.RiskDetailBean item) {
        TextView tvText = helper.getView(R.id.tvText);
        TextView tvTotalText = helper.getView(R.id.tvTotalText1);
        TextView tvDetailText = helper.getView(R.id.tvDetailText1);
        tvText.setText(item.getRisk_name());
        tvTotalText.setText(item.getRisk_count());
        tvDetailText.setText(item.getDetails());
    }
}
