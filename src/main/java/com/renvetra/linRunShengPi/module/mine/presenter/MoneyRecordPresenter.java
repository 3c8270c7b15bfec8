/*
 * Loads the user's withdrawal history ten records at a time for a paged list. A refresh resets the
 * page counter before the request, and the parsed WithdrawList goes to the view either as a new
 * first page or as an appended page. The counter advances only on success. Errors go to the
 * first-page or next-page error callback, chosen by the same isHead flag. Subscriptions are
 * tracked so unsubscribe can cancel them.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.WithdrawList;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyRecordContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MoneyRecordPresenter implements MoneyRecordContract.Presenter {
    private MoneyRecordContract.View mView;
    private Context mContext;
    /**
     * Next page to request, counted from 1; a refresh sets it back to 1 and each successful
     * response adds one.
     */
    int page = 1;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MoneyRecordPresenter(Context context, MoneyRecordContract.View view) {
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
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }

        // Page and size are sent as strings. Example: a refresh sends page "1" and success moves
        // page to 2, so the next load-more sends "2" and then moves it to 3.
        SettingRepositiory.getInstance().withdrawList(
                UserManager.getInstance().getTokenString(),
                page + "",
                "10")
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "withdrawList:" + value.toString(), 4000);
                        WithdrawList bean = new Gson().fromJson(value.toString(),
                                new TypeToken<WithdrawList>() {
                                }.getType());
                            // isHead is the value captured from this call, so each response is
                            // routed by the flag of the request that produced it.
                            if (isHead) {
                                mView.firstPageData(bean);
                            } else {
                                mView.addOrderPageData(bean);
                            }
                            // page advances on any success, including an empty page; the failure
                            // paths leave it alone, so a retry asks for the same page again.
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
