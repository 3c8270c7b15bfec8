/*
 * Renders SubordinatesBean rows in the item_subordinates_task layout, showing the task count, the
 * name and the account formatted by phoneAddLine. Only positioning and number are child click
 * targets for the hosting screen.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.util.StringUtil;

import java.util.List;

public class SubordinatesTaskAdapter extends BaseQuickAdapter<SubordinatesBean, BaseViewHolder> {


    public SubordinatesTaskAdapter(List<SubordinatesBean> list) {

        super(R.layout.item_subordinates_task, list);

    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubordinatesBean t) {
        TextView tvCount=baseViewHolder.getView(R.id.tvCount);
        TextView tvNumber = baseViewHolder.getView(R.id.tvNumber);
        // The count is wrapped by string concatenation, so a taskcount of 4 shows 任务4件.
        tvCount.setText("任务"+t.getTaskcount()+"件");
        TextView tvContext=baseViewHolder.getView(R.id.tvContext);
        tvContext.setText(t.getName());
        tvNumber.setText(StringUtil.phoneAddLine(t.getAccount()));
        // There is no tvTask target in this layout's bindings, so only these two ids reach the
        // child-click listener.
        baseViewHolder.addOnClickListener(R.id.tvPositioning);
        baseViewHolder.addOnClickListener(R.id.tvNumber);
    }
}
