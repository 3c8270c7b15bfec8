/*
 * Binds order status records to list rows showing the request number, formatted creation time,
 * customer name and telephone, the current step title, and a fixed "view details" button. Every
 * row registers tvNumber for child clicks, so taps on the phone number reach the host's
 * item-child-click listener with the row's position.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.util.StringUtil;

import java.util.List;

public class OrderStateAdapter extends BaseQuickAdapter<OrderStateBean, BaseViewHolder> {

    int type = 0;

    public OrderStateAdapter(List<OrderStateBean> data, int type) {
        super(R.layout.item_advance, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderStateBean orderStateBean) {
        baseViewHolder.setText(R.id.tvRongZhiDH, "申请编号：" + orderStateBean.getRequest_no());
        // create_time is parsed with Long.parseLong, so a null or non-numeric value throws
        // NumberFormatException during binding.
        baseViewHolder.setText(R.id.tvTime, StringUtil.formatTime(Long.parseLong(orderStateBean.getCreate_time()), "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tvName, orderStateBean.getCustomer_name());
        // An empty telephone writes "" explicitly, so a reused row does not keep the previous
        // customer's number.
        if (!TextUtils.isEmpty(orderStateBean.getCustomer_telephone())) {
            baseViewHolder.setText(R.id.tvNumber, StringUtil.phoneAddLine(orderStateBean.getCustomer_telephone()));
        } else {
            baseViewHolder.setText(R.id.tvNumber, "");
        }
        baseViewHolder.addOnClickListener(R.id.tvNumber);
        TextView tvStatuLine = baseViewHolder.getView(R.id.tvRedStatu);
        // Visibility, text, color and background are reset on every bind because rows are reused.
        tvStatuLine.setVisibility(View.VISIBLE);
        tvStatuLine.setText(orderStateBean.getCurrent_item_title());
        TextView tvStatu2 = baseViewHolder.getView(R.id.tvStatu2);
        tvStatu2.setVisibility(View.GONE);
        TextView tvStatu = baseViewHolder.getView(R.id.tvStatu);
        tvStatu.setVisibility(View.VISIBLE);
        tvStatu.setText("查看详情");
        tvStatu.setTextColor(Color.parseColor("#4585F5"));
        tvStatu.setBackgroundResource(R.drawable.bg_btn);
        switch (type) {
            case 0:
                break;
        }
    }
}
