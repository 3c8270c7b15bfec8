/*
 * Fetches the bank configuration from SettingRepositiory on an IO thread, parses the JSON into a
 * BankListBean on the main thread and hands it to the view either as a fresh first page or as an
 * appended page. Both failure paths, a failed response and a thrown error, are routed the same way
 * by isHead. Every subscription is collected in mCompositeDisposable so that unsubscribe() can
 * drop them together when the screen closes.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.model.entity.raw.BankListBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.contract.BankListContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BankListPresenter implements BankListContract.Presenter {

    //Context 上下文
    private Context mContext;
    //View 视图，用于更新视图
    private BankListContract.View mView;
    /**
     * Collects every request subscription made by this presenter; clear() disposes them all but
     * leaves the container usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BankListPresenter(Context context, BankListContract.View mView) {
        this.mContext = context;
        this.mView = mView;
        // Registers this presenter with the view during construction, so the view holds its
        // presenter as soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        //Activity关闭的时候取消订阅，防止内存泄漏
        mCompositeDisposable.clear();
    }


    /**
     * Starts at 1, is set back to 1 whenever a head load begins and grows by one after each
     * successful response.
     */
    int page=1;

    @Override
    public void getListData(Boolean isHead,Boolean isFirst) {
        //根据条件获取数据列表
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        SettingRepositiory.getInstance().getBankConfig2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData","test_getBankConfig2:"+value.toString(), 4000);
                        // Turns the element back into JSON text and parses that text again into a
                        // BankListBean.
                        BankListBean confirmPraiseManageBean = new Gson().fromJson(value.toString(),new TypeToken<BankListBean >(){}.getType());

                        Logger.showLogCompletion("getListData","test_BankListBean:"+confirmPraiseManageBean.toString(), 4000);

                        // isHead is captured from the call that started this request, so even a
                        // late response goes to the first-page or append path it was issued for.
                        if (isHead)
                            mView.firstPageData(confirmPraiseManageBean);
                        else
                            mView.addOrderPageData(confirmPraiseManageBean);
                        page++;
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (isHead)
                            mView.firstPageDataError(code,msg);
                        else
                            mView.showOrderPageError(code, msg);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps the thrown error to a code and message, so the view receives the
                        // same kind of pair as in onFailed.
                        ApiException apiException = ExceptionEngine.handleException(e);
                        if (isHead)
                            mView.firstPageDataError(apiException.code, apiException.msg);
                        else
                            mView.showOrderPageError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
