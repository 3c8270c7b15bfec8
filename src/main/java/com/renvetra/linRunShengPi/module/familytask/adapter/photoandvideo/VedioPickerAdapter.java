/*
 * Shows videos chosen for upload in a RecyclerView, with an add button kept as the first row.
 * setImages copies the caller's list and inserts an empty VedioItem at index 0, and getImages
 * hands back a copy without it. Each bind runs bind, which loads the item's imgFace image, records
 * the click position and makes the progress ring visible. It then runs setData, which adjusts the
 * ring and failure icon from finish and c, and then the position is stored as the row's tag. Short
 * clicks and long clicks go to separate listeners.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.VedioItem;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：
 * 用于上传视频
 * ================================================
 */
public class VedioPickerAdapter extends RecyclerView.Adapter<VedioPickerAdapter.SelectedPicViewHolder> implements View.OnLongClickListener {

    private List<VedioItem> mData;
    private int maxImgCount;                               //允许选择最大数
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;   //点击监听
    /**
     * Set true by setImages, the only place it changes, so row 0 is the add button and getImages
     * takes the copy branch.
     */
    private boolean isAdded;                            //之前是否手动添加过的一个条目

    public VedioPickerAdapter(Context context, List<VedioItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public void setImages(List<VedioItem> data) {
        // Copy first so inserting the placeholder leaves the caller's list untouched.
        this.mData = new ArrayList<>(data);
        // 第一个条目为添加按钮
        this.mData.add(0, new VedioItem());
        isAdded = true;
        notifyDataSetChanged();
    }

    public List<VedioItem> getImages() {
        if (isAdded) {
            // Skips the placeholder: two videos give three rows, and subList(1, 3) returns the two
            // videos as a new list.
            return new ArrayList<>(mData.subList(1, mData.size()));
        } else {
            return mData;
        }
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.list_item_image, parent, false);
        SelectedPicViewHolder selectedPicViewHolder = new SelectedPicViewHolder(inflate);

        // The adapter handles every row's long click itself and reads the row position from the
        // tag set in onBindViewHolder.
        inflate.setOnLongClickListener(this);
        return selectedPicViewHolder;
    }


    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // bind must run before setData: bind makes the ring visible, and setData then hides it or
        // leaves it according to the upload state.
        holder.bind(position);
        holder.setData(position);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemView;
        private ImageView iv_img;
        private ImageView ivDedele;
        private TextView tvFaile;
        private NumberRingProgressBar numberRingProgressBar;
        private int clickPosition;
        private final ImageView ivFail;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDedele = (ImageView) itemView.findViewById(R.id.ivDedele);
            numberRingProgressBar = (NumberRingProgressBar) itemView.findViewById(R.id.numberRingProgressBar);
            tvFaile = (TextView) itemView.findViewById(R.id.tvFaile);
            ivFail = (ImageView) itemView.findViewById(R.id.ivFail);
        }

        public void setData(int position) {
            VedioItem entity = mData.get(position);
            tvFaile.setVisibility(View.GONE);
            // Ring state by finish: 0 shows progress as currentSize of totalSize cast to int,
            // hidden when c is 1; 1 fills the ring with 1 of 1 and keeps the visibility bind gave
            // it; 2 hides both; 3 and 4 show the failure icon. Other values keep the ring bind
            // made visible.
            switch (entity.finish) {
                case 0:
                    if (entity.c == 1) {
                        numberRingProgressBar.setVisibility(View.GONE);
                    } else {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                    }
                    numberRingProgressBar.updateProgress((int) entity.currentSize, (int) entity.totalSize);
                    ivFail.setVisibility(View.GONE);
                    break;
                case 1:
                    numberRingProgressBar.updateProgress(1, 1);
                    ivFail.setVisibility(View.GONE);
                    break;
                case 2:
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.GONE);
                    break;
                case 3:
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                    break;
            }

            ivDedele.setVisibility(View.GONE);
            // The add-button row never shows a ring, whatever finish holds on the placeholder.
            if (position == 0) {
                numberRingProgressBar.setVisibility(View.GONE);
            }
            if (entity.c == 1) {
                ivDedele.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ivDedele.setOnClickListener(this);

            VedioItem item = mData.get(position);

            // The placeholder's fields are not read in this branch; clickPosition -1 tells the
            // listener the add button was tapped.
            if (isAdded && position == 0) {
                iv_img.setImageResource(R.drawable.add);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                clickPosition = -1;
                ivDedele.setVisibility(View.GONE);
                numberRingProgressBar.setVisibility(View.GONE);
            } else {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDedele.setVisibility(View.GONE);
                Logger.i("bindvvvv", item.imgFace);

                // Both branches load item.imgFace; the path test only chooses which log line runs.
                if (item.path.contains("http")) {
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.imgFace, R.mipmap.ic_launcher, iv_img);
                } else {
                    Logger.i("path_upkkkkoou", item.imgFace);
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.imgFace, R.mipmap.ic_launcher, iv_img);
                }
                clickPosition = position;

                // Made visible here so setData can hide it by state; a finish of 1 relies on this
                // to show the full ring.
                numberRingProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Row and delete icon report the same position; the view argument tells them
                // apart.
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RecyclerViewOnItemLongClickListener {
        boolean onItemLongClickListener(View view, int posistion);
    }

    private RecyclerViewOnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    @Override
    public boolean onLongClick(View view) {
        // Returns false when no listener is set, leaving the long click unconsumed; otherwise
        // forwards the view and the position bound into its tag.
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClickListener(view, (int) view.getTag());
    }
}
