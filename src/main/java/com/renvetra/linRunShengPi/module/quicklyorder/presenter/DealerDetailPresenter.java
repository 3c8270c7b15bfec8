/*
 * Loads one dealer's details by carShopId and hands a parsed CarShopInfo to a DealerDetailContract
 * view. setDealerConstractData shows the loading indicator and sends the request with the current
 * token on an RxJava IO thread. Callbacks arrive on the main thread, and the success, failure,
 * error and completion callbacks each hide the indicator. The subscription is kept in a
 * CompositeDisposable so that unsubscribe() can dispose it when the view goes away.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.DealerDetailContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DealerDetailPresenter implements DealerDetailContract.Presenter {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Context mContext;

    private DealerDetailContract.View mView;

    /**
     * Registers with the view during construction.
     */
    public DealerDetailPresenter(Context context, DealerDetailContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setDealerConstractData(String carShopId) {

        mView.showLoadingIndicator();
        OrderQuickRepositiory.getInstance().getCarShopInfo(UserManager.getInstance().getTokenString(),carShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345","ok");
                        // Logs the whole raw response before parsing.
                        Log.i("12345",value.toString());
                        mView.hideLoadingIndicator();
                        // If parsing into CarShopInfo fails, the exception is logged and the
                        // view gets an error call built by ExceptionEngine.
                        try {
                            CarShopInfo carShopInfo = new Gson().fromJson(value.toString(), CarShopInfo.class);
                            mView.setDealerConstractSuccess(carShopInfo);
                        } catch (Exception e) {
                            Log.i("12345",e.toString());
                            e.printStackTrace();
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.setDealerConstractError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        // Server-side failures reach the view unchanged, with the code and message
                        // that HttpObserver passed in.
                        mView.setDealerConstractError(code, msg);
                        Log.i("12345","err");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345",e.toString());
                        mView.hideLoadingIndicator();
                        // Transport and other errors are mapped by ExceptionEngine onto the same
                        // error callback, so the view handles both kinds alike.
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.setDealerConstractError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator once more after success, so the view may see two
                        // hide calls.
                        mView.hideLoadingIndicator();
                    }
                });

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }
}
