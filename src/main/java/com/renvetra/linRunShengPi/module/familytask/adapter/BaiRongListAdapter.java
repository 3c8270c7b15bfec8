/*
 * Binds one WorkCreditBean.Bank100extendBean per item_bairong row: a role label with the person's
 * name, and a status text. need_query decides the wording, color and clickability of that text,
 * and the returned court, natural and special lists decide which message it shows. Child clicks
 * registered here (tvBaiRongText always, rl_go only when records exist) reach whichever listener
 * is set through BaseQuickAdapter's item-child click mechanism.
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

public class BaiRongListAdapter extends BaseQuickAdapter<WorkCreditBean.Bank100extendBean, BaseViewHolder> {


    public BaiRongListAdapter() {
        super(R.layout.item_bairong);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.Bank100extendBean item) {

        // member_type "1", "2" and "3" prefix the name with the main borrower, spouse and
        // guarantor labels. Any other value leaves tvText untouched.
        switch (item.getMember_type()) {
            case "1":

                helper.setText(R.id.tvText, "主贷人:" + item.getName());
                if (item.getBank100_court() != null) {
                    item.getBank100_court().getBad();
                    item.getBank100_court().getExcute();
                }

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

        TextView tvBaiRongText = helper.getView(R.id.tvBaiRongText);
        ImageView ivBaiRong = helper.getView(R.id.ivBaiRong);
        // tvBaiRongText is registered on every bind before need_query is read, so it reports
        // clicks in every state. The only place its clickability is turned off is the no-record
        // case.
        helper.addOnClickListener(R.id.tvBaiRongText);
        switch (item.getNeed_query()) {
            case "0": //已经查询过
                tvBaiRongText.setTextColor(Color.parseColor("#4A4A4A"));
                // need_query "0" expects getBank100_court(), getBank100_natural() and
                // getBank100_special() to be non-null. If any of the four lists inside them is
                // null, the row shows the failed-query text.
                if (item.getBank100_court().getBad() == null || item.getBank100_court().getExcute() == null
                        || item.getBank100_natural().getList() == null
                        || item.getBank100_special().getList() == null) {
                    // 无法获取关键字段
                    tvBaiRongText.setVisibility(View.VISIBLE);
                    ivBaiRong.setVisibility(View.GONE);
                    tvBaiRongText.setText("查询失败");
                } else {
                    // The no-record text needs all four lists to be empty. A single entry in any
                    // of them, such as two execution records and nothing else, takes the else
                    // branch, which registers rl_go and turns the text red.
                    if (item.getBank100_court().getBad().size() == 0 && item.getBank100_court().getExcute().size() == 0 &&
                            item.getBank100_natural().getList().size() == 0 && item.getBank100_special().getList().size() == 0) {
                        // 未存在所有关键字段
                        tvBaiRongText.setVisibility(View.VISIBLE);
                        ivBaiRong.setVisibility(View.GONE);
                        tvBaiRongText.setText("无百融失信执行信息");
                        tvBaiRongText.setClickable(false);
                    } else {
                        helper.addOnClickListener(R.id.rl_go);
                        tvBaiRongText.setVisibility(View.VISIBLE);
                        ivBaiRong.setVisibility(View.VISIBLE);
                        tvBaiRongText.setText("有百融失信执行信息");
                        tvBaiRongText.setTextColor(mContext.getResources().getColor(R.color.bairong_red_text));
                    }
                }
                break;
            // A need_query value other than "0" or "1" changes neither the text nor the icon.
            case "1": //未查询过
                tvBaiRongText.setVisibility(View.VISIBLE);
                ivBaiRong.setVisibility(View.GONE);
                tvBaiRongText.setText("点击查询");
                tvBaiRongText.setClickable(true);
                tvBaiRongText.setTextColor(mContext.getResources().getColor(R.color.tab_main_text_2));
                break;
        }

    }
}
