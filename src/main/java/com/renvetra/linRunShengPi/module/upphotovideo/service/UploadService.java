/*
 * Uploads files for bound clients on a fixed pool of nine threads and reports each step through a
 * Handler registered per opFlag key. Clients store a list of UploadItemEntity with addDatas;
 * upload then refers to one entry by its index in that list. Every OSSHelper callback first writes
 * status, progress or url into that entry, then posts a Message with what 0 for progress, 1 for
 * success, 2 for failure or 3 for cancel, carrying the tag and position in its Bundle. Progress
 * messages are throttled by one timestamp under a lock.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.oss.OSSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadService extends Service {

    /**
     * The binder that onBind returns; its getService hands bound clients this instance.
     */
    private final IBinder mBinder = new UploadBinder();
    /**
     * The service, used as the Context for OSSHelper.getInstance.
     */
    private Context mContext = this;
    /**
     * Lock around the progress throttle; mLastTime is read and written only inside it.
     */
    private Object mSyncObj = new Object();

    /**
     * Per-opFlag Handlers and entity lists, synchronized because upload tasks on pool threads read
     * them while clients register or remove keys.
     */
    private Map<String, Handler> mHandlers = Collections.synchronizedMap(new HashMap<String, Handler>());
    private Map<String, List<UploadItemEntity>> mDatas = Collections.synchronizedMap(new HashMap<String, List<UploadItemEntity>>());

    private ExecutorService mExecutorService;
    /**
     * A single timestamp for all uploads together, not one per file.
     */
    private long mLastTime;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runnables beyond the nine running ones wait in the executor's queue.
        mExecutorService = Executors.newFixedThreadPool(9); // 一个时刻最多9个上传任务
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // After shutdown, queued uploads still run but execute rejects new ones, so upload must
        // not follow onDestroy.
        mExecutorService.shutdown();
        super.onDestroy();
    }

    public class UploadBinder extends Binder {

        public UploadService getService() {
            return UploadService.this;
        }

    }

    /************************************
     * Handler
     ************************************/
    public void setHandler(String opFlag, Handler handler) {
        // Replaces any Handler already stored for opFlag.
        mHandlers.put(opFlag, handler);
    }

    public Handler getHandler(String opFlag) {
        return mHandlers.get(opFlag);
    }

    public void removeHandler(String opFlag) {
        mHandlers.remove(opFlag);
    }

    /************************************
     * 外部来源数据
     ************************************/
    public synchronized void addDatas(String opFlag, List<UploadItemEntity> datas) {
        // Runs under the service lock, so concurrent first calls for an opFlag cannot each create
        // a list. Later calls append at the end, so indices already given to upload keep pointing
        // at the same entries.
        List<UploadItemEntity> curDatas = mDatas.get(opFlag);
        if (curDatas == null) {
            curDatas = Collections.synchronizedList(new ArrayList<UploadItemEntity>());
            curDatas.addAll(datas);
            mDatas.put(opFlag, curDatas);
        } else {
            curDatas.addAll(datas);
        }
    }

    /**
     * The stored list itself, or null for an unknown opFlag; callback changes show through it.
     */
    public List<UploadItemEntity> getDatas(String opFlag) {
        return mDatas.get(opFlag);
    }

    public int getTotalNumber(String opFlag) {
        // Needs addDatas first: for an unknown opFlag, get returns null and size throws
        // NullPointerException.
        return mDatas.get(opFlag).size();
    }

    public int getUploadingNumber(String opFlag) {
        int count = 0;
        // Reads the list again each pass and needs opFlag to be registered.
        for (int i = 0; i < mDatas.get(opFlag).size(); i++) {
            // 状态 1 为上传中
            if (mDatas.get(opFlag).get(i).status == UploadItemEntity.STATUS_UPLOADING) {
                count++;
            }
        }
        return count;
    }


    /************************************
     * 上传
     ************************************/
    public void cancelAllTasks() {
        // Goes to the OSSHelper singleton with no opFlag, so it is not scoped to one client.
        OSSHelper.getInstance(mContext).cancelAllTasks();
    }

    /**
     * position must index the list stored for opFlag. viewTag and position travel in every
     * message, so the receiver can pass them to UploadDataAdapter's updateItemWhen* methods.
     */
    public void upload(final File file, final int position, final String viewTag, final String opFlag) {

        // 以文件名作为对象名
        final String partOfobjectKey = file.getName();

        // 采用线程池
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {

                // Starts on a pool thread, so upload returns before the transfer begins.
                OSSHelper.getInstance(mContext).uploadFile(ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                        // Read before the lock is taken; this is the list that addDatas stored.
                        List<UploadItemEntity> datas = getDatas(opFlag);

                        synchronized (mSyncObj) {

                            // Progress is computed as a float and truncated. For example, 768 of
                            // 1024 bytes gives 0.75 × 100 = 75, 99.9 becomes 99, and 0 of 0 is
                            // NaN, which casts to 0. Because of the shared timestamp, a callback
                            // within 10 ms of any upload's last message is dropped, unless
                            // currentSize equals totalSize.
                            long curTime = System.currentTimeMillis();
                            // 异步上传回调太快，UI线程更新太过频繁；100%需要更新
                            if ((curTime - mLastTime > 10) || currentSize == totalSize) {

                                // 更新上传进度
                                int progress = (int) (currentSize * 1.0f / totalSize * 100);

                                // 发送上传进度信息到handler（消息 0：上传中）
                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("position", position);
                                data.putInt("progress", progress);
                                msg.setData(data);

                                // 状态为上传中，也需要记住状态
                                datas.get(position).status = UploadItemEntity.STATUS_UPLOADING;
                                // The entity is updated before the message is posted, so getDatas
                                // and the message agree.
                                datas.get(position).progress = progress;

                                //handler中发送消息，消息队列
                                Handler handler = getHandler(opFlag);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }

                                // Only set when a message went out, so skipped callbacks do not
                                // extend the window.
                                mLastTime = curTime;
                            }

                        }

                    }

                    @Override
                    public void onSuccess(String url) {

                        List<UploadItemEntity> datas = getDatas(opFlag);

                        // 发送成功信息
                        datas.get(position).status = UploadItemEntity.STATUS_FINISHED;
                        // Success keeps the url and sets progress to 100, even if the last
                        // throttled percent was lower; message 1 has no progress key.
                        datas.get(position).url = url;
                        datas.get(position).progress = 100;

                        //初始化消息
                        Message msg = Message.obtain();
                        msg.what = 1;

                        //初始化bundle
                        Bundle data = new Bundle();
                        data.putString("tag", viewTag);
                        data.putInt("position", position);

                        //将数据存入消息
                        msg.setData(data);

                        //发送消息到指定的Handler，消息队列
                        Handler handler = getHandler(opFlag);
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onFailure() {

                        List<UploadItemEntity> datas = getDatas(opFlag);

                        // 发送失败信息
                        datas.get(position).status = UploadItemEntity.STATUS_FAILED;
                        // Failed entries also read 100, so status, not progress, tells them apart
                        // from finished ones.
                        datas.get(position).progress = 100;

                        //初始化消息
                        Message msg = Message.obtain();
                        msg.what = 2;

                        //初始化bundle
                        Bundle data = new Bundle();
                        data.putString("tag", viewTag);
                        data.putInt("position", position);

                        //将数据存入消息
                        msg.setData(data);

                        //发送消息到指定的Handler，消息队列
                        Handler handler = getHandler(opFlag);
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCancel() {

                        List<UploadItemEntity> datas = getDatas(opFlag);

                        // 发送取消信息；已成功的不改为取消
                        if (datas.get(position).status != UploadItemEntity.STATUS_FINISHED) {
                            datas.get(position).status = UploadItemEntity.STATUS_CANCELED;
                        }

                        //初始化消息
                        Message msg = Message.obtain();
                        // Posted even when the status stayed FINISHED, so a receiver should read
                        // the stored status.
                        msg.what = 3;

                        //初始化bundle
                        Bundle data = new Bundle();
                        data.putString("tag", viewTag);
                        data.putInt("position", position);

                        //将数据存入消息
                        msg.setData(data);

                        //发送消息到指定的Handler，消息队列
                        Handler handler = getHandler(opFlag);
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }

                    }
                });

            }
        });
    }

}
