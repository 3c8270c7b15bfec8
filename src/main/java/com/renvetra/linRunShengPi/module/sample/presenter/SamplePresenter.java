/*
 * Loads a paged task list for the sample view and pushes the results back through the view's
 * callbacks. The constructor registers itself with the view. getTasks fetches page 1 once, or
 * again when forced, from two repositories: one through a listener and one through an RxJava
 * stream. getMoreTasks fetches the page after mPageNo. Rx subscriptions are collected in
 * mCompositeDisposable so that unsubscribe can dispose them when the view goes away.
 */
package com.renvetra.linRunShengPi.module.sample.presenter;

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
   * Makes the first getTasks call load even without forceUpdate, and is cleared as soon as a load
   * starts.
   */
  private boolean mIsFirstLoad = true;
  /**
   * The last page shown. It is 0 until a non-empty first page arrives, then 1, and it rises by one
   * for each non-empty further page.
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
    getTasks(false);
  }

  @Override
  public void unsubscribe() {
    mCompositeDisposable.clear();
  }

  @Override
  public void getTasks(boolean forceUpdate) {
    // Example: two calls with false load on the first call only, because mIsFirstLoad is cleared
    // before the request goes out.
    if (forceUpdate || mIsFirstLoad) {
      mIsFirstLoad = false;
      mView.showLoadingTasks();

      // 获取数据源的方式1
      TasksRepository1.getInstance()
          .getTasks(1, mPageSize,
              new ITasksRepository1.OnGetTasksListener() {
                @Override
                public void onSuccess(List<String> list) {
                  if (list.size() == 0) {
                    mView.showNoTasks();
                  } else {
                    mView.showTasks(list);
                    // Resetting to 1 makes the next getMoreTasks call ask for page 2, even after
                    // earlier paging.
                    mPageNo = 1;
                  }
                }

                @Override
                public void onFailed(int code, String msg) {
                  mView.showLoadingTasksError(code, msg);
                }
              });

      // 获取数据源的方式2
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
              // Keeps the handle so that clear() here or unsubscribe() can cancel this request.
              mCompositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
              // Turns any Throwable into the code-and-message form the view already handles for
              // failures.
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
    // Requests the page after the last one shown. With mPageNo still 0, this is page 1.
    TasksRepository1.getInstance()
        .getTasks(mPageNo + 1, mPageSize,
            new ITasksRepository1.OnGetTasksListener() {
              @Override
              public void onSuccess(List<String> tasks) {
                // An empty page only signals completion. mPageNo stays the same, so a later call
                // asks for the same page again.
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
                mView.showLoadingTasksError(code, msg);
              }
            });
  }

}
