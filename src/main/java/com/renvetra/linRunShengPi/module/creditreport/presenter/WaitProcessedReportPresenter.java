/*
 * Loads the list of credit reports waiting to be processed, page by page and filtered by a
 * keyword, and sends a claim operation for one member. mPageNo counts the pages shown so far. A
 * first or forced load resets it to 0 and requests page 1, each non-empty page raises it by one,
 * and load-more asks for mPageNo + 1, so both methods must share this counter to stay in step.
 * Requests run on an IO thread with callbacks on the main thread, and list results are dropped
 * while the view is inactive. All subscriptions share one CompositeDisposable, which each list
 * load clears before it starts.
 */
package com.renvetra.linRunShengPi.module.creditreport.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitProcessedReportContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.module.creditreport.model.repository.CreditRepositioryReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaitProcessedReportPresenter implements WaitProcessedReportContract.Presenter{

    private Context mContext;
    private WaitProcessedReportContract.View mView;

    /**
     * Lets start() load the first page once; later calls load nothing unless forceUpdate is true.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Pages successfully shown since the last reset; 0 means none is on screen yet, which
     * reloadWhenError relies on.
     */
    private int mPageNo = 0;
    /**
     * Sent as the page size and used to detect the last page: a page with fewer items than this
     * ends the list.
     */
    private int mPageSize = 10;

    private CompositeDisposable mCompositeDisposable;

    public WaitProcessedReportPresenter(Context mContext, WaitProcessedReportContract.View mView ) {
        mCompositeDisposable = new CompositeDisposable();
        this.mContext = mContext;
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Empty keyword, no forced refresh, indicator shown: loads the first page only if nothing
        // has been loaded yet.
        loadWaitProcessedReport("",false, true);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }


    @Override
    public void loadWaitProcessedReport(String keyword, final boolean forceUpdate, boolean showLoadingIndicator){
        // The flag is cleared before the request, so a failed first load is retried only through
        // forceUpdate, which reloadWhenError passes.
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            // Resetting before the request means that if it fails, mPageNo stays 0 and
            // reloadWhenError retries the first page.
            mPageNo = 0;
            if (showLoadingIndicator) {
                mView.showLoadingIndicator();
            }

            // Disposes any pending list request, such as a load-more, so a stale page cannot be
            // appended after this refresh; a pending setProcessed call shares the container and is
            // cancelled too.
            mCompositeDisposable.clear();
            // Always asks for page 1, passing the fixed "2" argument, the page size as a string
            // and the keyword.
            CreditRepositioryReport.getInstance().getCreditReportList(UserManager.getInstance().getTokenString(),
                    1,"2", mPageSize +"",keyword)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {

                        @Override
                        protected void onSuccess(JsonElement jsonObject) {

                            Log.i("777599",jsonObject.toString());

                            // When the view is inactive nothing is shown and mPageNo is not
                            // advanced either.
                            if (mView.isActive()) {
                                List<CreditReportData.ListBean> creditReportDatalist = new ArrayList<CreditReportData.ListBean>();
                                try {
                                    Gson gson = new Gson();


                                    // Any parse failure, including a null list making addAll
                                    // throw, is swallowed and leaves the list empty, which shows
                                    // the empty state.
                                    CreditReportData creditReportData = gson.fromJson(jsonObject.toString(), CreditReportData.class);

                                    creditReportDatalist.addAll(creditReportData.getList());

                                } catch (Exception ex) {

                                }
                                if (creditReportDatalist.size() == 0) {
                                    mView.showNoWaitProcessedReport();
                                } else {
                                    // The second argument marks the last page. With 10 per page,
                                    // 10 items give false and mPageNo becomes 1, while 7 items
                                    // give true.
                                    mView.showWaitProcessedReport(creditReportDatalist, creditReportDatalist.size() < mPageSize);
                                    mPageNo++;
                                }
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            if (mView.isActive()) {

                                mView.showRefreshWaitProcessedReportError(code, msg);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView.isActive()) {
                                ApiException apiException = ExceptionEngine.handleException(e);
                                mView.showRefreshWaitProcessedReportError(apiException.code, apiException.msg);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @Override
    public void loadMoreWaitProcessedReport(String keyword) {
        // Cancels any pending list request, and any pending setProcessed call, so only this page
        // load stays in flight.
        mCompositeDisposable.clear();
        // After one page mPageNo is 1, so this asks for page 2. mPageNo advances only when a
        // non-empty page arrives, so a failed or empty call requests the same page next time.
        CreditRepositioryReport.getInstance().getCreditReportList(UserManager.getInstance().getTokenString(),
                mPageNo + 1,"2",mPageSize+"",keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement jsonObject) {
                        Log.i("77759955",jsonObject.toString());
                        if (mView.isActive()) {
                            List<CreditReportData.ListBean> creditReportDatalist = new ArrayList<CreditReportData.ListBean>();

                            try {
                                Gson gson = new Gson();

                                CreditReportData creditReportData = gson.fromJson(jsonObject.toString(), CreditReportData.class);

                                creditReportDatalist.addAll(creditReportData.getList());

                            } catch (JsonParseException ex) {
                                ApiException apiException = ExceptionEngine.handleException(ex);
                                mView.showLoadMoreWaitProcessedReportError(apiException.code, apiException.msg);
                                return;
                            } catch (Exception ex) {

                            }
                            // An empty page is passed on as the end of the list, and mPageNo keeps
                            // its value.
                            if (creditReportDatalist.size() == 0) {
                                mView.showMoreWaitProcessedReport(creditReportDatalist, true);
                            } else {
                                mView.showMoreWaitProcessedReport(creditReportDatalist,
                                        creditReportDatalist.size() < mPageSize);
                                Log.i("7777", mPageNo + "");
                                mPageNo++;
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            mView.showLoadMoreWaitProcessedReportError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showLoadMoreWaitProcessedReportError(apiException.code, apiException.msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reloadWhenError(String keyword) {
        // mPageNo is 0 only when no page has loaded since the last reset, so the first page is
        // reloaded with force; otherwise the next page is requested again.
        if (mPageNo == 0) {
            loadWaitProcessedReport(keyword,true, true);
        } else {
            loadMoreWaitProcessedReport(keyword);
        }
    }

    @Override
    public void setProcessed(String member_id,String operation, final boolean showLoadingIndicator) {


        // Sends the claim operation for one member without clearing other requests and without
        // showing a dialog; it hides the dialog only when showLoadingIndicator is true, so any
        // dialog must have been shown by the caller.
        CreditRepositioryReport.getInstance().setclaim(UserManager.getInstance().getTokenString(), member_id, operation)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement jsonObject) {

                        try {
                            // Success is reported here, while the dialog is hidden in onComplete
                            // when showLoadingIndicator is true, or in the catch if the view call
                            // throws.
                            mView.setProcessedSuccess();


                        } catch (Exception e) {
                            if (showLoadingIndicator) {
                                mView.hideLoadingDialog();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.setProcessedError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Because this shares the container, a later list load or load-more clears
                        // it and cancels a claim still in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoadingIndicator) {
                            mView.hideLoadingDialog();
                        }
                        // Maps the Throwable to an ApiException and reports its code and message
                        // through setProcessedError, the same method onFailed uses.
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.setProcessedError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                        if (showLoadingIndicator) {
                            mView.hideLoadingDialog();
                        }
                    }
                });



    }



}
