/*
 * Fetches the result of one quick order by its id and hands the parsed OrderRequest to the view.
 * getQuickOrderResult shows a loading indicator, runs the request on an IO thread and reports on
 * the main thread, decoding the whole response body with Gson. Failures and thrown errors both
 * hide the indicator and go to getQuickOrderResultError; for thrown errors, ExceptionEngine first
 * turns the Throwable into a code and message. Subscriptions are held in a CompositeDisposable
 * until unsubscribe clears it.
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
import com.renvetra.linRunShengPi.module.quicklyorder.constract.OrderRequestContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderRequest;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单请求
 */
public class OrderRequestPresenter implements OrderRequestContract.Presenter {

    private Context mContext;
    private OrderRequestContract.View mView;
    /**
     * Holds every request subscription so unsubscribe can dispose them together; clear leaves the
     * container usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public OrderRequestPresenter(Context context, OrderRequestContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getQuickOrderResult(String orderId) {
        // Shown before subscribing; onFailed, onError and onComplete each hide it.
        mView.showLoadingIndicator();
        OrderQuickRepositiory.getInstance().getQuickOrderResult(UserManager.getInstance().getTokenString(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets unsubscribe cancel this request if the
                        // view leaves before it finishes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            Gson gson = new Gson();
                            // A parse failure is logged and reported to the view as an error;
                            // onComplete hides the indicator.
                            OrderRequest orderRequest = gson.fromJson(value.toString(), OrderRequest.class);
                            // The view is called without an isActive check, unlike the history
                            // presenter.
                            mView.getQuickOrderResultSuccess(orderRequest);
                        } catch (Exception e) {
                            Log.i("1234599", e.toString());
                            e.printStackTrace();
                            // Parse exceptions go through the same ExceptionEngine mapping as
                            // network errors, so the view sees one error shape.
                            ApiException error = ExceptionEngine.handleException(e);
                            mView.getQuickOrderResultError(error.code, error.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        // The code and message arrive already separated by HttpObserver, so no
                        // mapping is needed here.
                        mView.getQuickOrderResultError(code,msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345", e.toString());
                        mView.hideLoadingIndicator();
                        ApiException error = ExceptionEngine.handleException(e);
                        mView.getQuickOrderResultError(error.code, error.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }
}
