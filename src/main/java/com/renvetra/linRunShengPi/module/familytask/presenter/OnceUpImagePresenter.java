/*
 * Uploads and deletes photos attached to a work order and reports the outcome back to a view.
 * upImage turns a list of upload items into a JSON body through getBody, and deletImage wraps an
 * image array it is given. Each posts its body through the repository on an IO thread and answers
 * on the main thread. A success calls the view back, a failure message is shown as a toast, and
 * the loading indicator is hidden when the request completes or errors. All subscriptions share
 * one container, which unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.contract.OnceUpImageContract;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnceUpImagePresenter implements OnceUpImageContract.Presenter {
    private Context mContext;
    private OnceUpImageContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public OnceUpImagePresenter(Context context, OnceUpImageContract.View view) {
        this.mContext = context;
        this.mView = view;
        // The view is wired to this presenter as soon as the presenter exists.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear(); //切断所有Disposables
    }

    @Override
    public void upImage(boolean showLoadingIndicator, String workID, ArrayList<UploadItemEntity> list, String photoType) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        JSONObject mJSONObject = getBody(workID, list, photoType);
        Observable<ResponseResult<JsonElement>> listdata = ApplicationInfoRepositiory.getInstance().addImage(mJSONObject);
        listdata
                .subscribeOn(Schedulers.io())//被观察着在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程中接受处理
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.notifyTagList(list);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Upload failures only show the server message here; the indicator is
                        // hidden in onComplete or onError.
                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike deletImage, an upload error hides the indicator without showing
                        // any message.
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void deletImage(boolean showLoadingIndicator, String work_id, JSONArray imgs) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // The body has the same three keys as an upload: token, work_id and imgs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("work_id", work_id);
            jsonObject.put("imgs", imgs);
        } catch (JSONException e) {
            // If a put fails the exception is printed and the request is still sent with whatever
            // keys were set.
            e.printStackTrace();
        }
        Observable<ResponseResult<JsonElement>> listdata = ApplicationInfoRepositiory.getInstance().deletImage(jsonObject);
        listdata
                .subscribeOn(Schedulers.io())//被观察着在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程中接受处理
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.notifyDeletList();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        // Network or parse errors are turned into a readable message by
                        // ExceptionEngine before the toast.
                        Toast.makeText(BaseApplication.getInstance(), ex.msg, Toast.LENGTH_SHORT).show();
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    /**
     * Each list item becomes one entry in the imgs array, in list order, so an empty list sends an
     * empty array.
     */
    private JSONObject getBody(String workID, ArrayList<UploadItemEntity> list, String photoType) {
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        JSONArray jsonArray = new JSONArray();
        // An item with an empty tag is treated as an already uploaded image: its url is used and
        // operation is "0". An item with a tag uses its local path and operation "1". For example,
        // an item with tag "x" and path "/sd/a.png" gives file_path "/sd/a.png", file_id "a" and
        // operation "1".
        for (int i = 0; i < list.size(); i++) {
            JSONObject images = new JSONObject();
            String img_name;
            if (TextUtils.isEmpty(list.get(i).tag)) {//点击图片处为空，网络下载未有编辑的项
                img_name = list.get(i).url;
            } else {
                img_name = list.get(i).path;
            }
            try {
                if (!TextUtils.isEmpty(img_name)) {
                    images.put("file_path", img_name);
                    // file_id is the name between the last "/" and the last ".", e.g.
                    // ".../car/front_01.jpg" gives "front_01". If there is no "." after the last
                    // "/", file_id is the whole final segment.
                    int idStart = img_name.lastIndexOf("/") + 1;
                    int idEnd = img_name.lastIndexOf(".");
                    if (idEnd < idStart) {
                        idEnd = img_name.length();
                    }
                    images.put("file_id", img_name.substring(idStart, idEnd));
                } else {
                    // Items with no usable name are still sent, with an empty path and id, so the
                    // array length always matches the list.
                    images.put("file_path", "");
                    images.put("file_id", "");
                }
                // file_type is the constant "1" for every entry, and file_class_id carries the
                // caller's photoType.
                images.put("file_type", "1");
                if (TextUtils.isEmpty(list.get(i).tag)) {//点击图片处为空，网络下载未有编辑的项
                    images.put("operation", "0");
                } else {
                    images.put("operation", "1");
                }
                images.put("file_class_id", photoType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(images);
        }

        // The outer object pairs the current token and work id with the built array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("work_id", workID);
            jsonObject.put("imgs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
