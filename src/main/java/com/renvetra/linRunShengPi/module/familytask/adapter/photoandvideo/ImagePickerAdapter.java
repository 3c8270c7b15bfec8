/*
 * Shows the images chosen for upload in a RecyclerView, with an add button kept as the first row.
 * setImages copies the caller's list and inserts an empty ImageItem at index 0, and getImages
 * strips it off again, so row positions are one higher than indexes in the returned list. Binding
 * runs bind to attach click handlers, then setData to draw the thumbnail and upload state from
 * each item's finish and isSelect fields, and finally stores the position as the row's tag for
 * long clicks. Short clicks and long clicks go to separate listeners.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：
 * 用于上传图片
 * ================================================
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder>  implements View.OnLongClickListener{

    private List<ImageItem> mData;
    private int maxImgCount;                               //允许选择图片最大数
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;   //点击监听
    /**
     * Set true by setImages, the only place it changes, so row 0 is always the add button.
     */
    private boolean isAdded;                            //之前是否手动添加过的一个条目
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public void setImages(List<ImageItem> data) {
            // Copy first so inserting the placeholder does not change the caller's list.
            this.mData = new ArrayList<>(data);
            // 第一个条目为添加按钮
            this.mData.add(0, new ImageItem());
            isAdded = true;
            notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
            // Skips the placeholder row: with three chosen images mData holds four items, and
            // subList(1, 4) returns the three images as a new list.
            return new ArrayList<>(mData.subList(1, mData.size()));
    }


    @Override
    public SelectedPicViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.list_item_image, parent, false);
        SelectedPicViewHolder selectedPicViewHolder = new SelectedPicViewHolder(inflate);
        // One long-click handler, the adapter itself, serves every row; it finds the row through
        // the tag set in onBindViewHolder.
        inflate.setOnLongClickListener(this);
        return selectedPicViewHolder;
    }


    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
        holder.setData(position);
        // The tag is read back and cast to int in onLongClick, so it must stay an Integer.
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
        private NumberRingProgressBar numberRingProgressBar;
        private int clickPosition;
        private TextView tvFaile;
        private ImageView ivFail;
        private ImageView ivSelect;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDedele = (ImageView) itemView.findViewById(R.id.ivDedele);
            numberRingProgressBar = (NumberRingProgressBar) itemView.findViewById(R.id.numberRingProgressBar);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvFaile = (TextView) itemView.findViewById(R.id.tvFaile);
            ivFail = (ImageView) itemView.findViewById(R.id.ivFail);
        }

        public void setData(int position) {
            tvFaile.setVisibility(View.GONE);
            ImageItem entity = mData.get(position);

            // finish 0 shows the progress ring with currentSize of totalSize, both cast to int; 1
            // hides the ring and the failure icon; 3 shows the failure icon. Any other value
            // leaves both views as this recycled holder last had them.
            switch (entity.finish) {
                case 0:
                    numberRingProgressBar.setVisibility(View.VISIBLE);
                    numberRingProgressBar.updateProgress((int)entity.currentSize, (int)entity.totalSize);
                    ivFail.setVisibility(View.GONE);
                    break;
                case 1:
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.GONE);
                    break;
                case 3:
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                    break;
            }


            if (mData.get(position).isSelect == 1) {
                ivSelect.setVisibility(View.VISIBLE);
            } else ivSelect.setVisibility(View.GONE);

            // Runs after the upload-state switch, so for the add button it hides the ring whatever
            // finish holds; the placeholder's path is never read.
            if (isAdded && position == 0) {
                iv_img.setImageResource(R.drawable.add);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // -1 tells the click listener the add button was tapped rather than an image.
                clickPosition = -1;
                iv_img.setBackgroundColor(Color.parseColor("#ffffff"));
                ivDedele.setVisibility(View.GONE);
                numberRingProgressBar.setVisibility(View.GONE);
            } else {


                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDedele.setVisibility(View.GONE);
                // Remote paths get a resize query with 100 by 100 bounds appended so only a
                // thumbnail is fetched.
                if (entity.path.startsWith("http")) {
                    Logger.i("path__", entity.path);
                    GlideUtils.getGlideUtils().loadGlide(mContext, entity.path + "?x-oss-process=image/resize,m_mfit,h_100,w_100", R.mipmap.ic_launcher, iv_img);
                } else {
                    GlideUtils.getGlideUtils().loadGlide(mContext, entity.path, R.mipmap.ic_launcher, iv_img);
                }
                clickPosition = position;
            }
        }

        public void bind(int position) {
            Logger.i("bindposition",""+position);
            itemView.setOnClickListener(this);
            ivDedele.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RecyclerViewOnItemLongClickListener{
        boolean onItemLongClickListener(View view, int posistion);
    }
    /**
     * Typed with VedioPickerAdapter's long-click interface, so callers pass that type rather than
     * the one declared above.
     */
    private VedioPickerAdapter.RecyclerViewOnItemLongClickListener onItemLongClickListener;
    public void setOnItemLongClickListener(VedioPickerAdapter.RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }



    @Override
    public boolean onLongClick(View view) {
        // Returns false with no listener, leaving the long click unconsumed; otherwise the
        // listener's result decides, given the bound position from the tag.
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClickListener(view, (int) view.getTag());
    }
}
