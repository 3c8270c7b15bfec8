/*
 * Does the same row binding as the UrlBean adapter, but for UrlBean1 items: each item's URL and
 * name fill the same item_testadapter layout and view ids.
 */
package com.renvetra.linRunShengPi.module.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UrlBean1;

public class TestAdapter1 extends BaseQuickAdapter<UrlBean1, BaseViewHolder> {

    public TestAdapter1() {
        super(R.layout.item_testadapter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlBean1 item) {
        // Runs for each bound row; the URL goes into tvUrl and the name into tvBz.
        TextView tvUrl = helper.getView(R.id.tvUrl);
        tvUrl.setText(item.getUrl());
        TextView tvName = helper.getView(R.id.tvBz);
        tvName.setText(item.getName());
    }
}
