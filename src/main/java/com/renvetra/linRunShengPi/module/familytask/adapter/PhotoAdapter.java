/*
 * Binds photo category records to rows showing file_name with its size in parentheses, e.g. name
 * "ID" and size 3 give "ID(3)", plus a tvLine label chosen by getIsTitle.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoTypeBean, BaseViewHolder> {
    public PhotoAdapter(List<PhotoTypeBean> data) {
        super(R.layout.item_photolist, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhotoTypeBean photoTypeBean) {

        baseViewHolder.setText(R.id.tvType, photoTypeBean.file_name + "(" + photoTypeBean.getSize() + ")");
        TextView tvLine = baseViewHolder.getView(R.id.tvLine);
        // Cases 0 to 3 each set tvLine's visibility; a value outside that range leaves tvLine as
        // the reused row last had it.
        int title = photoTypeBean.getIsTitle();
        // 0: 无标题行, 1: 空标题, 2: 必填, 3: 选填
        switch (title) {
            case 0:
                tvLine.setVisibility(View.GONE);
                break;
            case 1:
                tvLine.setText("");
                tvLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvLine.setText("必填");
                tvLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvLine.setText("选填");
                tvLine.setVisibility(View.VISIBLE);
                break;
        }


    }
}
