/*
 * Drives the credit-report detail screen. Each action shows the view's loading dialog, runs a
 * repository request on an IO thread and delivers the result on the Android main thread. Detail
 * and download responses are parsed with Gson into CreditReportPersonData or WordData before
 * reaching the view. Errors become a code and message through ExceptionEngine. All subscriptions
 * go into one CompositeDisposable that unsubscribe clears, so the view should call it when it goes
 * away.
 */
package com.renvetra.linRunShengPi.module.creditreport.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitClaimReportDetailContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.WordData;
import com.renvetra.linRunShengPi.module.creditreport.model.repository.CreditRepositioryReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WaitClaimReportDetailPresenter implements WaitClaimReportDetailContract.Presenter {

    private boolean mIsFirstLoad = true;
    private int mPageNo = 0;
    private String mPageSize = "10";
    private Context mContext;
    private WaitClaimReportDetailContract.View mView;
    /**
     * Holds the subscriptions of all three request kinds. Clearing it disposes them together, and
     * the container stays usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WaitClaimReportDetailPresenter(Context context, WaitClaimReportDetailContract.View rootView) {
        mContext = context;
        mView = rootView;
        // Registers this presenter with the view during construction, so the view can call it
        // right away.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than dispose, so new requests can still be tracked after the screen
        // resubscribes.
        mCompositeDisposable.clear();
    }

    @Override
    public void getCreditReportDetail(String token,String member_id) {
        mView.showLoadingDialog();
        // The request carries the token that UserManager holds at call time.
        CreditRepositioryReport.getInstance().getCreditReportDetail(UserManager.getInstance().getTokenString(),member_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Gson maps the element's JSON text to the entity. Fields absent from the
                        // response keep their Java defaults.
                        try {
                            // If parsing fails, the dialog is hidden and the view receives an
                            // error.
                            CreditReportPersonData creditReportPersonData=new Gson().fromJson(value.toString(),CreditReportPersonData.class);
                            mView.getCreditReportDetailSuccess(creditReportPersonData);
                        }catch (Exception e){
                            mView.hideLoadingDialog();
                            // ExceptionEngine turns the caught exception into the same
                            // code-and-message pair that network errors produce, so the view needs
                            // only one error path.
                            final ApiException apiException = ExceptionEngine.handleException(e);
                            mView.getCreditReportDetailError(apiException.code, apiException.msg);
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingDialog();
                        // Server failures and thrown errors are reported through the same view
                        // method.
                        mView.getCreditReportDetailError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets unsubscribe cancel it if the screen
                        // closes before the response arrives.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingDialog();
                        final ApiException apiException = ExceptionEngine.handleException(e);
                        mView.getCreditReportDetailError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                        // This covers the success path, where onSuccess leaves the dialog visible.
                        mView.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void setClaim(String member_id, String operation, boolean showLoadingIndicator) {
        mView.showLoadingDialog();
        // Sends member_id and operation with the current token. No part of the response body is
        // parsed.
        CreditRepositioryReport.getInstance().setclaim(UserManager.getInstance().getTokenString(), member_id, operation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // The response value is ignored and only success is reported. If the
                            // view callback throws, the dialog is hidden instead.
                            mView.setClaimSuccess();
                        }catch (Exception e){
                            mView.hideLoadingDialog();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.setClaimError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shares the container with the detail and download requests, so
                        // unsubscribe also cancels a claim in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingDialog();
                        final ApiException apiException = ExceptionEngine.handleException(e);
                        mView.setClaimError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void getDownloadDoc(String token, String work_id, String member_id, String file_class_id) {
        mView.showLoadingDialog();
        // work_id, member_id and file_class_id select the document. Only the URL string from
        // WordData reaches the view.
        CreditRepositioryReport.getInstance().getDownloadDoc(UserManager.getInstance().getTokenString(),work_id,member_id,file_class_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // A parse failure or a null URL object is reported to the view as an
                            // error.
                            WordData creditReportPersonData=new Gson().fromJson(value.toString(), WordData.class);
                            mView.getDownloadDocSuccess(creditReportPersonData.getUrl());
                        }catch (Exception e){
                            mView.hideLoadingDialog();
                            final ApiException apiException = ExceptionEngine.handleException(e);
                            mView.getDownloadDocError(apiException.code, apiException.msg);
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingDialog();
                        mView.getDownloadDocError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In this method the dialog is hidden here, in onFailed and in
                        // onComplete.
                        mView.hideLoadingDialog();
                        final ApiException apiException = ExceptionEngine.handleException(e);
                        mView.getDownloadDocError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingDialog();
                    }
                });
    }


}
