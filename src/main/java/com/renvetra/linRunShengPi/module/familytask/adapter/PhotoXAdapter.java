package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * The strip of photos taken in PhotoXActivity. Each tile shows the photo and a select mark
 * (ivSelect, a child click) that is on when the item's isSelect is 1.
 */
public class PhotoXAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public PhotoXAdapter(List<ImageItem> data) {
        super(R.layout.list_item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(new File(item.path)).placeholder(R.drawable.moren).into(iv_img);
        helper.getView(R.id.ivDedele).setVisibility(View.GONE);
        helper.getView(R.id.numberRingProgressBar).setVisibility(View.GONE);
        helper.getView(R.id.ivFail).setVisibility(View.GONE);
        helper.getView(R.id.tvFaile).setVisibility(View.GONE);
        helper.setVisible(R.id.ivSelect, true);
        helper.setImageResource(R.id.ivSelect, item.isSelect == 1 ? R.drawable.ic_upload_success : R.drawable.m7_select_off);
        helper.addOnClickListener(R.id.ivSelect);
    }
}
