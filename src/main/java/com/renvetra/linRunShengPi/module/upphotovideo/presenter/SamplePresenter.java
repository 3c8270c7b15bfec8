/*
 * Loads a paged list of task strings for a SampleContract view. getTasks fetches page 1 in two
 * ways: through a listener-based repository, and through an RxJava request whose subscription is
 * kept in a CompositeDisposable. getMoreTasks asks for the page after mPageNo. unsubscribe cancels
 * only the RxJava request, since the listener request is not tracked.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.presenter;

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
   * True until the first getTasks call, which then shows the loading UI even if showLoadingUI is
   * false.
   */
  private boolean mIsFirstLoad = true;
  /**
   * The last page shown. While it is still 0, getMoreTasks requests page 1.
   */
  private int mPageNo = 0;
  private int mPageSize = 10;

  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  public SamplePresenter(Context context, SampleContract.View view) {
    this.mContext = context;
    this.mView = view;
    // Registers this presenter with the view at once, before start is called.
    this.mView.setPresenter(this);
  }

  @Override
  public void start() {
    // Only the first start loads anything; after that, getTasks(false) does nothing because
    // mIsFirstLoad is false.
    getTasks(false);
  }

  @Override
  public void unsubscribe() {
    mCompositeDisposable.clear();
  }

  @Override
  public void getTasks(boolean showLoadingUI) {
    if (showLoadingUI || mIsFirstLoad) {
      mIsFirstLoad = false;
      // 显示“正在加载”界面
      mView.showLoadingTasks();

      // 一种http请求方式
      TasksRepository1.getInstance().getTasks(1, mPageSize, new ITasksRepository1.OnGetTasksListener(){

        @Override
        public void onSuccess(List<String> data) {
          // 显示数据
          if (data.size() == 0) {
            mView.showNoTasks();
          } else {
            mView.showTasks(data);
            // An empty first page leaves mPageNo unchanged.
            mPageNo = 1;
          }
        }

        @Override
        public void onFailed(int code, String message) {
          mView.showLoadingTasksError(code, message);
        }

      });

      // 另一种http请求方式
      mCompositeDisposable.clear();
      // The clear just above disposes any earlier request still in flight, so its result cannot
      // reach the view after this one. Unlike dispose, clear keeps the container usable for the
      // add in onSubscribe.
      TasksRepository2.getInstance().getTasks(1, mPageSize)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new HttpObserver<JsonElement>() {

                @Override
                protected void onSuccess(JsonElement entity) {
                  List<String> data1 = new ArrayList<>();
                  // 显示数据
                  if (data1.size() == 0) {
                    mView.showNoTasks();
                  } else {
                    mView.showTasks(data1);
                    mPageNo = 1;
                  }
                }

                @Override
                protected void onFailed(int code, String message) {
                  mView.showLoadingTasksError(code, message);
                }

                @Override
                public void onSubscribe(Disposable d) {
                  // Adding the disposable here is what lets clear and unsubscribe cancel this
                  // request.
                  mCompositeDisposable.add(d);
                }

                @Override
                public void onError(Throwable t) {
                  // Turns the throwable into an ApiException, so errors reach the view through the
                  // same callback as onFailed.
                  ApiException apiException = ExceptionEngine.handleException(t);
                  mView.showLoadingTasksError(apiException.code, apiException.msg);
                }

                @Override
                public void onComplete() {

                }

              });
    }
  }

  /**
   * With a page size of 10, a reply of 4 items appends them, signals the end of the list and
   * advances mPageNo. A reply of 10 items appends them and keeps paging. A reply of 0 items only
   * signals the end and leaves mPageNo as it was.
   */
  @Override
  public void getMoreTasks() {
    // 一种http请求方式
    TasksRepository1.getInstance().getTasks(mPageNo + 1, mPageSize, new ITasksRepository1.OnGetTasksListener(){

      @Override
      public void onSuccess(List<String> data) {
        // 显示数据
        if (data.size() == 0) {
          mView.showLoadingTasksComplete();
        } else if (data.size() < mPageSize) {
          mView.showLoadingTasksComplete();
          mView.showMoreTasks(data);
          mPageNo = mPageNo + 1;
        } else {
          mView.showMoreTasks(data);
          mPageNo = mPageNo + 1;
        }
      }

      @Override
      public void onFailed(int code, String message) {
        mView.showLoadingTasksError(code, message);
      }

    });
  }

}
