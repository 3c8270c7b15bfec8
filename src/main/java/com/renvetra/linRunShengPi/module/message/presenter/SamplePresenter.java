/*
 * Loads a task list for the sample screen and pages through it, using two repository styles: a
 * listener callback from TasksRepository1 and an RxJava Observable from TasksRepository2 observed
 * on the main thread. getTasks loads page 1 through both, and getMoreTasks fetches the following
 * page through the listener style only, with mPageNo recording the last page shown. start triggers
 * the first load, and unsubscribe disposes the Rx request held in the composite.
 */
package com.renvetra.linRunShengPi.module.message.presenter;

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
     * Lets getTasks(false) load only once; any later load needs forceUpdate set to true.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Last page handed to the view; stays 0 until a non-empty first page arrives, then becomes 1.
     */
    private int mPageNo = 0;
    private int mPageSize = 10;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SamplePresenter(Context context, SampleContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Passing false loads only if nothing has been loaded yet, so calling start again does not
        // repeat the request.
        getTasks(false);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getTasks(boolean forceUpdate) {
        // Both requests below ask for page 1 with mPageSize items, and each success updates the
        // view, so one call can reach the view twice.
        if (forceUpdate || mIsFirstLoad) {
            mIsFirstLoad = false;
            mView.showLoadingTasks();

            // 异步获取本地活网络数据示例1
            TasksRepository1.getInstance()
                    .getTasks(1, mPageSize, new ITasksRepository1.OnGetTasksListener() {
                        @Override
                        public void onSuccess(List<String> tasks) {
                            if (tasks.size() == 0) {
                                mView.showNoTasks();
                            } else {
                                mView.showTasks(tasks);
                                // Only a non-empty first page sets the page counter, so a
                                // following getMoreTasks asks for page 2.
                                mPageNo = 1;
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            mView.showLoadingTasksError(code, msg);
                        }
                    });


            // 异步获取本地活网络数据示例2
            mCompositeDisposable.clear();
            // Clearing first drops any earlier Rx request of this presenter before the new one is
            // added in onSubscribe.
            TasksRepository2.getInstance()
                    .getTasks(1, mPageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<JsonElement>() {
                        @Override
                        protected void onSuccess(JsonElement value) {
                            // TODO 业务处理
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
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Thrown errors are turned by ExceptionEngine into a code and message
                            // and shown through the same error state as onFailed.
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showLoadingTasksError(apiException.code, apiException.msg);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Requests page mPageNo + 1 and advances mPageNo only when items come back. Example with
     * mPageSize 10 after page 1: 10 items are shown and mPageNo becomes 2; 4 items are shown,
     * loading is marked complete and mPageNo also becomes 2; 0 items only marks loading complete
     * and leaves mPageNo at 1.
     */
    @Override
    public void getMoreTasks() {
        // 异步获取本地活网络数据示例1
        TasksRepository1.getInstance()
                .getTasks(mPageNo + 1, mPageSize, new ITasksRepository1.OnGetTasksListener() {
                    @Override
                    public void onSuccess(List<String> tasks) {
                        if (tasks.size() == 0) {
                            mView.showLoadingTasksComplete();
                        } else if (tasks.size() < mPageSize) {
                            mView.showLoadingTasksComplete();
                            mView.showMoreTasks(tasks);
                            mPageNo++;
                        } else {
                            mView.showMoreTasks(tasks);
                            mPageNo++;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure leaves mPageNo unchanged, so calling getMoreTasks again
                        // retries the same page.
                        mView.showLoadingTasksError(code, msg);
                    }
                });
    }

}
