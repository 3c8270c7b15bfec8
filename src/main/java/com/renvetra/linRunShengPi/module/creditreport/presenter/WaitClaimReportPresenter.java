/*
 * Drives the paged list of credit reports awaiting claim, and the claim action on them. A refresh
 * requests page 1 and resets the page counter. A load-more requests the page after the last one
 * shown. Each successful non-empty page advances mPageNo, which reloadWhenError reads to choose
 * which of the two to retry. List requests share mCompositeDisposable and clear it before
 * starting, so only the newest one can deliver results, while claims use mClaimDisposable. List
 * responses are dropped once the view reports it is inactive.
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
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitClaimReportContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.module.creditreport.model.repository.CreditRepositioryReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaitClaimReportPresenter implements WaitClaimReportContract.Presenter {

    /**
     * Set false on the first loadWaitClaimReport call, before its request finishes. Later
     * non-forced loads, such as a repeated start, then do nothing, even if that first request
     * failed.
     */
    private boolean mIsFirstLoad = true;
    /**
     * The number of the last page loaded, or 0 until a page with items arrives. Example: after a
     * refresh returns 10 items it is 1, and the next load-more asks for page 2.
     */
    private int mPageNo = 0;
    /**
     * The last-page checks below compare against the literal 10, which matches this size.
     */
    private String mPageSize = "10";
    private Context mContext;
    private WaitClaimReportContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CompositeDisposable mClaimDisposable = new CompositeDisposable();

    public WaitClaimReportPresenter(Context context, WaitClaimReportContract.View rootView) {
        mContext = context;
        mView = rootView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Not forced, so only the first call loads. It uses an empty keyword and shows the
        // indicator.
        loadWaitClaimReport("", false, true);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
        mClaimDisposable.clear();
    }

    @Override
    public void loadWaitClaimReport(String keyword,boolean forceUpdate, boolean showLoadingIndicator) {
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            // Reset before the request, so a failed refresh leads reloadWhenError to choose a
            // refresh again.
            mPageNo = 0;
            if (showLoadingIndicator) {
                mView.showLoadingIndicator();
            }
            // This cancels every pending list request in the shared container, including a load-more
            // in flight, so no older response lands on the new list.
            mCompositeDisposable.clear();
            // Always page 1 with type "1". mPageNo advances only once the response contains items.
            CreditRepositioryReport.getInstance().getCreditReportList(UserManager.getInstance().getTokenString(), 1,"1", mPageSize,keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {

                        @Override
                        protected void onSuccess(JsonElement value) {
                            if (mView.isActive()) {
                                List<CreditReportData.ListBean> creditReportDatalist=new ArrayList<>();
                                try {
                                    CreditReportData creditReportData=new Gson().fromJson(value.toString(), CreditReportData.class);
                                    // If getList() returns null, this throws and the exception is
                                    // caught, so the response counts as an empty page.
                                    for (int i=0;i<creditReportData.getList().size();i++) {
                                        creditReportDatalist.add(creditReportData.getList().get(i));
                                    }
                                }catch (Exception e){
                                    // A parse failure is only logged, so the user sees the empty
                                    // state rather than an error.
                                    Log.i("77759",e.toString());
                                }
                                if (creditReportDatalist.isEmpty()) {
                                    mView.showNoWaitClaimReport();
                                } else {
                                    // The flag is true when fewer than 10 items came back, marking
                                    // the last page. For example, 7 items give true, while 10 give
                                    // false, so load-more stays possible.
                                    mView.showWaitClaimReport(creditReportDatalist,
                                            creditReportDatalist.size()<10?true:false);
                                    // Goes from 0 to 1 after a fresh load.
                                    mPageNo++;
                                }
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            if (mView.isActive()) {
                                mView.showRefreshWaitClaimReportError(code, msg);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView.isActive()) {
                                final ApiException apiException = ExceptionEngine.handleException(e);
                                mView.showRefreshWaitClaimReportError(apiException.code, apiException.msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void loadMoreWaitClaimReport(String keyword) {
        // Clearing here also cancels a refresh still in progress.
        mCompositeDisposable.clear();
        // Asks for the page after the last one loaded, with the same type and size as a refresh.
        // mPageNo is unchanged until this succeeds, so a retry asks for the same page.
        CreditRepositioryReport.getInstance().getCreditReportList(UserManager.getInstance().getTokenString(), mPageNo + 1,"1", mPageSize,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isActive()) {
                            List<CreditReportData.ListBean> creditReportDatalist=new ArrayList<>();
                            try {
                                CreditReportData creditReportData=new Gson().fromJson(value.toString(), CreditReportData.class);
                                for (int i=0;i<creditReportData.getList().size();i++) {
                                    creditReportDatalist.add(creditReportData.getList().get(i));
                                }
                            }catch (JsonParseException e){
                                final ApiException apiException = ExceptionEngine.handleException(e);
                                mView.showLoadMoreWaitClaimReportError(apiException.code, apiException.msg);
                                return;
                            }catch (Exception e){
                            }
                            // An empty page, including one from a null list caught above, is shown
                            // with the no-more flag set and does not advance mPageNo.
                            if (creditReportDatalist.isEmpty()) {
                                mView.showMoreWaitClaimReport(creditReportDatalist, true);
                            } else {
                                mView.showMoreWaitClaimReport(creditReportDatalist,
                                        creditReportDatalist.size()<10?true:false);
                                mPageNo++;
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            mView.showLoadMoreWaitClaimReportError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            final ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showLoadMoreWaitClaimReportError(apiException.code, apiException.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reloadWhenError(String keyword) {
        // mPageNo is 0 only when no page with items has loaded since the last refresh, so the
        // retry starts over. Otherwise it fetches the next page.
        if (mPageNo == 0) {
            // forceUpdate is true so the mIsFirstLoad guard cannot block the retry.
            loadWaitClaimReport(keyword,true, true);
        } else {
            loadMoreWaitClaimReport(keyword);
        }
    }

    @Override
    public void setClaim(String member_id,String operation,boolean showLoadingIndicator) {
        // Claim callbacks do not check isActive. They reach the view until unsubscribe clears
        // mClaimDisposable.
        mView.showLoadingDialog();
        CreditRepositioryReport.getInstance().setclaim(UserManager.getInstance().getTokenString(), member_id,operation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The dialog is hidden before success is reported, and hidden again in
                        // onComplete.
                        mView.hideLoadingDialog();
                        mView.setClaimSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingDialog();
                        mView.setClaimError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This uses its own container, so a refresh or load-more started meanwhile
                        // does not dispose the claim request.
                        mClaimDisposable.add(d);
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
}
