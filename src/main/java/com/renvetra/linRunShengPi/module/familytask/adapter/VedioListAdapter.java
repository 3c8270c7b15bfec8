/*
 * Lists PhotoTypeBean entries in item_videolist rows, each shown as its file_name followed by its
 * size in parentheses.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;

import java.util.List;

public class VedioListAdapter extends BaseQuickAdapter<PhotoTypeBean, BaseViewHolder> {


    public VedioListAdapter(List<PhotoTypeBean> dataSet) {
        super(R.layout.item_videolist, dataSet);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhotoTypeBean entity) {
        // For a file_name of a and a size of 3 the row reads a(3).
        baseViewHolder.setText(R.id.tvType, entity.file_name + "(" + entity.getSize() + ")");
    }
}
