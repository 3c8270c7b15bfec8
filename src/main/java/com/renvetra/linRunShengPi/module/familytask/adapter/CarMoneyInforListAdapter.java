/*
 * Lists RowsBean applications on item_advance with request number, creation time, customer name
 * and phone. The type given to the constructor stays fixed for the adapter's life. It decides
 * which action controls each row shows and which child views report clicks. Creation time is
 * trimmed, parsed as a long and formatted by StringUtil.formatTime as yyyy-MM-dd HH:mm:ss.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;

import java.util.List;

public class CarMoneyInforListAdapter extends BaseQuickAdapter<RowsBean, BaseViewHolder> {
    /**
     * Starts at -1, but the only constructor always replaces it. convert reads it for every row,
     * so all rows in one adapter get the same controls.
     */
    int type = -1;

    public CarMoneyInforListAdapter(List<RowsBean> data, int type) {
        super(R.layout.item_advance, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RowsBean rowsBean) {

        // create_time must parse as a long after trimming, otherwise Long.parseLong throws out of
        // convert. The same value is parsed again two lines below for the visible time.
        Logger.i("家访主管", Long.parseLong(rowsBean.getCreate_time().trim()) + "-----" + StringUtil.formatTime(Long.parseLong(rowsBean.getCreate_time().trim()), "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tvRongZhiDH, "申请编号:" + rowsBean.getRequest_no());
        baseViewHolder.setText(R.id.tvTime, "" + StringUtil.formatTime(Long.parseLong(rowsBean.getCreate_time().trim()), "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tvName, rowsBean.getCustomer_name());
        try {
            // If formatting the number throws, tvNumber shows the unformatted number, and its click
            // is still registered below.
            baseViewHolder.setText(R.id.tvNumber, StringUtil.phoneAddLine(rowsBean.getCustomer_telephone()));
        } catch (Exception e) {
            // a malformed phone number is shown as given
            baseViewHolder.setText(R.id.tvNumber, rowsBean.getCustomer_telephone());
        }
        // The phone view reports clicks for every type, independent of the switch below.
        baseViewHolder.addOnClickListener(R.id.tvNumber);
        TextView tvStatu = baseViewHolder.getView(R.id.tvStatu);
        TextView tvStatu2 = baseViewHolder.getView(R.id.tvStatu2);
        LinearLayout llLF = baseViewHolder.getView(R.id.llLF);

        // -2 and 5 fall through to the same details button, and 2 and 3 set identical views. Only
        // case 1 touches llLF, registering tvLin and tvFen. A type with no case, such as -1,
        // changes none of the action views.
        switch (type) {
            case -2: //放款申请详情
            case 5: //放款复审
                tvStatu2.setVisibility(View.GONE);
                tvStatu.setVisibility(View.VISIBLE);
                tvStatu.setText("查看详情");
                tvStatu.setTextColor(Color.parseColor("#4585F5"));
                tvStatu.setBackgroundResource(R.drawable.bg_btn);

                break;
            case 1://放款审核
                tvStatu2.setVisibility(View.GONE);
                tvStatu.setVisibility(View.GONE);
                llLF.setVisibility(View.VISIBLE);
                baseViewHolder.addOnClickListener(R.id.tvLin);
                baseViewHolder.addOnClickListener(R.id.tvFen);
                break;
            case 2:  //家访审核
                baseViewHolder.addOnClickListener(R.id.tvStatu2);
                tvStatu2.setVisibility(View.VISIBLE);
                tvStatu.setVisibility(View.GONE);
                tvStatu2.setText("家访");
                break;
            case 3:  //家访
                baseViewHolder.addOnClickListener(R.id.tvStatu2);
                tvStatu2.setVisibility(View.VISIBLE);
                tvStatu.setVisibility(View.GONE);
                tvStatu2.setText("家访");
                break;
            case 6://  财务确认分派
                baseViewHolder.addOnClickListener(R.id.tvStatu2);
                tvStatu2.setVisibility(View.VISIBLE);
                tvStatu.setVisibility(View.GONE);
                tvStatu2.setText("确认分派");
                break;
        }


    }

}
