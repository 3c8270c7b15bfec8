/*
 * Lists past withdrawals with their date, amount and bank icon. Tapping a row opens
 * MoneyPlanActivity for that withdrawal, passing its id as a string extra named putForwardId.
 */
package com.renvetra.linRunShengPi.module.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WithdrawList;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyPlanActivity;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;

public class MoneyRecordAdapter extends BaseQuickAdapter<WithdrawList.ListBean, BaseViewHolder> {

    public MoneyRecordAdapter() {
        super(R.layout.item_money_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawList.ListBean item) {
        // Multiplied as a long, so a seconds value becomes milliseconds without overflowing int.
        helper.setText(R.id.time, DateUtils.timestamp2StrDate(item.getPutForwardTime() * 1000L));
        Logger.e("MoneyRecordAdapter", item.getPutForwardTime());

        // Concatenating with an empty string makes the amount text, which selects setText's
        // CharSequence overload; an int passed directly would be read as a string resource id.
        helper.setText(R.id.money, "" + item.getPutForwardPrize());

        ImageView image = helper.getView(R.id.image);
        GlideUtils.getGlideUtils().loadCircleTransform(mContext, item.getBankIconName(), R.drawable.chinabank, image);

        ViewGroup view_item = helper.getView(R.id.view_item);
        view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from the application context, not mContext. Android
                // allows this only with FLAG_ACTIVITY_NEW_TASK, which is why the flag is added.
                Intent intent = new Intent(BaseApplication.getInstance(), MoneyPlanActivity.class).putExtra("putForwardId", "" + item.getPutForwardId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            }
        });
    }

}
