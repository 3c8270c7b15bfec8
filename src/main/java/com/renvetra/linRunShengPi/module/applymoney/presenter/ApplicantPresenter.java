/*
 * Loads work information for a view. It asks ApplicationInfoRepositiory for the work matching the
 * token and work_id on the io scheduler, delivers on the Android main thread, turns the JSON into
 * an OrderInfoTitleBean2 with Gson and passes it to showApplicationDetail. A failed response, a
 * stream error and a parse exception all end in showApplicationDetailError, with a code and
 * message taken from the response or from ExceptionEngine. Each subscription is kept in a
 * CompositeDisposable so unsubscribe can cancel requests still in flight.
 */
package com.renvetra.linRunShengPi.module.applymoney.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplicantContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplicantPresenter implements ApplicantContract.Presenter {
    private Context mContext;
    private ApplicantContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Registers itself on the view during construction, so the view holds its presenter before any
     * request is made.
     */
    public ApplicantPresenter(Context mContext, ApplicantContract.View view) {
        this.mContext = mContext;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked request but leaves the container usable, so later calls to
        // getApplicationDetail can still register theirs.
        mCompositeDisposable.clear();
    }

    @Override
    public void getApplicationDetail(String token, String work_id, final String item_instance_id) {
        ApplicationInfoRepositiory.getInstance()
                .getWorkInfo(token, work_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // A parse failure is printed and reported to the view through the error
                        // callback.
                        try {
                            // The JsonElement is written back to text and read again by Gson into
                            // the target class.
                            OrderInfoTitleBean2 mOrderInfoTitleBean = new Gson().fromJson(value.toString(), OrderInfoTitleBean2.class);
                            mView.showApplicationDetail(mOrderInfoTitleBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.showApplicationDetailError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationDetailError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the Disposable here is what lets unsubscribe stop this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.showApplicationDetailError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
