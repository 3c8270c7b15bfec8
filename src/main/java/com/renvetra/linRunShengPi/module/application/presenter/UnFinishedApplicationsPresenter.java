/*
 * Drives a paged list of unfinished applications and a single-application detail load for one
 * view. Each load builds a token-authenticated request through ApplicationsRepository, runs it on
 * the IO scheduler and delivers results to the view on the main thread. A refresh fetches page 1
 * and resets paging; load-more fetches the page after mPageNo, which advances only on a non-empty
 * successful page. All three requests share one CompositeDisposable, and each request clears it
 * before subscribing, so a newer request cancels an older one; unsubscribe cancels whatever is
 * still running.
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
import com.renvetra.linRunShengPi.module.application.contract.UnFinishedApplicationsContract;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UnFinishedApplicationsPresenter implements UnFinishedApplicationsContract.Presenter {

    /**
     * Lets the first loadUnFinishedApplications call fetch even when forceUpdate is false; once
     * cleared, later calls fetch only when forced.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Count of pages shown so far, where 0 means no page has been shown yet. Server page numbers
     * start at 1, so after the first page succeeds this is 1 and load-more asks for page 2.
     */
    private int mPageNo = 0;
    /**
     * Sent to the server as the page size, and also used to spot the last page: fewer rows from
     * the server than this means there are no more.
     */
    private int mPageSize = 10;

    private Context mContext;
    private UnFinishedApplicationsContract.View mView;
    /**
     * Holds the current request's subscription; clear() cancels it but leaves the container usable
     * for the next request, which dispose() would not.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public UnFinishedApplicationsPresenter(Context context, UnFinishedApplicationsContract.View view) {
        mContext = context;
        mView = view;
        // Registers this presenter with the view, so callers only need to construct it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Loads the first page with an empty keyword; because forceUpdate is false, only the first
        // start() fetches and later calls keep what is already shown.
        loadUnFinishedApplications("", false, true);
    }

    @Override
    public void unsubscribe() {
        // Cancels any request still running so its callbacks no longer reach the view.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadUnFinishedApplications(String keyword, boolean forceUpdate, boolean showLoadingIndicator) {
        // Without forceUpdate, only the very first call loads; later non-forced calls return
        // without touching the view.
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            // Reset before the request so that, if it fails, reloadWhenError sees 0 and reloads
            // the first page instead of loading more.
            mPageNo = 0;

            if (showLoadingIndicator) {
                mView.showLoadingIndicator();
            }

            // Cancels any earlier list or detail request so its late response cannot land on top
            // of this fresh page.
            mCompositeDisposable.clear();
            ApplicationsRepository.getInstance()
                    .getUnFinishedApplications(UserManager.getInstance().getTokenString(), keyword,1, mPageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {
                            // The response arrives on the main thread after some delay, so the
                            // view may no longer be shown by then.
                            if (mView.isActive()) {
                                List<Application> unFinishedApplications = new ArrayList<>();
                                JsonArray rows = value.getAsJsonObject().get("rows").getAsJsonArray();
                                for (int i = 0; i < rows.size(); i++) {
                                    // A row that fails to parse is skipped, so the list can hold
                                    // fewer items than rows; if every row fails, the empty-state
                                    // view is shown even though the server sent rows.
                                    try {
                                        Application application = ApplicationParser.parse(rows.get(i));
                                        unFinishedApplications.add(application);
                                    } catch (Exception e) {}
                                }

                                if (unFinishedApplications.size() == 0) {
                                    mView.showNoUnFinishedApplications();
                                } else {
                                    // The last-page flag comes from the raw row count, not the
                                    // parsed count: with mPageSize 10, 7 rows means no more pages,
                                    // while 10 rows of which 2 fail to parse shows 8 items and
                                    // still allows load-more.
                                    mView.showUnFinishedApplications(unFinishedApplications,
                                            rows.size() < mPageSize);
                                    // Only a non-empty page counts, so an empty first result keeps
                                    // mPageNo at 0.
                                    mPageNo++;
                                }
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            if (mView.isActive()) {
                                // onFailed gets a code and message directly; onError below turns a
                                // Throwable into the same pair through ExceptionEngine, so the
                                // view handles both through one method.
                                mView.showRefreshUnFinishedApplicationsError(code, msg);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription lets the next clear() or unsubscribe()
                            // cancel this request.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView.isActive()) {
                                ApiException ex = ExceptionEngine.handleException(e);
                                mView.showRefreshUnFinishedApplicationsError(ex.code, ex.msg);
                            }
                        }

                        @Override
                        public void onComplete() {}
                    });
        }
    }

    @Override
    public void loadMoreUnFinishedApplications(String keyword) {
        // Cancels any earlier request, including a refresh still in flight, before asking for the
        // next page.
        mCompositeDisposable.clear();
        // Asks for page mPageNo + 1, so with two pages shown this requests page 3. Unlike the
        // refresh path there is no first-load guard and no loading indicator.
        ApplicationsRepository.getInstance()
                .getUnFinishedApplications(UserManager.getInstance().getTokenString(), keyword,mPageNo + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isActive()) {
                            List<Application> unFinishedApplications = new ArrayList<>();
                            JsonArray rows = value.getAsJsonObject().get("rows").getAsJsonArray();
                            for (int i = 0; i < rows.size(); i++) {
                                try {
                                    Application application = ApplicationParser.parse(rows.get(i));
                                    unFinishedApplications.add(application);
                                } catch (Exception e) {}
                            }

                            if (unFinishedApplications.size() == 0) {
                                // An empty page is passed as null with the no-more flag set, and
                                // mPageNo stays put.
                                mView.showMoreUnFinishedApplications(null, true);
                            } else {
                                // Same end rule as the refresh path: fewer raw rows than mPageSize
                                // marks the last page.
                                mView.showMoreUnFinishedApplications(unFinishedApplications,
                                        rows.size() >= mPageSize ? false : true);
                                mPageNo++;
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            mView.showLoadMoreUnFinishedApplicationsError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.showLoadMoreUnFinishedApplicationsError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void reloadWhenError(String keyword) {
        // mPageNo of 0 means no page has been shown, after a failed or empty first load, so the
        // whole list is reloaded with the loading indicator; otherwise a failed load-more left
        // mPageNo unchanged, so this asks for that same page again.
        if (mPageNo == 0) {
            loadUnFinishedApplications(keyword,true, true);
        } else {
            loadMoreUnFinishedApplications(keyword);
        }
    }

    @Override
    public void loadApplication(int id, int itemInstanceId, boolean showLoadingIndicator) {

        // The same flag decides in onError and onComplete whether to hide the dialog, so this call
        // only hides a dialog it showed.
        if (showLoadingIndicator) {
            mView.showLoadingDialog();
        }

        // Cancels any list request still running, so opening a detail drops a pending page load.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance().getDetailApplication(UserManager.getInstance().getTokenString(), id, itemInstanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // If parsing fails, the dialog is hidden and an error is shown instead.
                        try {
                            Application application = ApplicationParser.parse(value);
                            mView.showApplication(application);
                        } catch (Exception e) {
                            mView.hideLoadingDialog();
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.showApplicationError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoadingIndicator) {
                            mView.hideLoadingDialog();
                        }

                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.showApplicationError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the dialog once the stream completes, which is how a successfully
                        // parsed response closes it.
                        if (showLoadingIndicator) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }
}
