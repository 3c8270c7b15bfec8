/*
 * Lists plain reason strings, one row per string, binding each string as the row's name text.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.adapter.PullAdapter;

import java.util.List;

public class OrderReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private PullAdapter pullAdapter;
    private Context context;

    /**
     * The data list becomes the adapter's backing list and the row layout is fixed to
     * item_orderreason_list.
     */
    public OrderReasonAdapter(List<String> data, Context context) {
        super(R.layout.item_orderreason_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CheckBox cb_check = helper.getView(R.id.cb_check);
        TextView tvArea = helper.getView(R.id.tvArea);

        helper.setText(R.id.tvName, item);
    }
}
