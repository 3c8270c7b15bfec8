/*
 * Fills each row of a list of money applications from one Application entity. BaseQuickAdapter
 * inflates item_apply_money for each row and calls convert, which registers child click targets
 * and writes the row's text fields.
 */
package com.renvetra.linRunShengPi.module.applymoney.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.module.evaluation.adapter.PullAdapter;
import com.renvetra.linRunShengPi.util.DateUtils;

import java.util.List;

public class ApplyMoneyAdapter extends BaseQuickAdapter<Application, BaseViewHolder> {


    private PullAdapter pullAdapter;
    private Context context;

    public ApplyMoneyAdapter(List<Application> data, Context context) {
        super(R.layout.item_apply_money, data);
        this.context = context;

    }

    /**
     * Runs on every bind, including recycled rows, so every text view is overwritten each time and
     * no stale value survives.
     */
    @Override
    protected void convert(BaseViewHolder helper, Application item) {

        // Registering these ids sends taps on the handle button, the phone number and the whole
        // card to the adapter's child-click listener, not a plain item click.
        helper.addOnClickListener(R.id.btnHandle)
                .addOnClickListener(R.id.tvPhoneNumber)
                .addOnClickListener(R.id.cardView);

        // item.date holds seconds, so it is scaled to milliseconds before formatting. For example,
        // "1500000000" becomes 1500000000000. A null or non-numeric date makes Long.valueOf throw,
        // and a null customer fails on the next setter.
        helper.setText(R.id.tvNumber, item.number)
                .setText(R.id.tvDate, DateUtils.timestamp2Date(Long.valueOf(item.date) * 1000L, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tvName, item.customer.name)
                .setText(R.id.tvPhoneNumber, item.customer.phoneNumber)
                .setText(R.id.tvArea, item.credit_city);


    }


}
