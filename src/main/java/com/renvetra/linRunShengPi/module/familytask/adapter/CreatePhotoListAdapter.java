/*
 * Binds each WorkCreditBean.PbankBeanX to item_fico as a role label plus a credit-check status
 * text. need_query "0" reads getPbank().getPb_pass() to choose the status and registers rl_fico
 * clicks when a result exists. need_query "1" shows the not-checked text.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class CreatePhotoListAdapter extends BaseQuickAdapter<WorkCreditBean.PbankBeanX, BaseViewHolder> {


    public CreatePhotoListAdapter() {
        super(R.layout.item_fico);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.PbankBeanX item) {

        switch (item.getMember_type()) {
            case "1":

                helper.setText(R.id.tvText, "主贷人:" + item.getName());
                break;
            case "2":
                helper.setText(R.id.tvText, "配偶:" + item.getName());
                break;
            case "3":
                helper.setText(R.id.tvText, "担保人:" + item.getName());
                break;
            default:
                break;
        }

        TextView tvficoText = helper.getView(R.id.tvficoText);

        // In case "0", a null pbank or null pb_pass shows the not-checked text with no rl_fico
        // click. "1" shows passed, while "0" and every other non-null value show not passed, and
        // all three of these register rl_fico.
        switch (item.getNeed_query()) {
            case "0":
                tvficoText.setClickable(false);
                tvficoText.setTextColor(Color.parseColor("#4A4A4A"));
                if (item.getPbank() == null || item.getPbank().getPb_pass() == null) {
                    tvficoText.setText("未征信");
                } else {
                    if (item.getPbank().getPb_pass().equals("1")) {
                        tvficoText.setText("通过");
                        helper.addOnClickListener(R.id.rl_fico);
                    } else if (item.getPbank().getPb_pass().equals("0")) {
                        tvficoText.setText("未通过");
                        helper.addOnClickListener(R.id.rl_fico);
                    } else {
                        tvficoText.setText("未通过");
                        helper.addOnClickListener(R.id.rl_fico);
                    }
                }
                break;
            // Case "1" only sets the text; the color and clickability keep whatever the view
            // already had.
            case "1": //未查询过
                tvficoText.setText("未征信");
                break;
        }

    }
}
