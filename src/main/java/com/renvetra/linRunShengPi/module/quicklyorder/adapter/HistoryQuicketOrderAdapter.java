/*
 * Renders each past quick order as a row showing its creation time, name, an ID number masked when
 * it has 18 characters, and a colored status badge. The row's handle button is exposed as a child
 * click. The adapter's item-child click listener receives that click along with the position and
 * the btnHandle view.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.adapter.PullAdapter;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderInfoData;
import com.renvetra.linRunShengPi.util.DateUtils;

import java.util.List;

public class HistoryQuicketOrderAdapter extends BaseQuickAdapter<OrderInfoData, BaseViewHolder> {

    private PullAdapter pullAdapter;
    private Context context;

    public HistoryQuicketOrderAdapter(List<OrderInfoData> data, Context context) {
        super(R.layout.item_quick_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderInfoData item) {

        // Registering the child id makes BaseQuickAdapter forward btnHandle taps to its
        // OnItemChildClickListener instead of handling them here.
        helper.addOnClickListener(R.id.btnHandle);

        // createTime is a string of epoch seconds. It is parsed with Long.valueOf, which throws on
        // non-numeric text, then multiplied by 1000 to get milliseconds, e.g. "1500000000" becomes
        // 1500000000000 before formatting.
        helper.setText(R.id.tvDate, DateUtils.timestamp2Date(Long.valueOf(item.getCreateTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tvName, item.getName());
        // 18-digit ID numbers are shown with four digits masked
        if (item.getIDCardNumber().length()==18){
            // The first ten characters and the last four are kept and positions 10 to 13 are
            // replaced, e.g. ABCDEFGHIJKLMNOPQR becomes ABCDEFGHIJ****OPQR.
            helper.setText(R.id.tvPhoneNumber, item.getIDCardNumber().substring(0, 10) + "****" + item.getIDCardNumber().substring(14));
        }else {
            helper.setText(R.id.tvPhoneNumber, item.getIDCardNumber());
        }

        TextView tvArea = helper.getView(R.id.tvArea);
        // Statuses "1", "4" and "5" share one text color and the yellow background, "2" and "6"
        // share the green pair, and "3" uses its own. Each case sets text, color and background
        // together, so a reused row does not keep another status's style.
        switch (item.getOrderType()) {
            case "1"://审核中
                helper.setText(R.id.tvArea, "审核中");
                tvArea.setTextColor(Color.parseColor("#FEAB54"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_yellow);
                break;
            case "2"://通过
                helper.setText(R.id.tvArea, "审核通过");
                tvArea.setTextColor(Color.parseColor("#29CCB6"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_green);
                break;
            case "3"://不通过
                helper.setText(R.id.tvArea, "审核不通过");
                tvArea.setTextColor(Color.parseColor("#E84855"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_area);
                break;
            case "4"://打款审核中
                helper.setText(R.id.tvArea, "打款审核中");
                tvArea.setTextColor(Color.parseColor("#FEAB54"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_yellow);
                break;
            case "5"://打款中
                helper.setText(R.id.tvArea, "打款中");
                tvArea.setTextColor(Color.parseColor("#FEAB54"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_yellow);
                break;
            case "6"://已打款
                helper.setText(R.id.tvArea, "已打款");
                tvArea.setTextColor(Color.parseColor("#29CCB6"));
                tvArea.setBackgroundResource(R.drawable.bg_apply_green);
                break;
        }
    }
}
