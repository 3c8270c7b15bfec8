/*
 * Loads the app's version history for the android platform, ten entries per page, for a paged
 * list. A refresh resets the page counter before the request, which is sent without any user
 * token. The reply is parsed as a JSON array of VersionUpBean and routed to the first-page or
 * append callback depending on isHead. Failures go to the matching error callback, and the counter
 * advances only on success. Subscriptions are tracked so unsubscribe can cancel them.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.model.entity.VersionUpBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.contract.VersionUpContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VersionUpPresenter implements VersionUpContract.Presenter {
    private VersionUpContract.View mView;
    private Context mContext;
    /**
     * Next page to request, counted from 1; it is reset by a refresh and advanced by each
     * successful response.
     */
    int page = 1;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public VersionUpPresenter(Context context, VersionUpContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * @Params isHead true:刷新数据 ,false:显示加载数据
     **/
    @Override
    public void getListData(Boolean isHead, Boolean isFirst) {
        // Both flags are Boolean objects and are unboxed, so passing null throws
        // NullPointerException.
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // Page, size "10" and platform "android" are the only arguments. Example: a refresh sends
        // "1" and success moves page to 2 for the next load-more.
        SettingRepositiory.getInstance().getVersionList(
                page + "",
                "10","android")
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", ""+value.toString(), 4000);
                        // The response must be a bare JSON array, not an object wrapping one. The
                        // anonymous TypeToken keeps the element type VersionUpBean, which Gson
                        // would otherwise not know for the ArrayList.
                        ArrayList<VersionUpBean> bList = new Gson().fromJson(value.toString(),
                                    new TypeToken<ArrayList<VersionUpBean>>() {
                                    }.getType());
                            if (isHead) {
                                mView.firstPageData(bList);
                            } else {
                                mView.addOrderPageData(bList);
                            }
                            // page advances after any success, including an empty list; the
                            // failure paths leave it, so a retry requests the same page.
                            page++;
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (isHead) {
                            mView.firstPageDataError(code, msg);
                        } else {
                            mView.showOrderPageError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is mapped to an ApiException and routed by isHead, just as
                        // in onFailed.
                        ApiException ex = ExceptionEngine.handleException(e);
                        if (isHead) {
                            mView.firstPageDataError(ex.code, ex.msg);
                        } else {
                            mView.showOrderPageError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


}
