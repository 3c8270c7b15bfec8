/*
 * Binds a list of upload entries to rows, keeping a first entry of type 1 that uses the footer
 * layout and binding only type-2 entries, each of which shows an image, a ring progress bar, a
 * checkbox and a result icon. It starts no uploads itself; callers report progress and outcomes
 * through the updateItemWhen methods. Each of those methods records the new status on the entity
 * and, when that entry's row is on screen, changes its views directly without a full rebind. Rows
 * are found by a tag holding the adapter position as text, which convert sets, so callers must
 * pass that same text.
 */
package com.renvetra.linRunShengPi.module.common.upload.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

public class Upload2Adapter extends BaseMultiItemQuickAdapter<UploadItemEntity, BaseViewHolder> {
    /**
     * When false, convert hides every row's checkbox; setCheckable rebinds all rows so the change
     * shows at once.
     */
    private boolean mCheckable;
    private Context mContext;

    public Upload2Adapter(Context context) {
        super(null);
        // Right after construction the list holds exactly one entry, of type 1, at index 0.
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 1;
        addData(uploadEntity);
        // Type 1 maps to the footer layout and type 2 to the per-image layout, so entities need
        // one of these itemType values.
        addItemType(1, R.layout.footer_upload);
        addItemType(2, R.layout.item_upload);
        mContext = context;
    }

    public void setChecked(boolean checked) {
        // Sets the flag on every entity, the type-1 entry included, then rebinds all rows; only
        // type-2 rows read it.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = checked;
        }
        notifyDataSetChanged();
    }

    public void invert() {
        for (int i = 0; i < getData().size(); i++) {
            // Flips each entity's flag, so three entries true, false, true become false, true,
            // false.
            getData().get(i).checked = !getData().get(i).checked;
        }
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.mCheckable = checkable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadItemEntity item) {
        // Only type 2 is bound; the type-1 entry keeps its layout as inflated.
        switch (helper.getItemViewType()) {
            case 2:
                Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.imageView));
                NumberRingProgressBar progressBar = helper.getView(R.id.progressBar);
                progressBar.updateProgress(item.progress);
                // Checkbox clicks are reported through the adapter's child-click listener; this
                // method never changes item.checked itself.
                helper.addOnClickListener(R.id.checkbox);
                if (mCheckable) {
                    helper.setVisible(R.id.checkbox, true);
                } else {
                    helper.setVisible(R.id.checkbox, false);
                }
                helper.setChecked(R.id.checkbox, item.checked);
                //设置viewGroup的tag，此标记用于判断UI更新是否正确
                int position = helper.getAdapterPosition();
                // Position 3 gives the tag "3"; the updateItemWhen methods look rows up by this
                // string, so a recycled view takes the tag of its new position.
                helper.getView(R.id.rootView).setTag(position + "");
                // Not started and uploading both show the ring; failed and finished show their
                // icons; any other status value is drawn as canceled.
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

    public void updateItemWhenUploading(final int position, final int progress, String tag) {
        // The entity is changed first so that a row bound later by convert shows the same state;
        // an out-of-range position makes the list lookup throw.
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_UPLOADING;
        item.progress = progress;
        // findViewWithTag searches the RecyclerView's current views, so null means no on-screen
        // row has this tag; then only the entity changes and convert applies it when the row is
        // next bound.
        ViewGroup rootView = getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = rootView.findViewById(R.id.ivUploadResult);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.updateProgress(item.progress);
            }
            if (ivUploadResult != null) {
                ivUploadResult.setVisibility(View.GONE);
            }
        }
    }

    public void updateItemWhenCanceled(final int position, String tag) {
        UploadItemEntity item = getData().get(position);
        // Progress keeps its last value; the hidden ring is still set to it so it matches the
        // entity if shown again.
        item.status = UploadItemEntity.STATUS_CANCELED;
        ViewGroup rootView = getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = rootView.findViewById(R.id.ivUploadResult);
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

    public void updateItemWhenFailed(final int position, String tag) {
        UploadItemEntity item = getData().get(position);
        // Same steps as cancel, but with the failed icon.
        item.status = UploadItemEntity.STATUS_FAILED;
        ViewGroup rootView = getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = rootView.findViewById(R.id.ivUploadResult);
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

    public void updateItemWhenFinished(final int position, String tag) {
        UploadItemEntity item = getData().get(position);
        // Same steps as cancel, but with the success icon.
        item.status = UploadItemEntity.STATUS_FINISHED;
        ViewGroup rootView = getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            ImageView ivUploadResult = rootView.findViewById(R.id.ivUploadResult);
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
