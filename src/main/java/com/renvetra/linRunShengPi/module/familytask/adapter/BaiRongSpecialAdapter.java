/*
 * Fills each special-list row of item_special_bairong with its position number in tvText and the
 * entry's type in tvBaiRongText.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class BaiRongSpecialAdapter extends BaseQuickAdapter<WorkCreditBean.Bank100extendBean.Bank100SpecialBean.ListBeanX, BaseViewHolder> {


    public BaiRongSpecialAdapter() {
        super(R.layout.item_special_bairong);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.Bank100extendBean.Bank100SpecialBean.ListBeanX item) {

        TextView tvText = helper.getView(R.id.tvText);
        TextView tvBaiRongText = helper.getView(R.id.tvBaiRongText);
        // getAdapterPosition is zero-based, so the first row shows "0" and the third "2". The + ""
        // turns the int into text, because an int passed to setText is read as a string resource
        // id.
        tvText.setText(helper.getAdapterPosition() + "");
        tvBaiRongText.setText(item.getType());

    }
}
