/*
 * Drives a list of upload items: image rows of type 2, each with a checkbox, a ring progress bar
 * and a fail icon, plus an upload footer of type 3 added in the constructor. convert draws each
 * image row from the item's status, checked flag and path, and tags the row's rootView with
 * item.name. The update methods take that name as a tag, find the row with findViewWithTag and
 * change its views directly without rebinding, so they only reach rows currently attached to the
 * RecyclerView. setCheckable, setChecked and invert change the selection state, then redraw the
 * whole list.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoAdapter extends BaseMultiItemQuickAdapter<UploadItemEntity, BaseViewHolder> {
    /**
     * When false, convert hides every row's checkbox.
     */
    private boolean mCheckable;
    private ExecutorService mExecutorService;

    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
        notifyDataSetChanged();
    }

    /**
     * 设置所有条目的选中状态
     */
    public void setChecked(boolean checked) {
        // The loop runs over all of getData, so the footer's checked flag is set too, though
        // convert never binds it.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = checked;
        }
        notifyDataSetChanged();
    }
    /**
     * 反选的关键方法
     */
    public void invert() {
        for (int i = 0; i < getData().size(); i++) {
            // Each item is flipped on its own, so checked, unchecked, checked becomes unchecked,
            // checked, unchecked.
            getData().get(i).checked = !getData().get(i).checked;
        }
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     */
    public VideoAdapter() {
        // The library replaces the null with an empty list, so the footer becomes the first entry.
        super(null);
        // 添加最后一条数据（即添加图片 footer）
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 3;
        addData(uploadEntity);
        // 绑定布局
        addItemType(3, R.layout.footer_upload);
        addItemType(2, R.layout.list_item_image);
        mExecutorService = Executors.newFixedThreadPool(9);
    }
    @Override
    protected void convert(BaseViewHolder helper, final UploadItemEntity item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 2: {
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImageView ivDedele = helper.getView(R.id.ivDedele);
                NumberRingProgressBar numberRingProgressBar = helper.getView(R.id.numberRingProgressBar);
                final TextView tvFaile = helper.getView(R.id.tvFaile);
                ImageView ivFail = helper.getView(R.id.ivFail);
                tvFaile.setVisibility(View.GONE);
                if(mCheckable){
                    helper.setVisible(R.id.checkbox,true);
                }else{
                    helper.setVisible(R.id.checkbox,false);
                }
                // The checked state is written even while the checkbox is hidden. This adapter
                // changes item.checked only in setChecked and invert.
                helper.setChecked(R.id.checkbox,item.checked);
                helper.addOnClickListener(R.id.checkbox);
                //用来标识该控件
                helper.getView(R.id.rootView).setTag(item.name);
                // STATUS_VIDEO_FINSH_ALL_VIDEO is the only status that restores the stored
                // item.progress. Statuses not listed leave the recycled ring and icon as they
                // were.
                switch (item.status) {
                    case UploadItemEntity.STATUS_VIDEO_NO_TSTART:
                    case UploadItemEntity.STATUS_VIDEO_UPLOADING_FACE:
                    case UploadItemEntity.STATUS_VIDEO_FINSH_ALI_FACE:
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        numberRingProgressBar.updateProgress(0);
                        ivFail.setVisibility(View.GONE);
                        break;
                    case UploadItemEntity.STATUS_VIDEO_FAIL_ALI_FACE:
                    case UploadItemEntity.STATUS_VIDEO_FAIL_ALL_VIDEO:
                    case UploadItemEntity.STATUS_VIDEO_FAIL_MYCOMPILY:
                        ivFail.setVisibility(View.VISIBLE);
                        numberRingProgressBar.setVisibility(View.GONE);
                        break;
                    case UploadItemEntity.STATUS_VIDEO_FINSH_ALL_VIDEO:
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        numberRingProgressBar.updateProgress(item.progress);
                        ivFail.setVisibility(View.GONE);
                        break;
                    case UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY:
                        numberRingProgressBar.setVisibility(View.GONE);
                        ivFail.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDedele.setVisibility(View.GONE);
                //加载网络图片或本地
                if(item.path.startsWith("http")){
                    Logger.i("path__",item.path);
                    GlideUtils.getGlideUtils().loadGlide(mContext,item.path,  R.drawable.moren,iv_img);
                }else{
                    GlideUtils.getGlideUtils().loadGlide(mContext, item.path, R.drawable.moren, iv_img);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置图片上传中状态
     */
    public void updateItemWhenUploading(int progress, String tag) {
        //通过 findViewWithTag可以获取目标 View，根据需求设置对应参数

        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        // findViewWithTag finds only attached views, so for an off-screen row nothing happens. The
        // progress is not stored on the item either, so a rebind redraws from item.status and
        // item.progress.
        if( rootView==null){
            Logger.i("popopop5555555","nononon");

        }else {
            NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
            ImageView ivFail = rootView.findViewById(R.id.ivFail);
            if (numberRingProgressBar != null) {
                numberRingProgressBar.setVisibility(View.VISIBLE);
                numberRingProgressBar.updateProgress(progress);
                ivFail.setVisibility(View.GONE);
                Logger.i("popopop5555555",progress+"");

            }
            Logger.i("popopop5555555","??????");
        }
    }

    /**
     * 设置图片取消上传状态
     */
    public void updateItemWhenCanceled(int position, String tag) {
        // Unlike the other update methods, this one changes the model by giving the item at
        // position status 2, which later binds render from. position must lie within getData.
        UploadItemEntity item = getData().get(position);
        item.status = 2;
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.numberRingProgressBar);
            if (progressBar != null) {
                // The ring is hidden and set to the stored item.progress, and the fail icon is
                // left untouched.
                progressBar.setVisibility(View.GONE);
                progressBar.updateProgress(item.progress);
            }
        }
    }


    /**
     * 设置图片上传失败状态
     */
    public void updateItemWhenFailed(String tag) {
        // Only the views change here: item.status stays as it was, so a rebind draws from the
        // stored status.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.numberRingProgressBar);
            ImageView ivFail = rootView.findViewById(R.id.ivFail);
            if (progressBar != null) {
                Logger.i("convert_updateItemWhenFailed","2");

                progressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置图片上传成功状态
     */
    public void updateItemWhenFinished(String tag) {
        // Only the ring is hidden, while the fail icon and the item stay as they were.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if( rootView==null){
            Logger.i("lllllllll","nononon");

        }else {
            NumberRingProgressBar progressBar = rootView.findViewById(R.id.numberRingProgressBar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                Logger.i("lllllllll","yyyy");

            }
            Logger.i("lllllllll","ok");

        }
    }

}
