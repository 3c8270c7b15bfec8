/*
 * Renders the status history of one withdrawal as a timeline, with each WithdrawInfo entry showing
 * its change time, its description and a label mapped from its numeric state. Decoration depends
 * on row position: the heading and title appear only at adapter position 1, and the connector
 * tvTotal is hidden at position getItemCount() - 2.
 */
package com.renvetra.linRunShengPi.module.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WithdrawInfo;
import com.renvetra.linRunShengPi.util.DateUtils;

import java.util.ArrayList;

public class MoneyPlanAdapter extends BaseQuickAdapter<WithdrawInfo.ListBean, BaseViewHolder> {


    public MoneyPlanAdapter(ArrayList<WithdrawInfo.ListBean> data) {
        super(R.layout.item_money_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawInfo.ListBean item) {
        int position = helper.getAdapterPosition();
        TextView tvTotal = helper.getView(R.id.tvTotal);
        TextView tvHead = helper.getView(R.id.tvHead);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView context = helper.getView(R.id.context);
        TextView state = helper.getView(R.id.state);
        // The stored time is multiplied by 1000 as a long, turning seconds into milliseconds
        // without int overflow; for example, 1,700,000,000 × 1000 is beyond the int range.
        time.setText(DateUtils.timestamp2StrDateSS(item.getStateChangeTime()*1000L));
        context.setText(item.getStateDescribe());
        state.setText(getState(item.getState()));

        if (position == 1) {
            tvHead.setVisibility(View.VISIBLE);
        } else {
            tvHead.setVisibility(View.GONE);
        }

        // getItemCount() may count views other than data rows. With a count of 5, the row at
        // position 3 gets an INVISIBLE tvTotal, which still takes up its layout space, unlike
        // GONE.
        if (getItemCount() - 2 == helper.getAdapterPosition()) {
            tvTotal.setVisibility(View.INVISIBLE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
        }

        if (1 == helper.getAdapterPosition()) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a state code to its display text. Codes 0 to 3 each have their own label, while 4 and
     * any unknown code share the same label.
     */
    private String getState(int state) {
        String context;
        switch (state) {
            case 0:
                context = "提现申请";
                break;
            case 1:
                context = "处理中";
                break;
            case 2:
                context = "审核通过";
                break;
            case 3:
                context = "汇款";
                break;
            case 4:
                context = "审核失败";
                break;
            default:
                context = "审核失败";
                break;
        }
        return context;
    }
}
