/*
 * Runs file uploads for bound screens on a pool of nine threads and reports each upload's progress
 * and outcome to the screen through a Handler. A screen binds, then registers its Handler with
 * setHandler and its list of UploadItemEntity with addDatas under one opFlag. It then calls upload
 * with the index of each item in that list. The OSSHelper callbacks update status, progress and
 * url on the entity at that index and send a Message whose what is 0 for progress, 1 for success,
 * 2 for failure and 3 for cancel. Upload threads share both maps, so the maps and lists are
 * synchronized wrappers.
 */
package com.renvetra.linRunShengPi.module.common.upload.service;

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

/**
 * 上传服务类
 */
public class UploadService extends Service {
    /**
     * Returned from onBind so a bound client can reach this instance through getService.
     */
    private final IBinder mBinder = new UploadBinder();
    private Context mContext = this;
    // 上传任务使用的线程池
    private ExecutorService mExecutorService;
    // 记录上次更新进度条的时间
    private long mLastTime;
    // 锁定保存进度变量
    private Object mSyncObj = new Object();
    // 通过handler更新UI(以界面业务标识存储上传回调使用的Handler)
    private Map<String, Handler> mHandlers = Collections.synchronizedMap(new HashMap<String, Handler>());
    // 上传结果集(以界面业务标识存储多个上传集)
    private Map<String, List<UploadItemEntity>> mDatas = Collections.synchronizedMap(new HashMap<String, List<UploadItemEntity>>());

    /**
     * 绑定后用于获取服务实例
     */
    public class UploadBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A fixed pool of 9 threads, so a tenth upload waits in the pool's queue until a thread is
        // free.
        mExecutorService = Executors.newFixedThreadPool(9);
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
        // shutdown lets queued uploads still run but rejects new ones, so upload must not be
        // called after destroy.
        mExecutorService.shutdown();
        super.onDestroy();
    }

    public void setHandler(String opFlag, Handler handler) {
        // One Handler per opFlag; a second call with the same opFlag replaces the first.
        mHandlers.put(opFlag, handler);
    }

    public Handler getHandler(String opFlag) {
        return mHandlers.get(opFlag);
    }

    public void removeHandler(String opFlag) {
        // After removal, uploads for this opFlag still update their entities, but their messages
        // are dropped.
        mHandlers.remove(opFlag);
    }

    /**
     * Creates a synchronized list for a new opFlag and appends to it afterwards, so positions run
     * across batches: adding 3 items and then 2 gives positions 0 to 4. The method lock stops two
     * first calls for one opFlag from each creating a list.
     */
    public synchronized void addDatas(String opFlag, List<UploadItemEntity> datas) {
        List<UploadItemEntity> curDatas = mDatas.get(opFlag);
        if (curDatas == null) {
            curDatas = Collections.synchronizedList(new ArrayList<UploadItemEntity>());
            curDatas.addAll(datas);
            mDatas.put(opFlag, curDatas);
        } else {
            curDatas.addAll(datas);
        }
    }

    public List<UploadItemEntity> getDatas(String opFlag) {
        // Returns the live list rather than a copy, or null if addDatas was never called for this
        // opFlag.
        return mDatas.get(opFlag);
    }

    public int getTotalNumber(String opFlag) {
        // addDatas must be called for opFlag first; if the list is missing, size() throws
        // NullPointerException.
        return mDatas.get(opFlag).size();
    }

    /**
     * 统计上传中的数量
     */
    public int getUploadingNumber(String opFlag) {
        // Counts the items whose status is STATUS_UPLOADING, which only the progress callback
        // sets.
        int count = 0;
        for (int i = 0; i < mDatas.get(opFlag).size(); i++) {
            if (mDatas.get(opFlag).get(i).status == UploadItemEntity.STATUS_UPLOADING) {
                count++;
            }
        }
        return count;
    }

    /**
     * 取消所有上传任务
     */
    public void cancelAllTasks() {
        // Takes no opFlag, so it cancels the uploads of every screen through the shared OSSHelper
        // instance.
        OSSHelper.getInstance(mContext).cancelAllTasks();
    }

    /**
     * 上传文件，并通过Handler把进度和结果反馈到界面
     *
     * @param opFlag   上传结果在map中的标志
     * @param position 上传任务列表中的位置
     * @param viewTag  view缓存的标志
     * @param file     需要上传的文件
     */
    public void upload(final File file, final int position, String viewTag, final String opFlag) {
        // Only the file name, not its path, is passed to OSSHelper as the key part.
        final String partOfobjectKey = file.getName();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(mContext).uploadFile(ApiServiceHelp.IMAGE_URL, partOfobjectKey,
                        file, new OSSHelper.Callback() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                // position must be a valid index into the list that addDatas
                                // registered for opFlag.
                                List<UploadItemEntity> datas = getDatas(opFlag);
                                // 锁定进度(需要更新的数据)
                                synchronized (mSyncObj) {
                                    // mLastTime and this lock are shared by all uploads, so the 10
                                    // ms throttle is global: a report from one file that comes
                                    // within 10 ms of another file's is dropped unless it is
                                    // final.
                                    long curTime = System.currentTimeMillis();
                                    // 间隔10毫秒以上才更新，当前值等于最大值时必须更新
                                    if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                        // Float division keeps the fraction: 512 of 2048 gives
                                        // 0.25 * 100 = 25, where long division would give 0.
                                        int progress = (int) (currentSize * 1.0f / totalSize * 100);
                                        // 进度
                                        Message msg = Message.obtain();
                                        msg.what = 0;
                                        Bundle data = new Bundle();
                                        data.putString("tag", viewTag);
                                        data.putInt("position", position);
                                        data.putInt("progress", progress);
                                        msg.setData(data);
                                        // 状态:1为上传中
                                        datas.get(position).status = UploadItemEntity.STATUS_UPLOADING;
                                        datas.get(position).progress = progress;
                                        Handler handler = getHandler(opFlag);
                                        if (handler != null) {
                                            handler.sendMessage(msg);
                                        }
                                        // The time moves only when an update is sent, so dropped
                                        // reports do not push back the next one.
                                        mLastTime = curTime;
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(String url) {
                                // Success is not throttled and sets progress to 100, so the final
                                // state is exact even if the last progress report was dropped.
                                List<UploadItemEntity> datas = getDatas(opFlag);
                                // 状态:2为完成
                                datas.get(position).status = UploadItemEntity.STATUS_FINISHED;
                                // 添加成功的结果
                                datas.get(position).url = url;
                                datas.get(position).progress = 100;
                                // 回调到UI
                                Message msg = Message.obtain();
                                // Carries only tag and position; url and progress stay on the
                                // entity in the list.
                                msg.what = 1;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("position", position);
                                msg.setData(data);
                                Handler handler = getHandler(opFlag);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onFailure() {
                                List<UploadItemEntity> datas = getDatas(opFlag);
                                // 状态:3为失败
                                datas.get(position).status = UploadItemEntity.STATUS_FAILED;
                                // 失败的默认进度也算完成
                                datas.get(position).progress = 100;
                                // Failure is reported with what 2 and, like success, leaves the
                                // entity at progress 100.
                                Message msg = Message.obtain();
                                msg.what = 2;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("position", position);
                                msg.setData(data);
                                Handler handler = getHandler(opFlag);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onCancel() {
                                List<UploadItemEntity> datas = getDatas(opFlag);
                                // 状态:2为完成,已完成的任务不标记为取消(4)
                                if (datas.get(position).status != UploadItemEntity.STATUS_FINISHED) {
                                    datas.get(position).status = UploadItemEntity.STATUS_CANCELED;
                                }
                                // The cancel message is sent even when the item had already
                                // finished and so kept its status.
                                Message msg = Message.obtain();
                                msg.what = 3;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("position", position);
                                msg.setData(data);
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
