/*
 * Binds each SubordinatesBean to an item_subordinates row showing the name and the account
 * formatted by StringUtil.phoneAddLine. The positioning, number and task views are left for the
 * hosting screen to handle.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.util.StringUtil;

import java.util.List;

public class SubordinatesAdapter extends BaseQuickAdapter<SubordinatesBean, BaseViewHolder> {
    public SubordinatesAdapter(List<SubordinatesBean> list) {
        super(R.layout.item_subordinates, list);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubordinatesBean t) {
        TextView tvContext = baseViewHolder.getView(R.id.tvContext);
        TextView tvNumber = baseViewHolder.getView(R.id.tvNumber);
        //姓名
        tvContext.setText(t.getName());
        //手机号格式
        tvNumber.setText(StringUtil.phoneAddLine(t.getAccount()));
        // Each addOnClickListener registers a view id with the library, so a tap reaches the
        // adapter's item-child-click listener with the row position. This adapter handles none of
        // the three taps itself.
        baseViewHolder.addOnClickListener(R.id.tvPositioning);
        baseViewHolder.addOnClickListener(R.id.tvNumber);
        baseViewHolder.addOnClickListener(R.id.tvTask);
    }
}
