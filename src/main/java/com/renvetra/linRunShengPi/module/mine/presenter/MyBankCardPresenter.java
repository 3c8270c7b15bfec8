/*
 * Loads the user's bank card list for the card management screen in a single request and hands the
 * parsed BankCardList to the view as a first page. getListData shows the loading state on the
 * first call, sends the request with the user token on the io scheduler and delivers on the main
 * thread. Server-reported failures and transport errors both end in firstPageDataError with a code
 * and message. The subscription is tracked so unsubscribe can cancel it.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.BankCardList;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.contract.MyBankCardContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyBankCardPresenter implements MyBankCardContract.Presenter {
    private MyBankCardContract.View mView;
    private Context mContext;
    int page = 1;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MyBankCardPresenter(Context context, MyBankCardContract.View view) {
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
        // page is reset, but the request below takes no page argument, so the whole card list is
        // fetched on every call.
        if (isHead) {
            page = 1;
        }
        SettingRepositiory.getInstance().bankCardList(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "bankCardList:" + value.toString(), 4000);
                        BankCardList bean = new Gson().fromJson(value.toString(),
                                new TypeToken<BankCardList>() {
                                }.getType());
                        // Logged after parsing, so this output shows the same object the view
                        // receives.
                        Logger.showLogCompletion("getListData", "bankCardListbean:" + bean.toString(), 4000);
                        // Every success goes to firstPageData whatever isHead was, so even a
                        // load-more call makes the view replace its list.
                        mView.firstPageData(bean);
                    }
                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.firstPageDataError(code, msg);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is mapped to an ApiException so the view receives the same
                        // code and message pair as in onFailed.
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.firstPageDataError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
