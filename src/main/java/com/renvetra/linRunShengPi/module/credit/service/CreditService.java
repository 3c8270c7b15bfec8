/*
 * Uploads photos for lists of GuarantorBean on a pool of worker threads and reports each step to a
 * Handler as a Message. A client binds, gets this instance through CreditBinder, and registers a
 * bean list with setHashMap and a Handler with setHandler under the same photoType key. Each
 * upload variant later looks both up by that key, finds the first bean whose getId equals viewTag,
 * and writes progress, status and URL into the slot chosen by photoModel. Progress events from
 * every upload share one throttle clock, mLastTime, guarded by mSyncObj. In upload and upload2,
 * finished identity photos trigger getData, which sends the stored URLs to
 * CreditInfoRepositiory.checkIdentity and reports the parsed name and id on the main thread. Codes
 * sent: what 0 progress, 1 uploaded, 2 failed, 3 cancelled, 6 identity check started, 4 identity
 * read, 5 identity check failed.
 */
package com.renvetra.linRunShengPi.module.credit.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.oss.OSSHelper;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditService extends Service {

    /**
     * Created in onCreate with nine threads, so at most nine upload runnables run at once and
     * later ones wait in the pool's queue. It is shut down in onDestroy.
     */
    private ExecutorService mExecutorService;
    /**
     * Handlers keyed by the same string that the upload methods receive as photoType. The
     * synchronized wrapper lets the UI thread and the callbacks read and write it concurrently. It
     * is set at its declaration, so it is never null.
     */
    private Map<String, Handler> mHandlers = Collections.synchronizedMap(new HashMap<>());
    /**
     * Lock for the progress throttle. Every onProgress in the three upload variants holds it while
     * it reads and writes mLastTime and the bean's progress fields.
     */
    private Object mSyncObj = new Object();
    /**
     * Time in milliseconds of the last progress message sent by any upload. It starts at 0, so the
     * first progress event after the service starts always passes the 10 ms check.
     */
    private long mLastTime;
    /**
     * Bean lists keyed by photoType. It is assigned in onCreate, so it is null before then.
     * setHashMap and getList lock on this map, but the lists inside it are the callers' own
     * objects, and the upload callbacks change their beans in place.
     */
    HashMap<String, ArrayList<GuarantorBean>> hashMap;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ContentService", "onCreate");
        hashMap = new HashMap<>();

        mExecutorService = Executors.newFixedThreadPool(9);
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued and running uploads finish but rejects new tasks. An upload call
        // made after this fails in execute with RejectedExecutionException.
        mExecutorService.shutdown();
        super.onDestroy();
    }


    /**
     * Sends whatever photoOneUrl and photoTwoUrl hold at call time to the identity check. The
     * callbacks are observed on the main thread, so the bean update and the Handler messages below
     * happen there.
     */
    public void getData(GuarantorBean item, String photoType) {
        String strFor = item.photoOneUrl;
        Logger.i("checkIdentitystrFor", strFor);
        String strBack = item.photoTwoUrl;
        Logger.i("checkIdentitystrBack", strBack);
        CreditInfoRepositiory.getInstance().checkIdentity(strFor, strBack)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.i("checkIdentityonSuccess", value.toString());
                        try {
                            // The response must be a JSON object whose "front" value is itself
                            // JSON text holding "name" and "id". If any of these is missing,
                            // getString throws and is caught below, and then what = 5 is sent as
                            // for a failed check.
                            JSONObject jsonObject = new JSONObject(value.toString());
                            String front = jsonObject.getString("front");
                            JSONObject jsonObject2 = new JSONObject(front.toString());
                            String name = jsonObject2.getString("name");
                            String id = jsonObject2.getString("id");
                            // The bean is changed before the message is sent, so a receiver that
                            // reads the bean list when it handles what = 4 already sees the new id
                            // and name.
                            item.setmID(id);
                            item.setName(name);
                            Message msg = Message.obtain();
                            msg.what = 4;
                            Bundle data = new Bundle();
                            // tag is the bean's getId, the same value the uploads receive as
                            // viewTag, so the receiver can match this result to the row it belongs
                            // to.
                            data.putString("tag", item.getId());
                            data.putString("name", name);
                            data.putString("id", id);
                            msg.setData(data);
                            // The Handler is looked up by photoType only when the result arrives.
                            // If none is registered under that key, for example after
                            // clearHandler, the result is not delivered.
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The code 0 and the exception text only reach the log inside
                            // onFailed. The Handler gets the same fixed message text as for a
                            // failed request.
                            onFailed(0, e.toString());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Reached from HttpObserver and from the catch above. Both paths send what
                        // = 5 with the bean's tag and a fixed message text under the key "msg".
                        Logger.i("checkIdentityonFailed", msg);
                        Message msgFailed = Message.obtain();
                        msgFailed.what = 5;
                        Bundle data = new Bundle();
                        data.putString("tag", item.getId());
                        data.putString("msg", "身份证识别失败");
                        msgFailed.setData(data);
                        Handler handler = getHandler(photoType);
                        if (handler != null) {
                            handler.sendMessage(msgFailed);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error produces the same what = 5 message as onFailed. The
                        // receiver therefore cannot tell a transport error from a parse or service
                        // failure; only the log differs.
                        Logger.i("checkIdentityonFailed", e);
                        Message msgFailed = Message.obtain();
                        msgFailed.what = 5;
                        Bundle data = new Bundle();
                        data.putString("tag", item.getId());
                        data.putString("msg", "身份证识别失败");
                        msgFailed.setData(data);
                        Handler handler = getHandler(photoType);
                        if (handler != null) {
                            handler.sendMessage(msgFailed);
                        }
                        Logger.i("checkIdentityonError", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder. Its getService returns this service object itself, so the
        // client calls the public methods directly. That only works when the client runs in the
        // same process.
        return new CreditBinder();
    }

    public final class CreditBinder extends Binder {
        public CreditService getService() {
            return CreditService.this;
        }
    }

    /**
     * Returns the live map, not a copy. Changes made through it bypass the lock that setHashMap
     * and getList take.
     */
    public HashMap<String, ArrayList<GuarantorBean>> getHashMap() {
        return hashMap;
    }


    /**
     * A second call with the same opFlag replaces the earlier Handler. opFlag must equal the
     * photoType later passed to the upload methods, because every callback looks the Handler up by
     * that key.
     */
    public void setHandler(String opFlag, Handler handler) {
        mHandlers.put(opFlag, handler);
    }

    public void clearHandler() {
        // Removes every Handler. Uploads and identity checks still in flight then find none, and
        // their messages are not delivered. The null check cannot fail, since the map is created
        // at its declaration.
        if (mHandlers != null) mHandlers.clear();
    }

    /**
     * Stores the list by reference and replaces any list already under photoType. Register the
     * list before starting an upload with that photoType, because every callback calls size() on
     * the list that getList returns.
     */
    public void setHashMap(ArrayList<GuarantorBean> selImageList, String photoType) {
        synchronized (hashMap) {
            hashMap.put(photoType, selImageList);
        }
    }

    private ArrayList<GuarantorBean> getList(String photoType) {
        synchronized (hashMap) {
            // Returns null for a photoType that was never registered.
            return hashMap.get(photoType);
        }
    }

    public Handler getHandler(String opFlag) {
        return mHandlers.get(opFlag);
    }


    /**
     * Uploads one photo for the bean whose id equals viewTag, into slot photoModel (1 to 5; progress
     * is kept for slots 1 to 4).
     */
    public void upload(final File file, final String viewTag, final String photoType, String photoName, final int photoModel) {
        // The object key is photoName plus the file's extension, taken from the last dot of the
        // absolute path with the dot kept. For example, photoName "abc" and "/sdcard/DCIM/p.jpg"
        // give "abc.jpg". The path needs a dot: lastIndexOf returns -1 otherwise, and
        // substring(-1) throws before anything is queued.
        String partOfobjectKey = photoName + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));

        // Hands the upload to the pool so the caller returns at once. The callbacks reach the UI
        // only through Handler messages, which run on each Handler's own thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // All three upload variants send to ApiServiceHelp.IMAGE_URL. They differ only in
                // which slots their callbacks update and whether an identity check follows.
                OSSHelper.getInstance(CreditService.this).uploadFile( ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // The list is fetched before mSyncObj is taken. It must not be null, since
                        // size() is called on it below.
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        GuarantorBean item;
                        // The lock covers mLastTime and the progress fields while several uploads
                        // run in parallel on the pool. The success, failure and cancel callbacks
                        // below do not take it.
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            // The throttle is shared by all uploads. An event passes if more than
                            // 10 ms have passed since any upload last sent progress, and the final
                            // event (currentSize == totalSize) always passes. Example: with the
                            // last send at t=1000, events at 1005 and 1012 lead to the first being
                            // dropped and the second sent.
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                // Float math avoids integer division. 512 of 2048 bytes gives 0.25
                                // * 100 = 25. The cast truncates, so 2047 of 2048 shows 99, and
                                // only the final event reaches 100.
                                int progress = (int)(1.0f * currentSize / totalSize * 100);
                                Logger.i("onProgress", "" + progress);
                                // Only the first bean whose getId equals viewTag is updated; the
                                // break skips any later bean with the same id.
                                for (int i = 0; i < datas.size(); i++) {
                                    item = datas.get(i);
                                    Log.i("777788", item.getId());
                                    Log.i("7777881", viewTag);
                                    if (item.getId().equals(viewTag)) {
                                        // Slot five and any other photoModel fall through this
                                        // switch, yet the bean still counts as found. A progress
                                        // message is then sent although no progress field was
                                        // stored.
                                        switch (photoModel) {
                                            case GuarantorBean.FIRST:
                                                item.progress_one = progress;
                                                break;
                                            case GuarantorBean.SECOND:
                                                item.progress_two = progress;
                                                break;
                                            case GuarantorBean.THREE:
                                                item.progress_three = progress;
                                                break;
                                            case GuarantorBean.FOUR:
                                                item.progress_four = progress;
                                                break;
                                        }
                                        isHave = true;
                                        break;
                                    }
                                }
                                // With no matching bean, nothing is sent and mLastTime stays as it
                                // was, so the next event is not held back by this one.
                                if (!isHave)
                                    return;
                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                data.putInt("photoModel", photoModel);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                                // The clock moves only after a send, so dropped events never push
                                // the next 10 ms window out.
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        List<GuarantorBean> datas = getList(photoType);
                        // item keeps pointing at the matched bean after the loop. It is read below
                        // only when isHave is true, so its null start value is never dereferenced.
                        GuarantorBean item = null;
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        // A success sets the slot's status to
                                        // STATUS_PHOTO_FINSH_ALI and its progress to 100, and
                                        // stores the returned url. Slot five gets status and URL
                                        // but keeps its progress.
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_one = 100;
                                        item.photoOneUrl = url;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_two = 100;
                                        item.photoTwoUrl = url;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_three = 100;
                                        item.photoThreeUrl = url;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_four = 100;
                                        item.photoFourUrl = url;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.photoFiveUrl = url;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            // what = 1 goes out before the identity check, so the receiver sees
                            // the slot as done before it sees what = 6.
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            // The check needs both slots one and two finished, and whichever slot
                            // succeeds second triggers it. If the front succeeds while the back is
                            // pending, only what = 1 is sent. When the back then succeeds, both
                            // statuses match and the check runs. Uploading either slot again later
                            // runs the check again.
                            if ((photoModel == GuarantorBean.FIRST || photoModel == GuarantorBean.SECOND) && item.status_one == GuarantorBean.STATUS_PHOTO_FINSH_ALI && item.status_two == GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                                Message msgTengXun = Message.obtain();
                                // what = 6 tells the receiver the check has begun. Its result
                                // arrives later from getData as what = 4 or 5.
                                msgTengXun.what = 6;
                                Bundle dataTengXun = new Bundle();
                                dataTengXun.putString("tag", viewTag);
                                dataTengXun.putInt("photoModel", photoModel);
                                msgTengXun.setData(dataTengXun);
                                Handler handlerTengXun = getHandler(photoType);
                                if (handlerTengXun != null) {
                                    handlerTengXun.sendMessage(msgTengXun);
                                }
                                // By now both photoOneUrl and photoTwoUrl hold URLs returned by
                                // successful uploads, and getData sends them to the check.
                                getData(item, photoType);
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        // Marks the matched slot with STATUS_PHOTO_FAIL_ALI. Its progress and URL
                        // fields keep their earlier values.
                        Logger.i("onFailure", "XXXXXXX---1");
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag) && item.getId().equals(viewTag)) {
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            // The failure message carries the tag and the photoModel, so the
                            // receiver can find the failed slot of that bean.
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            data.putInt("photoModel", photoModel);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Sets the same failed status as onFailure but sends what = 3. Only the
                        // message code tells a cancel from a failure.
                        Logger.i("onCancel", "XXXXXXX--2");
                        boolean isHave = false;
                        List<GuarantorBean> datas = getList(photoType);
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Same flow and throttle as upload, except that its callbacks handle only slots one to four
     * and a success in slot one alone starts the identity check.
     */
    public void upload2(final File file, final String viewTag, final String photoType, String photoName, final int photoModel) {
        String partOfobjectKey = photoName + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(CreditService.this).uploadFile( ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        GuarantorBean item;
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            // This clock and lock are the same ones the other two variants use.
                            // Progress from upload, upload2 and upload1 therefore competes for one
                            // 10 ms window.
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                int progress = (int)(1.0f * currentSize / totalSize * 100);
                                Logger.i("onProgress", "" + progress);
                                for (int i = 0; i < datas.size(); i++) {
                                    item = datas.get(i);
                                    Log.i("777788", item.getId());
                                    Log.i("7777881", viewTag);
                                    if (item.getId().equals(viewTag)) {
                                        switch (photoModel) {
                                            case GuarantorBean.FIRST:
                                                item.progress_one = progress;
                                                break;
                                            case GuarantorBean.SECOND:
                                                item.progress_two = progress;
                                                break;
                                            case GuarantorBean.THREE:
                                                item.progress_three = progress;
                                                break;
                                            case GuarantorBean.FOUR:
                                                item.progress_four = progress;
                                                break;
                                        }
                                        isHave = true;
                                        break;
                                    }
                                }
                                if (!isHave)
                                    return;
                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                data.putInt("photoModel", photoModel);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        List<GuarantorBean> datas = getList(photoType);
                        GuarantorBean item = null;
                        boolean isHave = false;
                        Log.i("88888", url);
                        for (int i = 0; i < datas.size(); i++) {
                            item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                // Only slots one to four are written here. A matching bean with
                                // any other photoModel still sets isHave, so what = 1 is sent with
                                // no field changed.
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_one = 100;
                                        item.photoOneUrl = url;
                                        Log.i("88888", url);
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_two = 100;
                                        item.photoTwoUrl = url;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_three = 100;
                                        item.photoThreeUrl = url;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_four = 100;
                                        item.photoFourUrl = url;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            // Here slot one alone gates the check, and status_one was just set in
                            // that case. Every slot-one success therefore sends what = 6 and calls
                            // getData, passing photoTwoUrl as it stands at that moment.
                            if (photoModel == GuarantorBean.FIRST && item.status_one == GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                                Message msgTengXun = Message.obtain();
                                msgTengXun.what = 6;
                                Bundle dataTengXun = new Bundle();
                                dataTengXun.putString("tag", viewTag);
                                dataTengXun.putInt("photoModel", photoModel);
                                msgTengXun.setData(dataTengXun);
                                Handler handlerTengXun = getHandler(photoType);
                                if (handlerTengXun != null) {
                                    handlerTengXun.sendMessage(msgTengXun);
                                }
                                getData(item, photoType);
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        Logger.i("onFailure", "XXXXXXX---1");
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag) && item.getId().equals(viewTag)) {
                                // Slots one to four only. A matching bean with another photoModel
                                // still causes what = 2 to be sent.
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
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
                            data.putInt("photoModel", photoModel);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Logger.i("onCancel", "XXXXXXX--2");
                        boolean isHave = false;
                        List<GuarantorBean> datas = getList(photoType);
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                // Cancel mirrors onFailure over the same four slots and differs
                                // only in sending what = 3.
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow and throttle as upload, except that every callback handles all five slots,
     * progress_five included, and no identity check follows a success.
     */
    public void upload1(final File file, final String viewTag, final String photoType, String photoName, final int photoModel) {
        String partOfobjectKey = photoName + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance(CreditService.this).uploadFile( ApiServiceHelp.IMAGE_URL, partOfobjectKey, file, new OSSHelper.Callback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        GuarantorBean item;
                        synchronized (mSyncObj) {
                            long curTime = System.currentTimeMillis();
                            if (curTime - mLastTime > 10 || currentSize == totalSize) {
                                int progress = (int)(1.0f * currentSize / totalSize * 100);
                                Logger.i("onProgress", "" + progress);
                                for (int i = 0; i < datas.size(); i++) {
                                    item = datas.get(i);
                                    Log.i("777788", item.getId());
                                    Log.i("7777881", viewTag);
                                    if (item.getId().equals(viewTag)) {
                                        switch (photoModel) {
                                            case GuarantorBean.FIRST:
                                                item.progress_one = progress;
                                                break;
                                            case GuarantorBean.SECOND:
                                                item.progress_two = progress;
                                                break;
                                            case GuarantorBean.THREE:
                                                item.progress_three = progress;
                                                break;
                                            case GuarantorBean.FOUR:
                                                item.progress_four = progress;
                                                break;
                                            // Of the three variants, only this one stores progress
                                            // for slot five.
                                            case GuarantorBean.FIVE:
                                                item.progress_five = progress;
                                                break;
                                        }
                                        isHave = true;
                                        break;
                                    }
                                }
                                if (!isHave)
                                    return;
                                Message msg = Message.obtain();
                                msg.what = 0;
                                Bundle data = new Bundle();
                                data.putString("tag", viewTag);
                                data.putInt("progress", progress);
                                data.putInt("photoModel", photoModel);
                                msg.setData(data);
                                Handler handler = getHandler(photoType);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                                mLastTime = curTime;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        List<GuarantorBean> datas = getList(photoType);
                        // No bean is kept after the loop, because nothing after it needs one.
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_one = 100;
                                        item.photoOneUrl = url;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_two = 100;
                                        item.photoTwoUrl = url;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_three = 100;
                                        item.photoThreeUrl = url;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_four = 100;
                                        item.photoFourUrl = url;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FINSH_ALI;
                                        item.progress_five = 100;
                                        item.photoFiveUrl = url;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        // The success path ends with what = 1. getData is never called from this
                        // variant, so uploads here never produce what = 4, 5 or 6.
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        Logger.i("onFailure", "XXXXXXX---1");
                        List<GuarantorBean> datas = getList(photoType);
                        boolean isHave = false;
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag) && item.getId().equals(viewTag)) {
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        // what = 2 is sent for any slot of a matched bean. With no match, nothing
                        // is sent and no status changes.
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            msg.setData(data);
                            data.putInt("photoModel", photoModel);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Logger.i("onCancel", "XXXXXXX--2");
                        boolean isHave = false;
                        List<GuarantorBean> datas = getList(photoType);
                        for (int i = 0; i < datas.size(); i++) {
                            GuarantorBean item = datas.get(i);
                            if (item.getId().equals(viewTag)) {
                                // Cancel covers slot five here as well, as it does in upload.
                                switch (photoModel) {
                                    case GuarantorBean.FIRST:
                                        item.status_one = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.SECOND:
                                        item.status_two = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.THREE:
                                        item.status_three = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FOUR:
                                        item.status_four = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                    case GuarantorBean.FIVE:
                                        item.status_five = GuarantorBean.STATUS_PHOTO_FAIL_ALI;
                                        break;
                                }
                                isHave = true;
                                break;
                            }
                        }
                        // The Handler is looked up only now, so a Handler registered after the
                        // upload started still receives the cancel message.
                        if (isHave) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            Bundle data = new Bundle();
                            data.putString("tag", viewTag);
                            data.putInt("photoModel", photoModel);
                            msg.setData(data);
                            Handler handler = getHandler(photoType);
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        });
    }

}
