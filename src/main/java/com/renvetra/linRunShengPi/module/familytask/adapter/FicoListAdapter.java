/*
 * Binds each credit-query record to a list row: a role label with the person's name, then a score,
 * a placeholder text or a tappable query prompt. The need_query flag picks the branch. When
 * need_query is "0", the record's fico bean and its fc_retCode decide whether the score and its
 * icon are shown. Binding can also write to the record itself.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class FicoListAdapter extends BaseQuickAdapter<WorkCreditBean.FicoBeanX, BaseViewHolder> {

    public FicoListAdapter() {
        super(R.layout.item_fico);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.FicoBeanX item) {
        // A member_type outside "1" to "3" matches no case, so tvText keeps whatever text the
        // reused row last held.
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
        }
        TextView tvficoText = helper.getView(R.id.tvficoText);
        ImageView ivfico = helper.getView(R.id.ivfico);
        switch (item.getNeed_query()){
            case "0":
                tvficoText.setClickable(false);
                // The text color is set in both need_query branches because rows are reused;
                // without it, a row first bound with need_query "1" would keep the prompt color.
                tvficoText.setTextColor(Color.parseColor("#4A4A4A"));
                if (item.getFico() == null) {
                    WorkCreditBean.FicoBeanX.FicoBean ficoBean = new WorkCreditBean.FicoBeanX.FicoBean();
                    // Storing a bean with code "201" on the record means its next bind takes the
                    // else branch below. There "201" maps to type 2, which draws the same
                    // placeholder, so the row looks the same on every bind.
                    ficoBean.setFc_retCode("201");
                    item.setFico(ficoBean);
                    tvficoText.setVisibility(View.VISIBLE);
                    tvficoText.setText("无数据");
                    ivfico.setVisibility(View.GONE);
                } else {
                    // type stays -1 for any code not listed below, and -1 falls to the default
                    // branch. Only "000", mapped to 0, shows the score and the icon; every other
                    // code shows the placeholder text.
                    int type = -1;
                    switch (item.getFico().getFc_retCode()) {
                        case "000":
                            type = 0;
                            break;
                        case "999":
                            type = 1;
                            break;
                        case "201":
                            type = 2;
                            break;
                        case "901":
                            type = 3;
                            break;
                        case "902":
                            type = 4;
                            break;
                        case "909":
                            type = 5;
                            break;
                    }
                    switch (type) {
                        case 0:
                            ivfico.setVisibility(View.VISIBLE);
                            tvficoText.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the score into text, e.g. a score of 720
                            // is shown as "720".
                            tvficoText.setText("" + item.getFico().getFc_score());
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            tvficoText.setVisibility(View.VISIBLE);
                            tvficoText.setText("无数据");
                            ivfico.setVisibility(View.GONE);
                            break;
                        default:
                            tvficoText.setVisibility(View.VISIBLE);
                            tvficoText.setText("无数据");
                            ivfico.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case "1":
                tvficoText.setVisibility(View.VISIBLE);
                tvficoText.setText("点击查询");
                ivfico.setVisibility(View.GONE);
                // Registers tvficoText for child clicks, so a tap reaches the adapter's
                // item-child-click listener with this row's position.
                helper.addOnClickListener(R.id.tvficoText);
                tvficoText.setTextColor(mContext.getResources().getColor(R.color.tab_main_text_2));
                break;
        }

    }

}
