/*
 * Fills each natural-list row of item_nature_bairong with the entry's type in tvText and its
 * duration in tvBaiRongText.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class BaiRongNatureAdapter extends BaseQuickAdapter<WorkCreditBean.Bank100extendBean.Bank100NaturalBean.ListBean, BaseViewHolder> {


    public BaiRongNatureAdapter() {
        super(R.layout.item_nature_bairong);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.Bank100extendBean.Bank100NaturalBean.ListBean item) {

        // Both values go to TextView.setText as received, so a null value shows an empty text
        // rather than failing.
        TextView tvText = helper.getView(R.id.tvText);
        TextView tvBaiRongText = helper.getView(R.id.tvBaiRongText);
        tvText.setText(item.getType());
        tvBaiRongText.setText(item.getDuration());

    }
}
