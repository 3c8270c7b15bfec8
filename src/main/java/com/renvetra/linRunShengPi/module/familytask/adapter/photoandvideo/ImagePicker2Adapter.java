/*
 * Binds a list of UploadItemEntity uploads to image thumbnails in a RecyclerView. setImages copies
 * the given list, and getImages reads the items back. Each bind first runs bind, which loads the
 * thumbnail and records the click position. It then runs setData, which hides the progress ring
 * and delete icon, so setData's visibility choices win. Clicks on the row or its delete icon go to
 * one registered listener with that recorded position.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：
 * 用于上传图片
 * ================================================
 */
public class ImagePicker2Adapter extends RecyclerView.Adapter<ImagePicker2Adapter.SelectedPicViewHolder> {

    private List<UploadItemEntity> mData;
    private int maxImgCount;                               //允许选择图片最大数
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;   //点击监听
    /**
     * When true, the last row is an add button rather than data; only setImages changes it here,
     * and it sets it false.
     */
    private boolean isAdded;                            //之前是否手动添加过的一个条目
    public ImagePicker2Adapter(Context context, List<UploadItemEntity> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Copies the list so later changes to the caller's list do not reach the adapter, clears
     * isAdded and redraws every row.
     */
    public void setImages(List<UploadItemEntity> data) {
        this.mData = new ArrayList<>(data);
        isAdded = false;
        notifyDataSetChanged();
    }

    public List<UploadItemEntity> getImages() {
        // With an add-button row at the end, drops it: a size of 4 gives subList(0, 3), the three
        // real items. Otherwise the adapter's own list is returned, not a copy.
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Order matters: setData runs second and hides the progress ring that bind made visible.
        holder.bind(position);
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private ImageView ivDedele;
        private NumberRingProgressBar numberRingProgressBar;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDedele = (ImageView) itemView.findViewById(R.id.ivDedele);
            numberRingProgressBar = (NumberRingProgressBar) itemView.findViewById(R.id.numberRingProgressBar);
        }

        public void setData(int position) {
            UploadItemEntity entity = mData.get(position);

            numberRingProgressBar.setVisibility(View.GONE);
            ivDedele.setVisibility(View.GONE);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ivDedele.setOnClickListener(this);

            UploadItemEntity item = mData.get(position);

            // The add-button row gets clickPosition -1, so the listener can tell it from a real
            // item.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.add);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                clickPosition = -1;
                ivDedele.setVisibility(View.GONE);
                numberRingProgressBar.setVisibility(View.GONE);
            } else {


                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDedele.setVisibility(View.GONE);
                // Remote paths get a resize query with 100 by 100 bounds appended so a small
                // thumbnail is fetched; local paths load as they are.
                if (item.path.startsWith("http")) {
                    Logger.i("path__", item.path);
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.path + "?x-oss-process=image/resize,m_mfit,h_100,w_100", R.drawable.moren, iv_img);
                } else {
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.path, R.drawable.moren, iv_img);
                }
                clickPosition = position;

                numberRingProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The same position is sent for both the row and the delete icon; the view
                // argument tells them apart.
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
