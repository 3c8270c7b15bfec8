/*
 * Shows upload entries in a RecyclerView. An entry of type 2 gets a Glide thumbnail from
 * item.path, a ring progress bar, an optional checkbox and a status icon, while type 3 renders the
 * footer layout with nothing bound. convert draws a row from its entity and tags the row root with
 * the adapter position as a string. The updateItemWhen* methods change an entity's status, then
 * find the on-screen row by that tag and patch its views directly instead of rebinding. If the row
 * is not on screen, only the entity changes, and convert shows the new state the next time the row
 * is bound.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

public class UploadDataAdapter extends BaseMultiItemQuickAdapter<UploadItemEntity, BaseViewHolder> {

    /**
     * When true, every upload row shows its checkbox; a row picks up a change only when it is
     * rebound.
     */
    private boolean mCheckable;

    public UploadDataAdapter() {
        super(null);

        // Starts from a null list and adds one footer entity, so a new adapter already holds one
        // item, at index 0.
        UploadItemEntity uploadEntity = new UploadItemEntity<>();
        uploadEntity.itemType = 3;
        addData(uploadEntity);

        // 对应 type 加载对应的 layout：3 为 footer，2 为一般条目
        addItemType(3, R.layout.footer_upload);
        addItemType(2, R.layout.item_upload);
    }

    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
        // Rebinds all rows so that convert applies the new checkbox visibility to rows already on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadItemEntity item) {
        switch (helper.getItemViewType()) {

            // 最后一个条目：footer_upload 布局
            case 3:
                break;

            // 一般条目
            case 2:

                // 图片
                Glide.with(mContext)
                        .load(item.path)
                        .into((ImageView) helper.getView(R.id.imageView));

                // 进度
                NumberRingProgressBar progressBar = (NumberRingProgressBar) helper.getView(R.id.progressBar);
                // The ring gets the stored percent on every bind. It is visible only for
                // not-started and uploading rows, while failed, finished, canceled and any other
                // status hide it and show a result icon instead.
                progressBar.updateProgress(item.progress);

                //复选框
                helper.addOnClickListener(R.id.checkbox);
                if (mCheckable) {
                    helper.setVisible(R.id.checkbox, true);
                } else {
                    helper.setVisible(R.id.checkbox, false);
                }
                // The checked state is read from item.checked on every bind. A tap, which
                // addOnClickListener routes to the adapter's child click listener, must therefore
                // be stored in the entity to survive a rebind.
                helper.setChecked(R.id.checkbox, item.checked);

                // 给一个书签，便于更新（updateItem）
                int position = helper.getAdapterPosition();
                // Position 4 gives the tag "4", and updateItemWhen* callers must pass this exact
                // string. The tag changes whenever a recycled row view is bound to another
                // position.
                helper.getView(R.id.rootView).setTag("" + position);


                // 根据上传状态显示不同的图标：0 未上传，1 上传中，2 成功，3 失败，其他为取消
                if (item.status == UploadItemEntity.STATUS_NOT_START) {
                    helper.setVisible(R.id.progressBar, true);
                    helper.setVisible(R.id.ivUploadResult, false);

                } else if (item.status == UploadItemEntity.STATUS_UPLOADING) {
                    helper.setVisible(R.id.progressBar, true);
                    helper.setVisible(R.id.ivUploadResult, false);

                } else if (item.status == UploadItemEntity.STATUS_FAILED) {
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_failed);

                } else if (item.status == UploadItemEntity.STATUS_FINISHED) {
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_success);

                } else {
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_canceled);

                }

                break;
        }
    }

    /**
     * Stores the uploading state and the new percent in the entity at data index position. If that
     * row is on screen, it also shows the ring at that percent and hides the result icon. position
     * must be a valid index of getData(), and the adapter must be attached to a RecyclerView.
     */
    public void updateItemWhenUploading(int position, int progress, String tag) {
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_UPLOADING;
        item.progress = progress;

        // Null when no bound row carries the tag, for example after it scrolled off; only the
        // entity then holds the new state.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = (NumberRingProgressBar) rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = (ImageView) rootView.findViewById(R.id.ivUploadResult);

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.updateProgress(item.progress);
            }

            if (ivUploadResult != null) {
                ivUploadResult.setVisibility(View.GONE);
            }
        }
    }

    public void updateItemWhenCanceled(int position, String tag) {
        // Follows the same lookup as the uploading case, but hides the ring and shows the canceled
        // icon; item.progress is left as it was.
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_CANCELED;

        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = (NumberRingProgressBar) rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = (ImageView) rootView.findViewById(R.id.ivUploadResult);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.updateProgress(item.progress);
            }

            if (ivUploadResult != null) {
                ivUploadResult.setVisibility(View.VISIBLE);
                ivUploadResult.setImageResource(R.drawable.ic_upload_canceled);
            }
        }
    }

    public void updateItemWhenFailed(int position, String tag) {
        // Marks the entity failed and, for a visible row, swaps the ring for the failed icon.
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_FAILED;

        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = (NumberRingProgressBar) rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = (ImageView) rootView.findViewById(R.id.ivUploadResult);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.updateProgress(item.progress);
            }

            if (ivUploadResult != null) {
                ivUploadResult.setVisibility(View.VISIBLE);
                ivUploadResult.setImageResource(R.drawable.ic_upload_failed);
            }
        }
    }

    public void updateItemWhenFinished(int position, String tag) {
        // Does not touch progress, so the entity keeps whatever percent was last stored.
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_FINISHED;

        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = (NumberRingProgressBar) rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = (ImageView) rootView.findViewById(R.id.ivUploadResult);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.updateProgress(item.progress);
            }

            if (ivUploadResult != null) {
                ivUploadResult.setVisibility(View.VISIBLE);
                ivUploadResult.setImageResource(R.drawable.ic_upload_success);
            }
        }
    }

}
