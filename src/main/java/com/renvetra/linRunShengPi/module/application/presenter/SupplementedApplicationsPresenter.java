/*
 * Pages through supplemented applications matching a keyword, ten rows per page, and loads the
 * detail of a single application. A refresh asks for page 1 and resets mPageNo, while
 * loadMoreSupplementedApplications asks for mPageNo + 1. Every success that yields at least one
 * parsed row advances mPageNo, and reloadWhenError uses mPageNo 0 to choose between retrying the
 * first page and the next one. Each request first clears the shared CompositeDisposable, so
 * starting a refresh, a load-more or a detail load cancels any of them still in flight. List
 * callbacks reach the view only while it is active.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.SupplementedApplicationsContract;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SupplementedApplicationsPresenter implements SupplementedApplicationsContract.Presenter {

    private Context mContext;
    private SupplementedApplicationsContract.View mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Lets the first loadSupplementedApplications call fetch even without forceUpdate; after that,
     * only a forced call fetches.
     */
    private boolean mIsFirstLoad = true; //is first load
    /**
     * Number of pages loaded so far; 0 means none, and it grows by one per non-empty page.
     */
    private int mPageNo = 0;
    /**
     * Sent as the page size and compared with the row count to decide whether the last page has
     * been reached.
     */
    private final int mPageSize = 10;

    public SupplementedApplicationsPresenter(Context context, SupplementedApplicationsContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Initial load with an empty keyword and the indicator; it fetches only if nothing has
        // loaded yet, so later start calls do nothing.
        loadSupplementedApplications("", false, true);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }



    @Override
    public void loadSupplementedApplications( String keyword,boolean forceUpdate, boolean showLoadingIndicator) {
        // Example: a second unforced call skips everything here, showing no indicator and sending
        // no request.
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            // Reset before the request, so a failed refresh leaves mPageNo at 0 and
            // reloadWhenError retries page 1.
            mPageNo = 0;
            if (showLoadingIndicator) {
                mView.showLoadingIndicator();
            }
            mCompositeDisposable.clear();
            // Page numbers start at 1 here; after this page succeeds mPageNo is 1, so the next
            // load-more asks for page 2.
            ApplicationsRepository.getInstance().getSupplementdApplications(UserManager.getInstance().getTokenString(), keyword, 1, mPageSize )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {
                            if (mView.isActive()) {

                                List<Application> list = new ArrayList<>();

                                // Expects an object whose "rows" field is an array of application
                                // records.
                                JsonArray jsonArray = value.getAsJsonObject().get("rows").getAsJsonArray();

                                for (int i = 0; i<jsonArray.size(); i++) {
                                    // A row that fails to parse is skipped silently, so the list
                                    // can be shorter than the page.
                                    try {
                                        Application subBean = ApplicationParser.parse( jsonArray.get(i) );
                                        list.add(subBean);
                                    } catch (Exception e) {

                                    }
                                }

                                // With no parsed rows mPageNo stays 0, so a later reloadWhenError
                                // refreshes again.
                                if (list.size() == 0) {
                                    mView.showNoSupplementedApplications();
                                } else {
                                    // The last-page flag uses the raw row count: 10 rows with 2
                                    // unparseable shows 8 rows with more expected, while 7 rows
                                    // marks the end.
                                    mView.showSupplementedApplications(list, jsonArray.size() < mPageSize);
                                    mPageNo++;
                                }
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            if (mView.isActive()) {
                                mView.showRefreshSupplementedApplicationsError(code, msg);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView.isActive()) {
                                ApiException exception = ExceptionEngine.handleException(e);

                                mView.showRefreshSupplementedApplicationsError(exception.code, exception.msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                    });
        }
    }

    @Override
    public void loadMoreSupplementedApplications( String keyword) {
        // Cancels a refresh or detail request still running, then asks for the page after the last
        // one loaded; the first-load flag plays no part here.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance().getSupplementdApplications(UserManager.getInstance().getTokenString(), keyword, mPageNo + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isActive()) {
                            List<Application> list = new ArrayList<>();

                            JsonArray jsonArray = value.getAsJsonObject().get("rows").getAsJsonArray();

                            for (int i = 0; i<jsonArray.size(); i++) {
                                try {
                                    Application subBean = ApplicationParser.parse( jsonArray.get(i) );
                                    list.add(subBean);
                                } catch (Exception e) {

                                }
                            }

                            if (list.size() == 0) {
                                // A null list with true tells the view there is nothing more;
                                // mPageNo does not advance, so a retry asks for the same page.
                                mView.showMoreSupplementedApplications(null, true);
                            } else {
                                // Same rule as the refresh: the flag is true only when fewer than
                                // mPageSize rows came back.
                                mView.showMoreSupplementedApplications(list, jsonArray.size() >= mPageSize ? false : true);
                                mPageNo++;
                            }
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            mView.showLoadMoreSupplementedApplicationsError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            ApiException exception = ExceptionEngine.handleException(e);

                            mView.showLoadMoreSupplementedApplicationsError(exception.code, exception.msg);
                        }

                    }

                });
    }

    @Override
    public void reloadWhenError( String keyword) {
        // mPageNo 0 means the first page never loaded, so a forced refresh with the indicator is
        // retried; otherwise the next page is retried.
        if (mPageNo == 0) {
            loadSupplementedApplications( keyword, true, true);
        } else {
            loadMoreSupplementedApplications( keyword );
        }
    }

    @Override
    public void loadApplication(int id, int stepId, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingDialog();
        }
        // Clears the shared set, cancelling any list request in flight, so that request's results
        // never reach the view.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance().getDetailApplication( UserManager.getInstance().getTokenString(), id, stepId ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            Application subBean = ApplicationParser.parse( value );
                            mView.showApplication( subBean );
                        } catch (Exception mE) {
                            // When parsing fails, the dialog is hidden and the error is shown in
                            // the view.
                            if (showLoadingIndicator) {
                                mView.hideLoadingDialog();
                            }
                            ApiException exception = ExceptionEngine.handleException(mE);
                            mView.showApplicationError(exception.code, exception.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that unsubscribe or a following list load cancels the detail
                        // request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoadingIndicator) {
                            mView.hideLoadingDialog();

                        }
                        // ExceptionEngine maps the throwable into a code and message for
                        // showApplicationError.
                        ApiException exception = ExceptionEngine.handleException(e);

                        mView.showApplicationError(exception.code, exception.msg);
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
