/*
 * Binds the same footer-plus-photos grid as UploadAdapter but starts no uploads itself: each photo
 * row just shows the entity's stored progress, checkbox and status icon. Upload state comes from
 * outside through the four updateItemWhen methods. Each takes an adapter position and a row tag,
 * sets the entity's status, and changes the matching visible row's views directly instead of
 * rebinding it. convert writes each row's position string as its root view's tag, and the update
 * methods find the row by that string. When no attached view carries the tag, only the entity
 * changes, and the next bind shows the new state. Selection state is the mCheckable flag plus each
 * entity's checked field.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.adapter;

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
    private Context mContext;
    /**
     * Decides whether rows show their checkbox; convert reads it, and only setCheckable changes
     * it.
     */
    private boolean mCheckable;

    public Upload2Adapter(Context context) {
        super(null);
        // This single type-1 entry is the footer; callers insert photos before it, so it stays the
        // last entry.
        UploadItemEntity uploadEntity = new UploadItemEntity<>();
        uploadEntity.itemType = 1;
        addData(uploadEntity);
        // Type 1 maps to the footer layout and type 2 to the photo layout, and each entity picks
        // its layout through itemType.
        addItemType(1, R.layout.footer_upload);
        addItemType(2, R.layout.item_upload);
        mContext = context;
    }


    /**
     * Sets the flag on every entry, the footer included, then rebinds all rows so the checkboxes
     * match.
     */
    public void setChecked(boolean checked) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * Flips each entry's flag: with A checked and B unchecked, A becomes unchecked and B checked.
     */
    public void invert() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = !getData().get(i).checked;
        }
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.mCheckable = checkable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadItemEntity item) {
        // Only photo rows get filled in; the footer keeps its inflated layout.
        switch (helper.getItemViewType()) {
            case 2:
                Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.imageView));
                NumberRingProgressBar progressBar = helper.getView(R.id.progressBar);
                progressBar.updateProgress(item.progress);
                // Registers the checkbox so its clicks reach the adapter's item-child click
                // listener.
                helper.addOnClickListener(R.id.checkbox);

                if (mCheckable) {
                    helper.setVisible(R.id.checkbox, true);
                } else {
                    helper.setVisible(R.id.checkbox, false);
                }
                // The checked state is set whether or not the box is visible, so it is already
                // right when selection mode turns on.
                helper.setChecked(R.id.checkbox, item.checked);

                int position = helper.getAdapterPosition();
                // The tag is the adapter position as a string, for example "3". It is rewritten on
                // every bind, so after rows shift it matches the new position only once the row is
                // rebound. Callers of the update methods must pass this same string.
                helper.getView(R.id.rootView).setTag("" + position);

                // status: 0 not uploaded, 1 uploading, 2 success, 3 failed, otherwise canceled
                if (item.status == UploadItemEntity.STATUS_NOT_START) {
                    // Not-started and uploading rows look the same: the ring shows and the result
                    // icon is hidden.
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
                    // Status 4, set by updateItemWhenCanceled, lands here. The row shows the
                    // canceled icon without the progress ring.
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_canceled);
                }
                break;
        }
    }


    /**
     * Stores status and progress on the entity first, so a later bind shows them even when the row
     * is off screen. Then, if the row is attached, it shows the ring at that value and hides the
     * result icon.
     */
    public void updateItemWhenUploading(int position, int progress, String tag) {
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_UPLOADING;
        item.progress = progress;
        // findViewWithTag compares tags with equals and returns null when no attached view
        // matches, for example a row scrolled out of view.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView == null) return;
        NumberRingProgressBar progressBarRef = rootView.findViewById(R.id.progressBar);
        ImageView ivUploadResultRef = rootView.findViewById(R.id.ivUploadResult);
        if (progressBarRef != null) {
            progressBarRef.setVisibility(View.VISIBLE);
            progressBarRef.updateProgress(item.progress);
        }
        if (ivUploadResultRef != null) {
            ivUploadResultRef.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the entity's last progress value, hides the ring and shows the canceled icon on the
     * visible row.
     */
    public void updateItemWhenCanceled(int position, String tag) {
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_CANCELED;
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView == null) return;
        NumberRingProgressBar progressBarRef = rootView.findViewById(R.id.progressBar);
        ImageView ivUploadResultRef = rootView.findViewById(R.id.ivUploadResult);
        if (progressBarRef != null) {
            progressBarRef.setVisibility(View.GONE);
            progressBarRef.updateProgress(item.progress);
        }
        if (ivUploadResultRef != null) {
            ivUploadResultRef.setVisibility(View.VISIBLE);
            ivUploadResultRef.setImageResource(R.drawable.ic_upload_canceled);
        }
    }

    /**
     * Follows the same path as cancel but sets the failed status and icon; progress stays at its
     * last value.
     */
    public void updateItemWhenFailed(int position, String tag) {
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_FAILED;
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView == null) return;
        NumberRingProgressBar progressBarRef = rootView.findViewById(R.id.progressBar);
        ImageView ivUploadResultRef = rootView.findViewById(R.id.ivUploadResult);
        if (progressBarRef != null) {
            progressBarRef.setVisibility(View.GONE);
            progressBarRef.updateProgress(item.progress);
        }
        if (ivUploadResultRef != null) {
            ivUploadResultRef.setVisibility(View.VISIBLE);
            ivUploadResultRef.setImageResource(R.drawable.ic_upload_failed);
        }
    }

    /**
     * Marks the entity finished and shows the success icon. Progress is not set to 100 here, so
     * the ring keeps the last value pushed to it.
     */
    public void updateItemWhenFinished(int position, String tag) {
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_FINISHED;
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView == null) return;
        NumberRingProgressBar progressBarRef = rootView.findViewById(R.id.progressBar);
        ImageView ivUploadResultRef = rootView.findViewById(R.id.ivUploadResult);
        if (progressBarRef != null) {
            progressBarRef.setVisibility(View.GONE);
            progressBarRef.updateProgress(item.progress);
        }
        if (ivUploadResultRef != null) {
            ivUploadResultRef.setVisibility(View.VISIBLE);
            ivUploadResultRef.setImageResource(R.drawable.ic_upload_success);
        }
    }
}
