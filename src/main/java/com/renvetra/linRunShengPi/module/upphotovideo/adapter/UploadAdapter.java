/*
 * Binds a grid of photo rows followed by one footer entry, and uploads each photo the first time
 * its row is bound. convert switches a not-started entity to uploading and hands the file to
 * upload, which runs OSSHelper.uploadFile on a worker pool. The progress, success and failure
 * callbacks post messages to mHandler. The handler runs on the looper of the thread that built the
 * adapter. It writes status and progress into the entity, then updates the visible row found by
 * its position tag, so every view change stays on that thread. The selection methods drive
 * selection mode, and isAllUploaded reports whether every photo row has finished.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.adapter;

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
    private Context mContext;
    /**
     * Decides whether rows show their checkbox; convert reads it.
     */
    private boolean mCheckable;
    private ExecutorService mExecutorService;
    /**
     * Time of the last progress message from any upload. All workers share it, so the throttle
     * applies across uploads rather than per file.
     */
    private long mLastTime;
    /**
     * Lock for mLastTime, since progress callbacks can arrive from several pool threads at once.
     */
    private Object mSyncObj = new Object();
    // what: 0 progress, 1 success, 2 failure
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Bundle data = msg.getData();

                    // The position picks the entity, and its status and progress are stored even
                    // when the row is off screen.
                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_UPLOADING;
                    item.progress = data.getInt("progress");

                    ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(data.getString("tag"));
                    // No attached view with this tag means the row is out of view; the entity
                    // update above is enough, because the next bind draws from it.
                    if (rootView == null) break;
                    NumberRingProgressBar progressBarRef = rootView.findViewById(R.id.progressBar);
                    ImageView ivUploadResultRef = rootView.findViewById(R.id.ivUploadResult);
                    if (progressBarRef != null) {
                        progressBarRef.setVisibility(View.VISIBLE);
                        progressBarRef.updateProgress(item.progress);
                    }
                    if (ivUploadResultRef != null) {
                        ivUploadResultRef.setVisibility(View.GONE);
                    }
                    break;
                }
                case 1: {
                    Bundle data = msg.getData();

                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_FINISHED;
                    // Success pins progress at 100, so a rebind draws a full ring value.
                    item.progress = 100;

                    ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(data.getString("tag"));
                    if (rootView == null) break;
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
                    break;
                }
                case 2: {
                    Bundle data = msg.getData();

                    UploadItemEntity item = getItem(data.getInt("position"));
                    item.status = UploadItemEntity.STATUS_FAILED;
                    // Failure resets progress to 0, so a retry's ring starts from empty.
                    item.progress = 0;

                    ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(data.getString("tag"));
                    if (rootView == null) break;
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
                    break;
                }
            }
            // Returning true marks every message as handled, so the Handler's own handleMessage is
            // not called as well.
            return true;
        }
    });

    public UploadAdapter(Context context) {
        super(null);
        UploadItemEntity uploadItemEntity = new UploadItemEntity<>();
        uploadItemEntity.itemType = 1;
        // This single type-1 entry is the footer. The activity inserts photos before it, and
        // isAllUploaded skips it as the last entry.
        addData(uploadItemEntity);
        addItemType(1, R.layout.footer_upload);
        addItemType(2, R.layout.item_upload);
        mContext = context;
        // At most 9 uploads run at once. Further tasks wait in the pool's queue.
        // Idle worker threads end on their own once no uploads remain.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(9, 9, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        mExecutorService = executor;
    }


    /**
     * Sets the flag on every entry, the footer included, and rebinds all rows.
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

    /**
     * Acts only on failed entries. Setting uploading before submitting means a second tap or a
     * rebind does not start another upload. The tag is the position string, the same form convert
     * writes on the row.
     */
    public void reUpload(int position) {
        UploadItemEntity item = getItem(position);
        if (item.status == UploadItemEntity.STATUS_FAILED) {
            item.status = UploadItemEntity.STATUS_UPLOADING;
            File file = new File(item.path);
            upload(file, position, "" + position);
        }
    }

    /**
     * Returns at once; the upload runs on a pool thread and reports back only through mHandler
     * messages. The object key part is the file's name, so two files with the same name get the
     * same key part.
     */
    public void upload(final File file, final int position, final String tag) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                String partOfObjectKey = file.getName();
                OSSHelper.getInstance(mContext).uploadFile(ApiServiceHelp.IMAGE_URL, partOfObjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            // Sends a progress message only when more than 10 ms have passed since
                            // the last one or the upload is complete, so rapid callbacks do not
                            // flood the handler.
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                // Float math avoids integer division: 512 of 2048 bytes gives 0.25
                                // × 100 = 25.
                                int progress = (int) (currentSize * 1.f / totalSize * 100);

                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", tag);
                                data.putInt("position", position);
                                data.putInt("progress", progress);
                                msg.setData(data);
                                mHandler.sendMessage(msg);

                                // Advances only when a message was sent, so skipped callbacks do
                                // not push the window forward.
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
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

    /**
     * Checks photo rows only and stops at the first one not finished. With no photos the loop
     * never runs and the result is true.
     */
    public boolean isAllUploaded() {
        boolean allUploaded = true;
        // the last item is the footer
        for (int i = 0; i < getData().size() - 1; i++) {
            if (getData().get(i).status != UploadItemEntity.STATUS_FINISHED) {
                allUploaded = false;
                break;
            }
        }
        return allUploaded;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                // Glide loads the local file path into the thumbnail.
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

                int position = helper.getAdapterPosition();
                // The tag is the adapter position as a string, the same form upload receives. The
                // handler finds the row by this string, and the tag is rewritten on every bind.
                helper.getView(R.id.rootView).setTag("" + position);

                // status: 0 not uploaded, 1 uploading, 3 failed, otherwise success
                if (item.status == UploadItemEntity.STATUS_NOT_START) {
                    // Status turns to uploading before upload is called, so later binds of this
                    // row take the uploading branch and do not submit the file again. An upload
                    // therefore starts at the row's first bind, not when the entry is added.
                    item.status = UploadItemEntity.STATUS_UPLOADING;
                    helper.setVisible(R.id.progressBar, true);
                    helper.setVisible(R.id.ivUploadResult, false);
                    upload(new File(item.path), position, "" + position);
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
}
