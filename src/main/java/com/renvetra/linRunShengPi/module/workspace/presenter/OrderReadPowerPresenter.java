/*
 * Requests the current user's order read permissions and hands them to a view as a ReadPower
 * object. getorderReadPower shows a loading indicator. It then calls the repository with the
 * user's token off the main thread and parses the whole response body on the main thread. The
 * indicator is hidden on failure, on error and on completion. The subscription is kept in a
 * CompositeDisposable so that unsubscribe() can cancel it.
 */
package com.renvetra.linRunShengPi.module.workspace.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.ReadPower;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.WorkTabRepositiory;
import com.renvetra.linRunShengPi.module.workspace.contract.OrderReadPowerContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderReadPowerPresenter implements OrderReadPowerContract.Presenter {
    /**
     * Holds the pending request's subscription. clear() disposes it and leaves the container
     * reusable for a later getorderReadPower call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private OrderReadPowerContract.View mView;
    private String mType;

    /**
     * The view gets this presenter right away through setPresenter, before any request is made.
     */
    public OrderReadPowerPresenter(Context context, OrderReadPowerContract.View view) {

        mContext = context;
        mView = view;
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
     * 我的订单权限
     */
    @Override
    public void getorderReadPower() {
        // The indicator is shown before the request starts. Each terminal path below (onFailed,
        // onError, onComplete) hides it again.
        mView.showLoadingIndicator();
        WorkTabRepositiory.getInstance().getOrderReadPower(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Logs the raw response body at info level before parsing it.
                        Log.i("9999", value.toString());
                        try {
                            // The whole response body is parsed as ReadPower. Any exception, Gson
                            // parse errors included, is logged and reported to the view as an
                            // error; onComplete still hides the indicator.
                            ReadPower readPower = new Gson().fromJson(value.toString(), ReadPower.class);
                            // The view is told of success only after the whole body has parsed. A
                            // parse failure falls into the catch block instead.
                            mView.getorderReadPowerSuccess(readPower);

                        } catch (Exception e) {
                            e.printStackTrace();
                        Log.i("9999", e.toString());
                            // Parse failures are mapped through ExceptionEngine, just like
                            // transport errors in onError, so the view gets one kind of error
                            // callback.
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.getorderReadPowerError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Log.i("9999", msg);
                        // A failed response ends the request here, so the indicator is hidden
                        // before the error is reported.
                        mView.hideLoadingIndicator();
                        mView.getorderReadPowerError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets unsubscribe() dispose this request
                        // while it is still running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden first, so it is never left showing after a
                        // transport error.
                        mView.hideLoadingIndicator();
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.getorderReadPowerError(ex.code, ex.msg);
                        Log.i("9999", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }
}
