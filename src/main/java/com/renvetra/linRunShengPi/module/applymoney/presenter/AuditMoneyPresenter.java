/*
 * Loads an application's detail and submits its money-audit status through ApplyRepositioryMoney,
 * for an AuditMoneyContract view. Each request runs on the IO scheduler and delivers its results
 * on the Android main thread. Every subscription's Disposable goes into one CompositeDisposable,
 * which unsubscribe clears. Both requests report server failures (onFailed) and thrown errors
 * (onError) through showApplicationDetailError. Thrown errors are first turned into a code and
 * message by ExceptionEngine.
 */
package com.renvetra.linRunShengPi.module.applymoney.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.applymoney.contract.AuditMoneyContract;
import com.renvetra.linRunShengPi.module.applymoney.model.repository.ApplyRepositioryMoney;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AuditMoneyPresenter implements AuditMoneyContract.Presenter {

    private Context mContext;
    private AuditMoneyContract.View mView;


    /**
     * Holds the disposables of in-flight requests. clear() disposes them but keeps the container
     * usable, so later calls can still add to it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public AuditMoneyPresenter(Context context, AuditMoneyContract.View view) {
        mContext = context;
        mView = view;
        // Registering in the constructor means the view has its presenter as soon as one is built,
        // so the view must already exist.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // Disposing pending requests stops their callbacks from reaching a view that is going
        // away.
        mCompositeDisposable.clear();
    }


    @Override
    public void getApplicationDetail(String token, String work_id, String item_instance_id) {
        // The response arrives as raw JSON and is turned into an Application by ApplicationParser
        // before the view sees it.
        ApplyRepositioryMoney.getInstance()
                .getApplicationDetail(token, work_id, item_instance_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // If parsing throws, the exception is printed and the view gets the
                        // error callback instead of the detail.
                        try {
                            Application application = ApplicationParser.parse(value);
                            mView.showApplicationDetail(application);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException err = ExceptionEngine.handleException(e);
                            mView.showApplicationDetailError(err.code, err.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationDetailError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable here is what lets unsubscribe cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors become the same code and message pair that onFailed
                        // receives, so the view handles both the same way.
                        ApiException err = ExceptionEngine.handleException(e);
                        mView.showApplicationDetailError(err.code, err.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setAuditProcess(String token, String work_id, String item_instance_id, String moneyaudit_status) {
        ApplyRepositioryMoney.getInstance()
                .setAuditProcess(token, work_id, item_instance_id, moneyaudit_status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The response body is not read, so any success response counts as an
                        // accepted audit.
                        mView.ApplySuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Audit failures reuse the detail error callback, so the view shows both
                        // kinds of failure alike.
                        mView.showApplicationDetailError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException err = ExceptionEngine.handleException(e);
                        mView.showApplicationDetailError(err.code, err.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
