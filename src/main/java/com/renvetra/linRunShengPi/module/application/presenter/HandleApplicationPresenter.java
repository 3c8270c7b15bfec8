/*
 * Loads an application's work information into an OrderInfoTitleBean2 and saves it back as either
 * an unfinished or a supplemented application. Each call clears the shared composite first, so a
 * new load or save cancels whatever request is still running. All work runs on an IO thread, with
 * results delivered on the main thread. Both save methods give the view back the bean they were
 * given on success and send error code 424 to showGoBack. The loader hides the indicator in all of
 * its callbacks other than a successful onSuccess, whatever its flag.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.HandleApplicationContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HandleApplicationPresenter implements HandleApplicationContract.Presenter {



    private Context mContext;
    private HandleApplicationContract.View mView;

    private Application mApplication;

    /**
     * Shared by load and both saves; each clear() disposes whatever request is still pending.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself through setPresenter while constructing, so the view must be able to accept
     * its presenter at that point.
     */
    public HandleApplicationPresenter(Context context, HandleApplicationContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void loadApplication(int pid, int itemInstanceID, boolean showLoadingIndicator) {
        if (showLoadingIndicator)
            mView.showLoadingIndicator();
        // Clearing here also cancels a save still in flight.
        mCompositeDisposable.clear();
        // Only pid is sent, as a string; itemInstanceID is not part of this request.
        ApplicationInfoRepositiory.getInstance()
                .getWorkInfo(UserManager.getInstance().getTokenString(), pid + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Logs the raw body through Logger.showLogCompletion before mapping.
                        Logger.showLogCompletion("value666", value.toString(), 4000);
                        try {
                            // The whole response body is mapped onto OrderInfoTitleBean2. If
                            // mapping fails, the trace is printed, the indicator is hidden
                            // and the view gets an error.
                            OrderInfoTitleBean2 mOrderInfoTitleBean = new Gson().fromJson(value.toString(), OrderInfoTitleBean2.class);
                            mView.showApplication(mOrderInfoTitleBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Hidden without checking showLoadingIndicator, because the request
                            // itself succeeded and only the mapping failed.
                            mView.hideLoadingIndicator();
                            ApiException exception = ExceptionEngine.handleException(e);
                            mView.showApplicationError(exception.code, exception.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // In this loader onFailed, onError and onComplete hide the indicator
                        // unconditionally, unlike the save methods, which check
                        // showLoadingIndicator.
                        mView.hideLoadingIndicator();
                        mView.showApplicationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.hideLoadingIndicator();
                        mView.showApplicationError(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }



    @Override
    public void saveUnFinishedApplication(OrderInfoTitleBean2 mOrderInfoTitleBean,int pid,int itemInstanceID,boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Clearing here cancels a load or another save still running.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance()
                .saveUnFinishedApplication(UserManager.getInstance().getTokenString(),pid,itemInstanceID,mOrderInfoTitleBean,"2")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Success hands back the same bean instance that was sent, not data parsed
                        // from the response.
                        mView.showSaveSuccess(mOrderInfoTitleBean);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Code 424 goes to showGoBack instead of showSaveFailed; any other code is
                        // reported as a plain save failure.
                        if(code == 424){
                            mView.showGoBack(code,msg);
                        }else{
                            mView.showSaveFailed(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here only when this call showed it, because an errored stream
                        // does not reach onComplete.
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showSaveFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                    }
                });
    }


    @Override
    public void saveSupplementdApplication(OrderInfoTitleBean2 mOrderInfoTitleBean,int pid,int itemInstanceID,boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Same flow as saveUnFinishedApplication, but through saveSupplementedApplication;
        // clearing first also cancels a running load.
        mCompositeDisposable.clear();
            ApplicationsRepository.getInstance()
                    .saveSupplementedApplication(UserManager.getInstance().getTokenString(),pid,itemInstanceID,mOrderInfoTitleBean,"2")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {
                            // The view gets back the bean it passed in; the response value is not
                            // read.
                            mView.showSaveSuccess(mOrderInfoTitleBean);
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            // As in the unfinished save, code 424 goes to showGoBack and every
                            // other code to showSaveFailed.
                            if(code == 424){
                                mView.showGoBack(code,msg);
                            }else{
                                mView.showSaveFailed(code, msg);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Needed on this path because onComplete is not called after an error.
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                            ApiException exception = ExceptionEngine.handleException(e);
                            mView.showSaveFailed(exception.code, exception.msg);
                        }

                        @Override
                        public void onComplete() {
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                        }
                    });
    }
}
