/*
 * Drives an image upload grid: the constructor and notifyList put an entry of item type 3 (the
 * upload entry) at position 0, and images follow as type 2. convert draws an image row from its
 * UploadItemEntity (thumbnail, optional tag label, checkbox, and an upload state taken from status
 * and progress) and tags the row's rootView with the item's name. The updateItemWhen* methods take
 * that name, find the attached row by tag and change only its visible views. A later rebind
 * therefore draws whatever status and progress the entity holds at that moment.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class   OnceUpAdapter extends BaseMultiItemQuickAdapter<UploadItemEntity, BaseViewHolder> {

    private ExecutorService mExecutorService;
    /**
     * Shows or hides the checkbox on every image row; it is changed through setCheckable, which
     * rebinds the whole list.
     */
    private boolean mCheckable;

    public OnceUpAdapter() {
        super(null);
        // 类型 3 为上传入口，类型 2 为图片
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 3;
        addData(uploadEntity);

        addItemType(3, R.layout.footer_upload);
        addItemType(2, R.layout.list_item_image);

        mExecutorService = Executors.newFixedThreadPool(9);
    }

    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
        notifyDataSetChanged();
    }

    public void setChecked(boolean isChecked) {
        // Sets the flag on every item, the type 3 entry included, although convert only reads it
        // for type 2 rows.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = isChecked;
        }
        notifyDataSetChanged();
    }

    public void invert() {
        // Each item's flag is flipped on its own, e.g. [true, false] becomes [false, true].
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = (!getData().get(i).checked);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadItemEntity item) {
        // Only type 2 rows are bound here; the type 3 upload entry has no case, so it shows
        // footer_upload as inflated with nothing bound.
        switch (helper.getItemViewType()) {
            case 2:
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImageView ivDedele = helper.getView(R.id.ivDedele);
                NumberRingProgressBar numberRingProgressBar = helper.getView(R.id.numberRingProgressBar);
                TextView tvFaile = helper.getView(R.id.tvFaile);
                ImageView ivFail = helper.getView(R.id.ivFail);
                RelativeLayout rlTagView = helper.getView(R.id.rlTagView);
                TextView tvTag = helper.getView(R.id.tvTag);
                // Visibility is set in both branches because rows are reused; a null or empty tag
                // hides the label.
                if (!android.text.TextUtils.isEmpty(item.tag)){
                    rlTagView.setVisibility(View.VISIBLE);
                    tvTag.setText(item.tag);
                }else {
                    rlTagView.setVisibility(View.GONE);
                }

                tvFaile.setVisibility(View.GONE);
                if (mCheckable) {
                    helper.setVisible(R.id.checkbox, true);
                } else {
                    helper.setVisible(R.id.checkbox, false);
                }
                // The checked state is rebound from the item on every bind, so a reused row does
                // not show another item's tick.
                helper.setChecked(R.id.checkbox, item.checked);
                helper.addOnClickListener(R.id.checkbox);
                // This name is what the updateItemWhen* methods search for with findViewWithTag.
                // That search returns the first matching view, so two items with the same name
                // resolve to one row.
                helper.getView(R.id.rootView).setTag(item.name);
                // 处理单个图片的上传状态显示
                switch (item.status) {
                    case UploadItemEntity.STATUS_PHOTO_UPLOADING:
                        // 上传时处理
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        numberRingProgressBar.updateProgress(item.progress);
                        ivFail.setVisibility(View.GONE);
                        break;
                    case UploadItemEntity.STATUS_PHOTO_FAIL_ALI:
                        // 失败时处理
                        ivFail.setVisibility(View.VISIBLE);
                        numberRingProgressBar.setVisibility(View.GONE);
                        break;
                    // Both finished statuses hide the ring and set its value to 100. A status with
                    // no case here leaves the ring and the fail icon as the reused row last showed
                    // them.
                    case UploadItemEntity.STATUS_PHOTO_FINSH_ALI:
                    case UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY:
                        numberRingProgressBar.setVisibility(View.GONE);
                        numberRingProgressBar.updateProgress(100);
                        ivFail.setVisibility(View.GONE);
                        break;
                }
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDedele.setVisibility(View.GONE);
                // Both branches load the same path into iv_img with the same placeholder; a path
                // starting with "http" is also logged.
                if (item.path.startsWith("http")){
                    Logger.i("path__",item.path);
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.path, R.drawable.moren, iv_img);
                }else {
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.path, R.drawable.moren, iv_img);
                }
                break;
        }
    }


    /**
     * Acts only on a row that is currently attached; if no view carries the tag, nothing happens.
     * item.progress is not written here, so a rebind shows the progress the item holds.
     */
    public void updateItemWhenUploading(int progress, String tag) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
            ImageView ivFail = rootView.findViewById(R.id.ivFail);
            if (numberRingProgressBar != null) {
                numberRingProgressBar.setVisibility(View.VISIBLE);
                numberRingProgressBar.updateProgress(progress);
                ivFail.setVisibility(View.GONE);
            }
        }
    }

    public void updateItemWhenCanceled(int position, String tag) {
        // The status is written before the view lookup, so even a row that is not attached is
        // drawn with the fail icon the next time convert binds it.
        UploadItemEntity item = getData().get(position);
        item.status = UploadItemEntity.STATUS_PHOTO_FAIL_ALI;
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.numberRingProgressBar);
            ImageView ivFail = rootView.findViewById(R.id.ivFail);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.updateProgress(item.progress);
                ivFail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves item.status unchanged, so a later rebind draws from whatever status the entity
     * already holds.
     */
    public void updateItemWhenFailed(String tag) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView == null) {
            Logger.i("convert_updateItemWhenFailed","1");
        }else {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.numberRingProgressBar);
            ImageView ivFail = rootView.findViewById(R.id.ivFail);
            if (progressBar != null) {
                Logger.i("convert_updateItemWhenFailed","2");
                progressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
            }
            Logger.i("convert_updateItemWhenFailed","3");
        }
    }

    /**
     * Only hides the ring; the fail icon and the item's fields are left as they are.
     */
    public void updateItemWhenFinished(int position, String tag) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
            if (numberRingProgressBar != null) {
                numberRingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public void notifyList(ArrayList<UploadItemEntity> selImageList) {
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 3;
        // Clearing and notifying before re-adding resets the list. The new type 3 entry goes in at
        // index 0 and the images follow, e.g. three images give four items with the upload entry
        // first.
        getData().clear();
        notifyDataSetChanged();
        addData(0, uploadEntity);
        addData(selImageList);
    }
}
