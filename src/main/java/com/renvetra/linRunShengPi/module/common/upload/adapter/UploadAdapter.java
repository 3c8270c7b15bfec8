/*
 * Lists image entries and uploads each one through OSSHelper, starting the upload the first time a
 * not-started entry's row is bound. Uploads run on a pool of worker threads, and their progress,
 * success and failure callbacks become Messages carrying the row tag and position. mHandler
 * receives those Messages and updates the entity and, when that row is visible, its views on the
 * handler's thread. The entry of type 1 added at construction uses the footer layout and is not
 * bound. isAllUploaded lets callers check whether every upload has finished.
 */
package com.renvetra.linRunShengPi.module.common.upload.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.oss.OSSHelper;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadAdapter extends BaseMultiItemQuickAdapter<UploadItemEntity, BaseViewHolder> {
    private ExecutorService mExecutorService;
    /**
     * Time of the last progress message sent by any upload; all uploads share it, and it is read
     * and written only under mSyncObj.
     */
    private long mLastTime;
    private Object mSyncObj = new Object();
    private Context mContext;
    private boolean mCheckable;
    /**
     * Built without an explicit Looper, so it uses the Looper of the thread that creates the
     * adapter, and all entity and view changes below run there; what 0 is progress, 1 success, 2
     * failure.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Bundle data = msg.getData();
                    // Position and tag are the values captured when the upload was submitted; the
                    // entity is fetched by position while the view is found by tag, so a row now
                    // showing another position is left alone.
                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_UPLOADING;
                    item.progress = data.getInt("progress");
                    ViewGroup rootView = getRecyclerView().findViewWithTag(data.getString("tag"));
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
                    break;
                }
                case 1: {
                    Bundle data = msg.getData();
                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_FINISHED;
                    // Success sets the ring to 100 even if the last progress message was throttled
                    // below that.
                    item.progress = 100;
                    ViewGroup rootView = getRecyclerView().findViewWithTag(data.getString("tag"));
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
                    break;
                }
                case 2: {
                    Bundle data = msg.getData();
                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_FAILED;
                    // Failure resets progress to 0, so a later reUpload starts its ring from
                    // empty.
                    item.progress = 0;
                    ViewGroup rootView = getRecyclerView().findViewWithTag(data.getString("tag"));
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
                    break;
                }
            }
            // Every message counts as handled; unknown what values are ignored.
            return true;
        }
    });

    public UploadAdapter(Context context) {
        super(null);
        UploadItemEntity uploadEntity = new UploadItemEntity();
        uploadEntity.itemType = 1;
        addData(uploadEntity);
        addItemType(1, R.layout.footer_upload);
        addItemType(2, R.layout.item_upload);
        mContext = context;
        // At most nine uploads run at once; any further ones wait in the executor's queue.
        // Idle worker threads end on their own once no uploads remain.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(9, 9, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        mExecutorService = executor;

    }

    public void setChecked(boolean checked) {
        // Includes the type-1 entry, like invert below.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).checked = checked;
        }
        notifyDataSetChanged();
    }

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
    protected void convert(BaseViewHolder helper, UploadItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.imageView));
                NumberRingProgressBar progressBar = helper.getView(R.id.progressBar);
                progressBar.updateProgress(item.progress);
                helper.addOnClickListener(R.id.checkbox);
                if (mCheckable) {
                    helper.setVisible(R.id.checkbox, true);
                } else {
                    helper.setVisible(R.id.checkbox, false);
                }
                helper.setChecked(R.id.checkbox, item.checked);
                //设置viewGroup的tag，此标记用于判断UI更新是否正确
                int position = helper.getAdapterPosition();
                helper.getView(R.id.rootView).setTag(position + "");
                // Binding is what starts an upload: the status flips to uploading before upload is
                // called, so a later rebind of the same entity does not submit it again. Tag and
                // message position are the position at bind time.
                if (item.status == UploadItemEntity.STATUS_NOT_START) {
                    item.status = UploadItemEntity.STATUS_UPLOADING;
                    helper.setVisible(R.id.progressBar, true);
                    helper.setVisible(R.id.ivUploadResult, false);
                    upload(new File(item.path), position, position + "");
                } else if (item.status == UploadItemEntity.STATUS_UPLOADING) {
                    helper.setVisible(R.id.progressBar, true);
                    helper.setVisible(R.id.ivUploadResult, false);
                } else if (item.status == UploadItemEntity.STATUS_FAILED) {
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_failed);
                } else {
                    helper.setVisible(R.id.progressBar, false);
                    helper.setVisible(R.id.ivUploadResult, true);
                    helper.setImageResource(R.id.ivUploadResult, R.drawable.ic_upload_success);
                }
                break;
        }
    }

    public void reUpload(final int position) {
        final UploadItemEntity item = getItem(position);
        // Only failed entries are resubmitted, and marking them uploading first makes a second
        // call for the same position do nothing until another failure. The row keeps its failed
        // icon until the first progress message arrives.
        if (item.status == UploadItemEntity.STATUS_FAILED) {
            item.status = UploadItemEntity.STATUS_UPLOADING;
            final File file = new File(item.path);
            upload(file, position, position + "");
        }
    }

    public void upload(final File file, final int position, final String tag) {
        // The key part is the bare file name, so two files with the same name in different folders
        // give the same key.
        final String partOfobjectKey = file.getName();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // The callbacks touch no views or entities; they only post Messages so every
                // change happens on mHandler's thread.
                OSSHelper.getInstance(mContext).uploadFile(ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                        //此处进行加锁，可以保证发送到主线程的信息按照进度顺序显示，避免进度反而的情况。
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            // Progress is sent at most once per 10 ms across all uploads together,
                            // except that the callback where currentSize equals totalSize is
                            // always sent; skipped updates are dropped, not queued.
                            if ((curTime - mLastTime > 10) || currentSize == totalSize) {
                                //进度
                                int progress = (int) (currentSize * 1.0f / totalSize * 100);
                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", tag);
                                data.putInt("position", position);
                                data.putInt("progress", progress);
                                msg.setData(data);
                                mHandler.sendMessage(msg);
                                // Advanced only when a message is sent, so skipped callbacks do
                                // not push the next allowed time further out.
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        //传递tag，避免上传过程中，列表发生变化，更新的ViewHolder不准确
                        Message msg = Message.obtain();
                        msg.what = 1;
                        Bundle data = new Bundle();
                        data.putString("tag", tag);
                        data.putString("url", url);
                        data.putInt("position", position);
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure() {
                        // Success and failure messages are neither throttled nor locked; they go
                        // straight to the handler queue.
                        Message msg = Message.obtain();
                        msg.what = 2;
                        Bundle data = new Bundle();
                        data.putString("tag", tag);
                        data.putInt("position", position);
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    public boolean isAllUploaded() {
        // Checks every index except the last and returns false at the first entry that is not
        // finished; with one or no entries it returns true without checking anything.
        for (int i = 0; i < getData().size() - 1; i++) {
            if (getData().get(i).status != UploadItemEntity.STATUS_FINISHED) {
                return false;
            }
        }
        return true;
    }
}
