/*
 * Renders one row per TongDunBean, labelled with the first list entry's relation and real name.
 * tvTongDunText and ivTongDun together show the query state. When enable_query is set, the text
 * becomes a clickable query prompt. Otherwise the first entry's query_status picks one of four
 * states, and only the states that offer a query register tvTongDunText as a child click target
 * for the hosting screen.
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

public class TongDunListAdapter extends BaseQuickAdapter<WorkCreditBean.TongDunBean, BaseViewHolder> {

    public TongDunListAdapter() {
        super(R.layout.item_tongdun);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.TongDunBean item) {


        // Only element 0 of getList is read, here and in the status switch, so the label and the
        // state follow the first entry however many the list holds.
        helper.setText(R.id.tvText, item.getList().get(0).getWith_loaner_relation() + ":" + item.getList().get(0).getRealname());
        TextView tvTongDunText = helper.getView(R.id.tvTongDunText);
        ImageView ivTongDun = helper.getView(R.id.ivTongDun);
        // enable_query takes precedence: when it is true, query_status is never read.
        if (item.isEnable_query() ) {
            //可点击
            helper.addOnClickListener(R.id.tvTongDunText);
            tvTongDunText.setVisibility(View.VISIBLE);
            ivTongDun.setVisibility(View.GONE);
            tvTongDunText.setText("点击查询");
            tvTongDunText.setClickable(true);
            tvTongDunText.setTextColor(mContext.getResources().getColor(R.color.tab_main_text_2));
        } else {
            //按查询状态显示
            switch (Integer.valueOf(item.getList().get(0).getQuery_status())) {
                // Status 0 renders exactly like the enable_query branch.
                case 0:
                    helper.addOnClickListener(R.id.tvTongDunText);
                    tvTongDunText.setVisibility(View.VISIBLE);
                    ivTongDun.setVisibility(View.GONE);
                    tvTongDunText.setText("点击查询");
                    tvTongDunText.setClickable(true);
                    tvTongDunText.setTextColor(mContext.getResources().getColor(R.color.tab_main_text_2));
                    break;
                //查询失败
                case 1:
                    tvTongDunText.setTextColor(Color.parseColor("#4A4A4A"));
                    tvTongDunText.setVisibility(View.VISIBLE);
                    ivTongDun.setVisibility(View.GONE);
                    tvTongDunText.setText("查询失败");
                    tvTongDunText.setClickable(false);
                    break;
                //无相关信息
                case 2:
                    tvTongDunText.setTextColor(Color.parseColor("#4A4A4A"));
                    tvTongDunText.setVisibility(View.VISIBLE);
                    ivTongDun.setVisibility(View.GONE);
                    tvTongDunText.setText("无多头借贷相关执行信息");
                    tvTongDunText.setClickable(false);
                    break;
                //有相关信息
                case 3:
                    // Status 3 is the only state that shows ivTongDun, and it uses
                    // bairong_red_text instead of the #4A4A4A grey used by 1 and 2.
                    tvTongDunText.setVisibility(View.VISIBLE);
                    ivTongDun.setVisibility(View.VISIBLE);
                    tvTongDunText.setText("有多头借贷相关执行信息");
                    tvTongDunText.setTextColor(mContext.getResources().getColor(R.color.bairong_red_text));
                    tvTongDunText.setClickable(false);
                    break;
                default:
                    break;
            }
        }

    }
}
