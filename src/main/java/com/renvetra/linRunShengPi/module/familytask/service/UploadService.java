/*
 * Holds the selected photos and videos of one work item, grouped by category key, uploads each
 * file to object storage on a worker pool and then registers the stored file with the backend.
 * Clients bind through LocalBinder, fill hashMap and vedioList, set work_id and the category
 * metadata, register a Handler per category key, then call upload, uploadOnlyAli or
 * uploadVideoFace. Each callback finds its item by comparing the item's name with the view tag,
 * updates the item's status, progress and url in place, and posts a Message to the handler stored
 * under the same category key. The count and "finished" queries read those same lists, so UI
 * callers, pool threads and main-thread HTTP callbacks all share this state.
 */
package com.renvetra.linRunShengPi.module.familytask.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.oss.OSSHelper;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound service: onBind hands out a LocalBinder whose getService returns this instance, so callers
 * in the same process call the public methods directly.
 */
public class UploadService extends Service {

    /**
     * Key under which the full list of photo categories is stored in allDataHashMap; every method
     * that reads category metadata uses this key.
     */
    public static final String result_all_list_image = "ALL_IMAGE";
    /**
     * Key for the list of video categories in allDataHashMap_video, read only by
     * getVisitVideoSize.
     */
    public static final String result_all_list_video = "ALL_VIDEO";
    public boolean isVisible;

    /**
     * Fixed pool of 9 threads created in onCreate; each upload method submits one task that starts
     * the OSSHelper transfer, and after onDestroy calls shutdown, further submissions are
     * rejected.
     */
    private ExecutorService mExecutorService;

    /**
     * Sent as "work_id" in every registration request from upData and upVedioData; if it is still
     * null then, Gson adds the property as JSON null.
     */
    public String work_id;
    /**
     * Category metadata lists keyed by result_all_list_image, supplied through setAllDataHashMap.
     */
    private HashMap<String, ArrayList<PhotoTypeBean>> allDataHashMap;
    /**
     * Video category metadata keyed by result_all_list_video, supplied through
     * setAllDataHashMapVideo.
     */
    private HashMap<String, ArrayList<PhotoTypeBean>> allDataHashMap_video;

    /**
     * Handler for each category key; the key must match the photoType passed to the upload
     * methods, and access is synchronized because pool threads and callbacks read it while the UI
     * adds and removes entries.
     */
    private Map<String, Handler> mHandlers = new HashMap<>();
    /**
     * Lock for the progress throttle, so that concurrent onProgress callbacks from different
     * uploads read and update mLastTime one at a time.
     */
    private Object mSyncObj = new Object();
    /**
     * Collects the subscriptions of video registration requests (upVedioData's onSubscribe adds
     * them) so onDestroy can dispose any still pending.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Time of the last progress message, shared by every photo and video upload; a progress
     * callback less than 10 ms after it is dropped unless it reports the last byte.
     */
    private long mLastTime;
    /**
     * Video items per category key; each item's status moves from the cover stage to the video
     * stage and then to backend registration.
     */
    private HashMap<String, ArrayList<UploadItemEntity>> vedioList;

    /**
     * Adds up the file_path entries of every photo category; the image list must have been set
     * first, otherwise the lookup returns null and the loop throws NullPointerException.
     */
    @Deprecated
    public int getVisitPhotoSize() {
        ArrayList<PhotoTypeBean> photoTypeBeans = allDataHashMap.get(result_all_list_image);
        int size = 0;
        for (int i = 0; i < photoTypeBeans.size(); i++) {
            size = size + photoTypeBeans.get(i).file_path.size();
        }


        return size;
    }

    @Deprecated
    public int getVisitVideoSize() {
        ArrayList<PhotoTypeBean> photoTypeBeans = allDataHashMap_video.get(result_all_list_video);
        int size = 0;
        for (int i = 0; i < photoTypeBeans.size(); i++) {
            size = size + photoTypeBeans.get(i).file_path.size();
        }
        return size;
    }


    /**
     * Number of selected items in one photo category, or 0 when no list is stored under that key.
     */
    public int getImageTypeSize(String photoType) {
        return hashMap.get(photoType) != null ? hashMap.get(photoType).size() : 0;
    }

    /**
     * Number of selected items in one video category, or 0 when the key is absent.
     */
    public int getVideoTypeSize(String photoType) {
        return vedioList.get(photoType) != null ? vedioList.get(photoType).size() : 0;
    }

    /**
     * Adds up the list sizes of all photo categories except the keys "18" and "once_up_img"; for
     * example {"1":[a,b], "18":[c], "once_up_img":[d]} gives 2. A key mapped to a null list throws
     * here.
     */
    public int getImageTotal() {
        int number = 0;
        Set<String> integers = hashMap.keySet();
        for (String keySet : integers) {
            if (!"18".equals(keySet) && !"once_up_img".equals(keySet)) {
                number = number + hashMap.get(keySet).size();
            }

        }
        return number;
    }

    /**
     * Like getImageTotal but also skips the keys "1", "2" and "3"; for example {"1":[a],
     * "5":[b,c], "18":[d]} gives 2.
     */
    public int getImageTotal2() {
        int number = 0;
        Set<String> integers = hashMap.keySet();
        for (String keySet : integers) {
            if (!"18".equals(keySet) && !"once_up_img".equals(keySet) && !"1".equals(keySet) && !"2".equals(keySet) && !"3".equals(keySet)) {
                number = number + hashMap.get(keySet).size();
            }

        }
        return number;
    }

    /**
     * Total of all video lists except the key "18"; for example {"8":[v1], "18":[v2,v3]} gives 1.
     */
    public int getVideoTotal() {
        int numberVideo = 0;
        Set<String> integerVideo = vedioList.keySet();
        for (String keySet : integerVideo) {
            if (!"18".equals(keySet)) {
                numberVideo = numberVideo + vedioList.get(keySet).size();
            }


        }
        return numberVideo;
    }

    /**
     * True only when every item in every photo category has reached STATUS_PHOTO_FINSH_MYCOMPILY,
     * which upData's success callback sets. Null or empty lists are skipped, so an empty map
     * returns true, and any item still uploading or failed makes the result false.
     */
    public boolean isUpImageFinsh() {
        Set<String> integers = hashMap.keySet();
        ArrayList<UploadItemEntity> list;
        for (String keySet : integers) {
            list = hashMap.get(keySet);
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    UploadItemEntity bean = list.get(i);
                    if (bean.status != UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY)
                        return false;
                }
            }

        }
        return true;
    }

    /**
     * Video counterpart of isUpImageFinsh: every item must be at STATUS_VIDEO_FINSH_MYCOMPILY,
     * which only upVedioData's success callback sets; an empty map returns true.
     */
    public boolean isUpVideoFinsh() {
        Set<String> integers = vedioList.keySet();
        ArrayList<UploadItemEntity> list;
        for (String keySet : integers) {
            list = vedioList.get(keySet);
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    UploadItemEntity bean = list.get(i);
                    if (bean.status != UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY)
                        return false;
                }
            }

        }
        return true;
    }

    /**
     * Returns the file name of the first category that is not readonly ("1"), has min_length "1"
     * and a size of zero or less, or "" when every such category has items. The size fields come
     * from setPhotoSize, so call that first to compare current counts.
     */
    public String isUpImageMust() {
        ArrayList<PhotoTypeBean> beans = allDataHashMap.get(result_all_list_image);

        for (int i = 0; i < beans.size(); i++) {
            String read = beans.get(i).getReadonly();
            String min_length = beans.get(i).getMin_length();
            if (!read.equals("1") && min_length.equals("1")) {
                if (beans.get(i).size <= 0) {
                    return beans.get(i).getFile_name();
                }

            }
        }
        return "";
    }

    /**
     * True when every item in one photo category is registered with the backend; a missing or
     * empty category also counts as finished.
     */
    public boolean isUploadingFinished(String photoType) {
        ArrayList<UploadItemEntity> listKEY = hashMap.get(photoType);
        if (listKEY != null && listKEY.size() != 0) {
            for (int i = 0; i < listKEY.size(); i++) {
                if (listKEY.get(i).status != UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY)
                    return false;
            }
        }
        return true;
    }

    /**
     * Copies each category's current item count from hashMap into its PhotoTypeBean size, matching
     * by getId(); isUpImageMust reads these sizes.
     */
    public void setPhotoSize() {
        ArrayList<PhotoTypeBean> list = allDataHashMap.get(result_all_list_image);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSize(getImageTypeSize(list.get(i).getId()));
        }


    }

    /**
     * True when every item in the "once_up_img" list has a non-empty tag; also true when that list
     * is absent or empty.
     */
    public boolean isAddTag() {
        ArrayList<UploadItemEntity> list = hashMap.get("once_up_img");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).tag)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gathers the registered items of every writable photo category except "once_up_img"; items
     * that are not yet at STATUS_PHOTO_FINSH_MYCOMPILY are left out, and the order follows HashMap
     * iteration.
     */
    public ArrayList<UploadItemEntity> getAllImageList() {
        ArrayList<UploadItemEntity> list = new ArrayList<>();
        Set<String> integers = hashMap.keySet();
        for (String keySet : integers) {
            if (!keySet.equals("once_up_img")) {
                if (isCanWrite(keySet)) {
                    ArrayList<UploadItemEntity> listKEY = hashMap.get(keySet);
                    for (int i = 0; i < listKEY.size(); i++) {
                        if (listKEY.get(i).status == UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY)
                            list.add(listKEY.get(i));
                    }
                }
            }
        }
        return list;
    }


    /**
     * A category is writable when its metadata entry exists and readonly is not "1"; an id with no
     * metadata returns false, so getAllImageList also skips categories that have no metadata.
     */
    public boolean isCanWrite(String key) {

        ArrayList<PhotoTypeBean> list = allDataHashMap.get(result_all_list_image);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(key)) {
                return !list.get(i).readonly.equals("1");
            }
        }
        return false;
    }

    /**
     * A second handler for the same key replaces the first; messages for a category reach only the
     * handler registered at the moment each callback sends.
     */
    public void setHandler(String opFlag, Handler handler) {
        synchronized (mHandlers) {
            mHandlers.put(opFlag, handler);
        }
    }

    /**
     * Returns null when no handler is registered; every sender checks for this and then drops the
     * message.
     */
    public Handler getHandler(String opFlag) {
        synchronized (mHandlers) {
            return mHandlers.get(opFlag);
        }
    }

    /**
     * After removal, upload callbacks for this key still update the items but send no message.
     */
    public void removeHandler(String opFlag) {
        synchronized (mHandlers) {
            mHandlers.remove(opFlag);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ContentService", "onCreate");
        hashMap = new HashMap<>();
        allDataHashMap = new HashMap<>();
        allDataHashMap_video = new HashMap<>();
        vedioList = new HashMap<>();
        mExecutorService = Executors.newFixedThreadPool(9);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ContentService", "onStartCommand" + flags + "," + startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("ContentService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i("ContentService", "onDestroy");
        super.onDestroy();
        mCompositeDisposable.clear();
        mExecutorService.shutdown();
    }

    /**
     * Photo items per category key, filled by setHashMap or setDatas, or through the live map from
     * getHashMap; the upload callbacks look items up here by photoType.
     */
    HashMap<String, ArrayList<UploadItemEntity>> hashMap;

    /**
     * The int category is turned into its string key, so getPhotoList(5) reads "5". When the key
     * is absent, a new empty list is returned that is not stored in the map, so adding to it does
     * not register anything.
     */
    public ArrayList<UploadItemEntity> getPhotoList(int type) {
        // keys of hashMap are strings
        String key = String.valueOf(type);
        return hashMap.get(key) == null ? new ArrayList<UploadItemEntity>() : hashMap.get(key);
    }


    /**
     * Returns the live map, so changes made by the caller are seen by the uploads and queries.
     */
    public HashMap<String, ArrayList<UploadItemEntity>> getHashMap() {
        return hashMap;
    }

    public void setAllDataHashMap(String type, ArrayList<PhotoTypeBean> list) {
        allDataHashMap.put(type, list);
    }

    public ArrayList<PhotoTypeBean> getAllDataHashMap(String type) {
        return allDataHashMap.get(type);
    }

    public void setAllDataHashMapVideo(String type, ArrayList<PhotoTypeBean> list) {
        allDataHashMap_video.put(type, list);
    }

    public ArrayList<PhotoTypeBean> getAllDataHashMapVideo(String type) {
        return allDataHashMap_video.get(type);
    }

    /**
     * Stores the caller's list itself under the category key, so status and progress updates made
     * by the callbacks also show up in the caller's list.
     */
    public void setHashMap(ArrayList<UploadItemEntity> selImageList, String photoType) {
        hashMap.put(photoType, selImageList);
    }


    /**
     * Each value must really be an ArrayList, or the cast throws ClassCastException; keys in datas
     * overwrite existing entries, and other keys stay.
     */
    public void setDatas(Map<String, List<UploadItemEntity>> datas) {
        for (String key : datas.keySet()) {
            hashMap.put(key, (ArrayList<UploadItemEntity>) datas.get(key));
        }
    }


    /**
     * Uploads a photo, then registers it through upData. The object key is viewTag plus the file's
     * extension, found from the last '.' in the absolute path: viewTag "img_3" with
     * "/sdcard/a/p.jpg" gives "img_3.jpg". Handler codes on this path are 0 progress, 1 stored, 2
     * failed and 3 cancelled, followed later by 5 (registered) or 4 (registration failed) from
     * upData.
     */
    public void upload(final File file, final String viewTag, final String photoType) {
        final String partOfobjectKey = viewTag + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(UploadService.this).uploadFile(ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // The category list is read before taking the lock, and the item is found
                        // by its name being equal to viewTag.
                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            // Sends progress only if more than 10 ms have passed since the last
                            // message from any upload, or if this is the last chunk. The
                            // percentage truncates: 512 of 2048 bytes gives 0.25 × 100 = 25.
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                int progress = (int) (currentSize * 1.0f / totalSize * 100);
                                Bundle data = new Bundle();
                                boolean isHave = false;
                                for (int i = 0; i < datas.size(); i++) {
                                    UploadItemEntity item = datas.get(i);
                                    if (item.name.equals(viewTag)) {
                                        item.progress = progress;
                                        isHave = true;
                                        break;
                                    }
                                }
                                // If no item carries this tag, nothing is sent and mLastTime is
                                // left as it was.
                                if (!isHave) {
                                    return;
                                }

                                Message msg = Message.obtain();
                                msg.what = 0;
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) handler.sendMessage(msg);
                                // The timestamp advances only after a message is actually sent, so
                                // dropped callbacks do not push back the next update.
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {

                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FINSH_ALI;
                                item.url = url;
                                item.progress = 100;
                                upData(item, photoType);
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure() {


                        Logger.i("onFailure", "XXXXXXX---1");
                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FAIL_ALI;
                                item.progress = 100;
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCancel() {
                        List<UploadItemEntity> datas = hashMap.get(photoType);

                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FAIL_ALI;
                                item.progress = 100;
                                break;
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = 3;
                        Bundle data = new Bundle();
                        data.putString("tag", viewTag);
                        msg.setData(data);
                        Handler handler = getHandler(photoType);
                        if (handler != null) handler.sendMessage(msg);

                    }
                });
            }
        });
    }


    /**
     * Same transfer and messages as upload, except that success stops at STATUS_PHOTO_FINSH_ALI
     * with the url set and upData is not called. Until upData runs for the item, isUpImageFinsh
     * and isUploadingFinished stay false for its category.
     */
    public void uploadOnlyAli(final File file, final String viewTag, final String photoType) {
        final String partOfobjectKey = viewTag + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(UploadService.this).uploadFile(ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Same list lookup and 10 ms shared throttle as in upload.
                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                int progress = (int) (currentSize * 1.0f / totalSize * 100);
                                Bundle data = new Bundle();
                                boolean isHave = false;
                                for (int i = 0; i < datas.size(); i++) {
                                    UploadItemEntity item = datas.get(i);
                                    if (item.name.equals(viewTag)) {
                                        item.progress = progress;
                                        isHave = true;
                                        break;
                                    }
                                }
                                if (!isHave) {
                                    return;
                                }

                                Message msg = Message.obtain();
                                msg.what = 0;
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) handler.sendMessage(msg);
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {

                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FINSH_ALI;
                                item.progress = 100;
                                item.url = url;
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure() {


                        Logger.i("onFailure", "XXXXXXX---1");
                        List<UploadItemEntity> datas = hashMap.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FAIL_ALI;
                                item.progress = 100;
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCancel() {
                        List<UploadItemEntity> datas = hashMap.get(photoType);

                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_PHOTO_FAIL_ALI;
                                item.progress = 100;
                                break;
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = 3;
                        Bundle data = new Bundle();
                        data.putString("tag", viewTag);
                        msg.setData(data);
                        Handler handler = getHandler(photoType);
                        if (handler != null) handler.sendMessage(msg);

                    }
                });
            }
        });
    }


    // uploads the video cover first, then starts the video upload itself
    public void uploadVideoFace(final File file, final String viewTag, final String videoFace, final String photoType) {
        // Local log tag; only onProgress below uses it.
        final String TAG = "uploadVideoFace";
        Logger.i("popopop", file.getAbsolutePath());
        // The cover's object key is built from videoFace, not viewTag, plus the cover file's
        // extension: "cover_7" with "/x/c.png" gives "cover_7.png". The item is still found by
        // viewTag.
        final String partOfbjectKey = videoFace + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(UploadService.this).uploadFile(ApiServiceHelp.IMAGE_URL, partOfbjectKey, file, new OSSHelper.Callback() {
                    // Cover progress is only logged; no progress message reaches the handler for
                    // this stage.
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Logger.i("popopop", TAG);
                    }

                    @Override
                    public void onSuccess(String url) {

                        Logger.i("popopop", "onSuccess");
                        List<UploadItemEntity> datas = vedioList.get(photoType);
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_VIDEO_FINSH_ALI_FACE;
                                item.url = url;
                                uploadVideo(new File(item.pathVideo), viewTag, photoType);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure() {


                        Logger.i("onFailure", "XXXXXXX---1");
                        List<UploadItemEntity> datas = vedioList.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_VIDEO_FAIL_ALI_FACE;

                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


    /**
     * Uploads the video file to VIDEO_URL under viewTag plus the video's extension, then registers
     * it through upVedioData. Video handler codes are 1 progress, 0 failure and 3 registered,
     * which differ from the photo codes.
     */
    public void uploadVideo(final File file, final String viewTag, final String photoType) {
        final String partOfobjectKey = viewTag + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(UploadService.this).uploadFile(ApiServiceHelp.VIDEO_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        Logger.i("popopop", "232323");
                        // Uses the same mSyncObj and mLastTime as the photo uploads, so photo and
                        // video progress compete for the same 10 ms window.
                        List<UploadItemEntity> datas = vedioList.get(photoType);
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                int progress = (int) (currentSize * 1.0f / totalSize * 100);

                                Bundle data = new Bundle();
                                boolean isHave = false;
                                for (int i = 0; i < datas.size(); i++) {
                                    UploadItemEntity item = datas.get(i);
                                    if (item.name.equals(viewTag)) {
                                        item.progress = progress;
                                        isHave = true;
                                        break;
                                    }
                                }
                                if (!isHave) {
                                    return;
                                }

                                Message msg = Message.obtain();
                                msg.what = 1;
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                Logger.i("popopopprogress", "p" + progress);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) handler.sendMessage(msg);
                                mLastTime = curTime;
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String url) {
                        List<UploadItemEntity> datas = vedioList.get(photoType);
                        Logger.i("klklklklpp", "p1");
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            Logger.i("klklklklpp", "p" + item.name + "," + viewTag);
                            if (item.name.equals(viewTag)) {
                                Logger.i("klklklklpp", "p2");
                                item.status = UploadItemEntity.STATUS_VIDEO_FINSH_ALL_VIDEO;
                                item.progress = 100;
                                item.videoUrl = url;

                                upVedioData(item, photoType);
                                isHave = true;
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure() {


                        Logger.i("onFailure", "XXXXXXX---1");
                        List<UploadItemEntity> datas = vedioList.get(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            UploadItemEntity item = datas.get(i);
                            if (item.name.equals(viewTag)) {
                                item.status = UploadItemEntity.STATUS_VIDEO_FAIL_ALL_VIDEO;
                                item.progress = 100;
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    /**
     * Returns the live video map; callers add video items to it directly, since no setter for
     * vedioList is shown.
     */
    public HashMap<String, ArrayList<UploadItemEntity>> getVedioHashMap() {
        return vedioList;
    }

    /**
     * Registers an uploaded photo with the backend. Items already at STATUS_PHOTO_FINSH_MYCOMPILY
     * are skipped, so a repeated call does not register again. file_path is the storage url, and
     * file_id is the part between its last '/' and last '.': ".../abc/123.jpg" gives "123".
     */
    public void upData(final UploadItemEntity item, final String photoType) {
        if (item.status != UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY) {
            OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
            String imageName = item.url;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("token", UserManager.getInstance().getTokenString());
            jsonObject.addProperty("file_class_id", photoType);
            jsonObject.addProperty("file_path", imageName);
            jsonObject.addProperty("work_id", work_id);
            jsonObject.addProperty("type", "1");
            jsonObject.addProperty("file_type", "1");
            jsonObject.addProperty("file_id", imageName.substring(imageName.lastIndexOf("/") + 1, imageName.lastIndexOf(".")));
            Logger.i("jsonObject11", item.path.substring(item.path.lastIndexOf("/") + 1, item.path.lastIndexOf(".")));
            Logger.i("testService", "1," + item.path);


            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // these status changes happen on a different thread from the upload callbacks.
            ApplicationInfoRepositiory.getInstance().addImageAndVideo(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {


                            try {

                                ArrayList<UploadItemEntity> selImageList = hashMap.get(photoType);
                                String resultInfo = value.toString();
                                JSONObject jsonObject1 = new JSONObject(resultInfo);
                                String files_path_image = jsonObject1.getString("file_path");
                                String id = jsonObject1.getString("id");
                                for (int i = 0; i < selImageList.size(); i++) {
                                    Log.i("why", "" + selImageList.get(i).name);
                                    if (selImageList.get(i).url.equals(files_path_image)) {
                                        selImageList.get(i).status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                                        selImageList.get(i).id = id;
                                        Handler handler = getHandler(photoType);
                                        if (handler != null) handler.sendEmptyMessage(5);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            ArrayList<UploadItemEntity> selImageList = hashMap.get(photoType);
                            for (int i = 0; i < selImageList.size(); i++) {
                                if (selImageList.get(i).name.equals(item.name)) {
                                    selImageList.get(i).status = UploadItemEntity.STATUS_PHOTO_FAIL_MYCOMPILY;
                                    Handler handler = getHandler(photoType);
                                    if (handler != null) handler.sendEmptyMessage(4);
                                }
                            }

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ArrayList<UploadItemEntity> selImageList = hashMap.get(photoType);
                            for (int i = 0; i < selImageList.size(); i++) {
                                if (selImageList.get(i).name.equals(item.name)) {
                                    selImageList.get(i).status = UploadItemEntity.STATUS_PHOTO_FAIL_MYCOMPILY;
                                    Handler handler = getHandler(photoType);
                                    if (handler != null) handler.sendEmptyMessage(4);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

    }

    /**
     * Registers an uploaded video with its cover, with no status check. type is "3" for category
     * "8" and "2" otherwise; file_type is "2". file_id comes from videoUrl (".../v/99.mp4" gives
     * "99"), and cover_image is the cover url saved in uploadVideoFace.
     */
    public void upVedioData(final UploadItemEntity mVedioItem, final String vedioType) {
        OSSParamsManager.getOSSParams(ApiServiceHelp.VIDEO_URL);
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        final String videoName = mVedioItem.videoUrl;
        final String imageName = mVedioItem.url;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserManager.getInstance().getTokenString());
        jsonObject.addProperty("file_class_id", vedioType);
        jsonObject.addProperty("file_path", videoName);
        jsonObject.addProperty("work_id", work_id);
        if (vedioType.equals("8")) {
            jsonObject.addProperty("type", "3");
        } else {
            jsonObject.addProperty("type", "2");
        }

        jsonObject.addProperty("file_type", "2");
        jsonObject.addProperty("file_id", videoName.substring(videoName.lastIndexOf("/") + 1, videoName.lastIndexOf(".")));
        jsonObject.addProperty("cover_image", imageName);
        Logger.i("jsonObject", vedioType);

        ApplicationInfoRepositiory.getInstance().addImageAndVideo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {

                        try {

                            String resultInfo = value.toString();
                            JSONObject jsonObject1 = new JSONObject(resultInfo);
                            jsonObject1.getString("file_id");
                            String files_path_vedio = jsonObject1.getString("file_path");
                            String id = jsonObject1.getString("id");
                            ArrayList<UploadItemEntity> vedioItems = vedioList.get(vedioType);
                            for (int i = 0; i < vedioItems.size(); i++) {
                                Log.i("success", "" + vedioItems.get(i).videoUrl);
                                Log.i("success1", files_path_vedio);
                                if (!TextUtils.isEmpty(vedioItems.get(i).videoUrl) && vedioItems.get(i).videoUrl.equals(files_path_vedio) && !TextUtils.isEmpty(vedioItems.get(i).name)) {
                                    vedioItems.get(i).status = UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY;
                                    vedioItems.get(i).id = id;
                                    Message msg = Message.obtain();
                                    msg.what = 3;
                                    Bundle data = new Bundle();
                                    data.putString("tag", vedioItems.get(i).name);
                                    msg.setData(data);
                                    Handler handler = getHandler(vedioType);
                                    if (handler != null) handler.sendMessage(msg);
                                    return;

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ArrayList<UploadItemEntity> vedioItems = vedioList.get(vedioType);
                        for (int i = 0; i < vedioItems.size(); i++) {
                            if (vedioItems.get(i).name.equals(mVedioItem.name)) {
                                vedioItems.get(i).status = UploadItemEntity.STATUS_VIDEO_FAIL_MYCOMPILY;
                                Message msgFail = Message.obtain();
                                msgFail.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", mVedioItem.name);
                                msgFail.setData(data);
                                Handler handler = getHandler(vedioType);
                                if (handler != null) handler.sendMessage(msgFail);

                            }
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ArrayList<UploadItemEntity> vedioItems = vedioList.get(vedioType);
                        for (int i = 0; i < vedioItems.size(); i++) {
                            if (vedioItems.get(i).name.equals(mVedioItem.name)) {
                                vedioItems.get(i).status = UploadItemEntity.STATUS_VIDEO_FAIL_MYCOMPILY;
                                Message msgFail = Message.obtain();
                                msgFail.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", mVedioItem.name);
                                msgFail.setData(data);
                                Handler handler = getHandler(vedioType);
                                if (handler != null) handler.sendMessage(msgFail);

                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A plain Binder whose getService returns the outer instance, so it works only for clients in
     * the same process.
     */
    public final class LocalBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }
}
