/*
 * Binds each UrlBean to one row of the item_testadapter layout in a BaseQuickAdapter-backed list,
 * showing the item's URL and name.
 */
package com.renvetra.linRunShengPi.module.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UrlBean;

public class TestAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {
    public TestAdapter() {
        // No initial list is passed here, so rows appear only once data is supplied to the adapter
        // later.
        super(R.layout.item_testadapter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlBean item) {
        TextView tvUrl = helper.getView(R.id.tvUrl);
        tvUrl.setText(item.getUrl());
        TextView tvName = helper.getView(R.id.tvBz);
        tvName.setText(item.getName());
    }
}
