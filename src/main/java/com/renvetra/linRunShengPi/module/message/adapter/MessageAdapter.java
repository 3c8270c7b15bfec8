/*
 * Binds each MessageBean to an item_message row: title, add time and result text fill three text
 * views. The ivRead marker shows only for status "0", which the message screen treats as unread
 * and changes to "1" once the message is read.
 */
package com.renvetra.linRunShengPi.module.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean messageBean) {
        baseViewHolder.setText(R.id.tvNew, messageBean.getTitle());
        baseViewHolder.setText(R.id.tvTime, messageBean.getAdd_time());
        baseViewHolder.setText(R.id.tvContext, messageBean.getResult());
        final ImageView iv = baseViewHolder.getView(R.id.ivRead);
        // Status is compared as a string, so any other value, such as "1", hides the marker.
        if (messageBean.getStatus().equals("0")) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

    }
}
