/*
 * Binds each history evaluation record to one row of item_history_evaluation. The time, city,
 * registration date, mileage and model name are shown as text. Two price fields fall back to a
 * pending label when there is no price, and the record's images appear in a horizontal strip. On
 * every bind, the strip gets a new PullAdapter built from that record's image list, so each row
 * shows only its own images.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.HistoryEvaluationBean;
import com.renvetra.linRunShengPi.view.widget.pulltorefreshlayout.PullLeftToRefreshLayout;

import java.util.List;

public class HistoryEvaluationAdapter extends BaseQuickAdapter<HistoryEvaluationBean, BaseViewHolder> {
    private Context context;
    private PullAdapter pullAdapter;


    public HistoryEvaluationAdapter(List<HistoryEvaluationBean> data, Context context) {
        super(R.layout.item_history_evaluation, data);
        this.context = context;


    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryEvaluationBean historyEvaluationBean) {

        baseViewHolder.setText(R.id.tvEvalutionTime, historyEvaluationBean.getAdd_time());
        baseViewHolder.setText(R.id.tvEvalutionArea, historyEvaluationBean.getCity_name());
        baseViewHolder.setText(R.id.tvEvalutionRegDate,
                historyEvaluationBean.getReg_date() + "上牌");
        baseViewHolder.setText(R.id.tvEvalutionMile,
                historyEvaluationBean.getMile() + "万公里");
        baseViewHolder.setText(R.id.tvEvalutionModelName, historyEvaluationBean.getModel_name());
        // A positive claimer id counts as evaluated, so the row shows assessment_price with a
        // ten-thousand unit suffix. A zero or negative id shows the pending label instead.
        if (historyEvaluationBean.getClaim_userid() > 0) {
            baseViewHolder.setText(R.id.tvEvalutionState, historyEvaluationBean.getAssessment_price() + "万");
        } else {
            baseViewHolder.setText(R.id.tvEvalutionState, "待评估");
        }

        // TextUtils.isEmpty treats null and an empty string the same way, so either one falls back
        // to the pending label.
        if (!TextUtils.isEmpty(historyEvaluationBean.getChe300_price())) {
            baseViewHolder.setText(R.id.tvEvalutionNewMoney, historyEvaluationBean.getChe300_price() + "万");
        } else {
            baseViewHolder.setText(R.id.tvEvalutionNewMoney, "待评估");
        }

        RecyclerView rv = baseViewHolder.getView( R.id.rv);
        final PullLeftToRefreshLayout view = baseViewHolder.getView(R.id.plrl);


        // getImgs() must not return null here. An empty list hides the strip, so the row does not
        // show the adapter it was last given.
        if (historyEvaluationBean.getImgs().size() <= 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            pullAdapter = new PullAdapter(historyEvaluationBean.getImgs(), context);
            rv.setAdapter(pullAdapter);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

}
