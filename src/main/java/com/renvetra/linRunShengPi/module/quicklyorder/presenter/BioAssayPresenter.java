/*
 * Sends a PutForwardCustomerInfo record to the server and loads the saved record back, reporting
 * both to a BioassayContract view. Both calls use the current token, run the request on an RxJava
 * IO thread and call back on the main thread. Subscriptions are collected in a
 * CompositeDisposable. unsubscribe() clears it, which disposes pending requests so their callbacks
 * stop reaching the view.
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
import com.renvetra.linRunShengPi.module.quicklyorder.constract.BioassayContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.PutForwardCustomerInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BioAssayPresenter implements BioassayContract.Presenter {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Context mContext;

    private BioassayContract.View mView;

    /**
     * Registers with the view during construction.
     */
    public BioAssayPresenter(Context context, BioassayContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setPutForwardCustomerInfo(PutForwardCustomerInfo putForwardCustomerInfo) {
        // Shown before the request goes out; each callback below hides it.
        mView.showLoadingIndicator();

        OrderQuickRepositiory.getInstance().setPutForwardCustomerInfo(UserManager.getInstance().getTokenString(), putForwardCustomerInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345","ok");
                        // The indicator is hidden before the success handler runs, so it is gone
                        // even if that handler throws. Such a throw is logged and not passed on.
                        mView.hideLoadingIndicator();
                        try {
                            mView.setPutForwardCustomerInfoSuccess();
                        } catch (Exception e) {
                            Log.i("12345",e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        mView.setPutForwardCustomerInfoError(code, msg);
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
                        // ExceptionEngine turns any throwable into the code and message passed to
                        // the view.
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.setPutForwardCustomerInfoError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }

    @Override
    public void getPutForwardCustomerInfo() {
        OrderQuickRepositiory.getInstance().getPutForwardCustomerInfo(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345","ok");
                        mView.hideLoadingIndicator();
                        try {
                            // If Gson cannot map the response to PutForwardCustomerInfo, the view
                            // gets code 0 and a fixed message. The submit path's onError instead
                            // takes its code and message from ExceptionEngine.
                            PutForwardCustomerInfo putForwardCustomerInfo = new Gson().fromJson(value.toString(), PutForwardCustomerInfo.class);
                            mView.getPutForwardCustomerInfoSuccess(putForwardCustomerInfo);
                        } catch (Exception e) {
                            Log.i("12345",e.toString());
                            e.printStackTrace();
                            mView.getPutForwardCustomerInfoError(0, "解析错误");
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        mView.getPutForwardCustomerInfoError(code, msg);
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
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.getPutForwardCustomerInfoError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator again after the success or failure handler has
                        // already done so, so the view may get more than one hide call.
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Clearing disposes every request still running, so none of the callbacks above fire
        // afterward.
        mCompositeDisposable.clear();
    }
}
