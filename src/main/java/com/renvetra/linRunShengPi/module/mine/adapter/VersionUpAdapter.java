/*
 * Binds each VersionUpBean to a row showing its title and its add_time text unformatted. No
 * initial list is passed and no click handling is attached.
 */
package com.renvetra.linRunShengPi.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.VersionUpBean;

public class VersionUpAdapter extends BaseQuickAdapter<VersionUpBean, BaseViewHolder> {

    public VersionUpAdapter() {
        super(R.layout.item_versionup, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionUpBean item) {
        helper.setText(R.id.tvVersionUpTitle, item.getTitle());
        helper.setText(R.id.tvTime, item.getAdd_time());
    }

}
