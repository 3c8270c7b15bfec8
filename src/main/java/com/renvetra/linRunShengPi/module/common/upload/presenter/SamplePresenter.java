/*
 * Loads a paged list of string tasks for a view and tracks which page was last shown. start()
 * loads only once, getTasks(true) forces a reload of page 1, and getMoreTasks() requests the page
 * after mPageNo, so mPageNo is the state that links the two loads. The first load queries two
 * repositories: one through a listener callback, and one through an RxJava stream observed on the
 * Android main thread. That stream's subscription is held in a CompositeDisposable, which
 * unsubscribe() clears.
 */
package com.renvetra.linRunShengPi.module.common.upload.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.sample.ITasksRepository1;
import com.renvetra.linRunShengPi.model.repository.sample.TasksRepository1;
import com.renvetra.linRunShengPi.model.repository.sample.TasksRepository2;
import com.renvetra.linRunShengPi.module.sample.contract.SampleContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SamplePresenter implements SampleContract.Presenter {

    private Context mContext;
    private SampleContract.View mView;
    /**
     * Starts true so the first start() loads; getTasks sets it to false, after which only
     * forceUpdate triggers a load.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Number of the last page shown, with 0 meaning none; getMoreTasks asks for mPageNo + 1.
     */
    private int mPageNo = 0;
    /**
     * Sent with every request; getMoreTasks also compares the result size against it to detect the
     * last page.
     */
    private int mPageSize = 10;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SamplePresenter(Context context, SampleContract.View view) {
        mContext = context;
        mView = view;
        // Registers this presenter with the view so the view can call back into it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getTasks(false);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getTasks(boolean forceUpdate) {
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            mView.showLoadingTasks();

            // ITasksRepository/TasksRepository模式
            TasksRepository1.getInstance().getTasks(
                    1, mPageSize, new ITasksRepository1.OnGetTasksListener() {
                @Override
                public void onSuccess(List<String> tasks) {
                    // An empty first page shows the empty state and sets mPageNo to 0, so the
                    // next getMoreTasks asks for page 1 again.
                    if (tasks.size() == 0) {
                        mView.showNoTasks();
                        mPageNo = 0;
                    } else {
                        mView.showTasks(tasks);
                        mPageNo = 1;
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    mView.showLoadingTasksError(code, msg);
                }
            });

            // ITasksRepository/TasksRepository模式
            mCompositeDisposable.clear();
            TasksRepository2.getInstance().getTasks(1, mPageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {
                            List<String> tasks = new ArrayList<>();
                            if (tasks.size() == 0) {
                                mView.showNoTasks();
                            } else {
                                mView.showTasks(tasks);
                                mPageNo = 1;
                            }
                        }

                        @Override
                        protected void onFailed(int code, String msg) {
                            mView.showLoadingTasksError(code, msg);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the disposable lets unsubscribe() cancel this request when
                            // the view goes away.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Maps any thrown error to a code and message, so the view gets the
                            // same error callback as from onFailed.
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showLoadingTasksError(apiException.code, apiException.msg);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void getMoreTasks() {
        // Requests page mPageNo + 1; mPageNo only advances on a non-empty result, so after an
        // empty or failed page the same page is asked for again.
        TasksRepository1.getInstance().getTasks(mPageNo + 1, mPageSize,
                new ITasksRepository1.OnGetTasksListener() {
                    @Override
                    public void onSuccess(List<String> tasks) {
                        // An empty page ends loading without appending anything or advancing the
                        // page.
                        if (tasks.size() == 0) {
                            mView.showLoadingTasksComplete();
                        }
                        // 返回数据不完整，说明已经全部加载完毕
                        else if (tasks.size() < mPageSize) {
                            // A short page is the last one, e.g. 4 items with mPageSize 10: the
                            // view is told loading is complete, the items are still appended and
                            // mPageNo advances.
                            mView.showLoadingTasksComplete();
                            mView.showMoreTasks(tasks);
                            mPageNo++;
                        } else {
                            // A full page may have more after it, so loading stays open.
                            mView.showMoreTasks(tasks);
                            mPageNo++;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.showLoadingTasksError(code, msg);
                    }
                });
    }
}
