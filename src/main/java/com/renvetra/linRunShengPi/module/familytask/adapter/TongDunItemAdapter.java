/*
 * Lays out one row per TongDun ListBean, labelled relation:realname. Each row nests a RecyclerView
 * backed by a TongDunDetailAdapter that lists that person's risk details, and shows tvReason
 * instead when there are none.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;

public class TongDunItemAdapter extends BaseQuickAdapter<WorkCreditBean.TongDunBean.ListBean, BaseViewHolder> {


    /**
     * Used only to build each nested list's LinearLayoutManager.
     */
    Context context;
    public TongDunItemAdapter(Context context) {
        super(R.layout.item_tongdun_list);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkCreditBean.TongDunBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvReason = helper.getView(R.id.tvReason);
        LinearLayout linearLayout = helper.getView(R.id.lDetail);
        RecyclerViewFinal rllist = helper.getView(R.id.rv_list);

        tvName.setText(item.getWith_loaner_relation() + ":" + item.getRealname());
        // A fresh layout manager and detail adapter are attached on every bind, so a recycled row
        // never shows the previous item's details.
        rllist.setLayoutManager(new LinearLayoutManager(context));
        TongDunDetailAdapter dunDetailAdapter = new TongDunDetailAdapter();
        rllist.setAdapter(dunDetailAdapter);

        // A null risk_detail and an empty one take the same path: the detail block is hidden,
        // tvReason is shown, and the new nested adapter stays empty.
        if (item.getRisk_detail() != null &&
                item.getRisk_detail().size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.GONE);
            dunDetailAdapter.setNewData(item.getRisk_detail());
        } else {
            tvReason.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }

    }
}
