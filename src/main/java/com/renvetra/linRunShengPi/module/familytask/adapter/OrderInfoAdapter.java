/*
 * Binds order history records to rows showing the message, a formatted creation time, a task title
 * and name pair, and a message body. Two rows are treated specially by adapter position: position
 * 1 shows the tvHead header, and the row at getItemCount() - 2 hides tvTotal.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;

import java.util.ArrayList;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderInfoListBean, BaseViewHolder> {


    public OrderInfoAdapter(ArrayList<OrderInfoListBean> data) {
        super(R.layout.item_orderinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderInfoListBean orderInfoListBean) {
        int index = baseViewHolder.getAdapterPosition();
        TextView tvTotal = baseViewHolder.getView(R.id.tvTotal);
        TextView tvHead = baseViewHolder.getView(R.id.tvHead);

        // getAdapterPosition counts from the adapter's start, including any header views, so index
        // 1 is the adapter's second position.
        if (index == 1) {
            tvHead.setVisibility(View.VISIBLE);
        } else {
            tvHead.setVisibility(View.GONE);
        }
        // With getItemCount() of 5, only position 3 hides tvTotal. getItemCount includes any
        // header, footer or load-more rows the adapter adds.
        if (getItemCount() - 2 == baseViewHolder.getAdapterPosition()){
            tvTotal.setVisibility(View.GONE);
        }else {
            tvTotal.setVisibility(View.VISIBLE);
        }
        Logger.i("getItemCount", getItemCount() + "," + baseViewHolder.getAdapterPosition());
        baseViewHolder.setText(R.id.tvTime, orderInfoListBean.getMsg());
        // create_time goes through Long.parseLong, so a null or non-numeric value throws
        // NumberFormatException while the row is bound.
        baseViewHolder.setText(R.id.tvItemTitle, StringUtil.formatTime(Long.parseLong(orderInfoListBean.getCreate_time()), "yyyy-MM-dd HH:mm:ss"));
        if (TextUtils.isEmpty(orderInfoListBean.getTask_title())&&TextUtils.isEmpty(orderInfoListBean.getName())){
            baseViewHolder.setText(R.id.tvItemName, "");
        }else {
            // A null side becomes empty, e.g. title "Visit" with a null name gives "Visit|".
            baseViewHolder.setText(R.id.tvItemName, (orderInfoListBean.getTask_title() == null ? "" : orderInfoListBean.getTask_title()) + "|" + (orderInfoListBean.getName() == null ? "" : orderInfoListBean.getName()));
        }
        TextView tvItemContext = baseViewHolder.getView(R.id.tvItemContext);
        // Each "<br/>" becomes a line break, e.g. "a<br/>b" is shown on two lines. A message
        // without it is shown as is, and a null or empty message hides the view.
        if (orderInfoListBean.getMsg()!=null&&orderInfoListBean.getMsg().contains("<br/>")){
            baseViewHolder.setText(R.id.tvItemContext, orderInfoListBean.getMsg().replace("<br/>","\n"));
            tvItemContext.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(orderInfoListBean.getMsg())){
            baseViewHolder.setText(R.id.tvItemContext, orderInfoListBean.getMsg());
            tvItemContext.setVisibility(View.VISIBLE);
        }else {
            tvItemContext.setVisibility(View.GONE);
        }
    }
}
