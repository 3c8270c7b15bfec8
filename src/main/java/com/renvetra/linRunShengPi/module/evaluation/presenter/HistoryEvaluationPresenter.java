/*
 * Loads the valuation history page by page and delivers it to the view. getListData requests the
 * page held in the page field on the IO scheduler, and its callbacks run on the main thread. There
 * the rows array is parsed into beans and handed to the first-page callback or the append
 * callback, depending on isHead. The page counter is state shared between calls: a head load
 * resets it to 1 and each successful response moves it forward, so each load-more call depends on
 * the successes before it. Every callback checks isActive first, so nothing reaches a view that
 * reports itself inactive.
 */
package com.renvetra.linRunShengPi.module.evaluation.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.evaluation.contract.HistoryEvaluationContract;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.HistoryEvaluationBean;
import com.renvetra.linRunShengPi.module.evaluation.model.repository.UsedCarRepositioryEvaluation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * HistoryEvaluationPresenter
 * Describe: 历史估价 主持人
 */
public class HistoryEvaluationPresenter implements HistoryEvaluationContract.Presenter {
    private Context mContext;
    private HistoryEvaluationContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Next page to request. It starts at 1, is reset by head loads, and moves forward only after a
     * parsed success, so a failed page is requested again on the next call. Example: a head load
     * asks for page 1, success makes it 2, and the next load-more asks for page 2.
     */
    int page = 1;

    public HistoryEvaluationPresenter(Context context, HistoryEvaluationContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void unsubscribe() {
        // clear disposes every pending request but keeps the container usable, so a later
        // getListData can still subscribe.
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(String keywork, final Boolean isHead, Boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // Each request asks for 10 rows and passes the keyword as the search term; the token is
        // read from UserManager at the moment of the call.
        UsedCarRepositioryEvaluation.getInstance().getListusedcarevaluation(UserManager.getInstance().getTokenString(), page + "", "10", keywork)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement value) {
                if (mView.isActive()) {
                    try {
                        // The payload must be an object with a "rows" array. A missing key or a
                        // parse error ends in the catch below, which reports it through the error
                        // callbacks.
                        JSONObject data = new JSONObject(value.toString());
                        String str = data.getString("rows");
                        Log.i("1234",str);
                        Gson gson = new Gson();
                        ArrayList<HistoryEvaluationBean> bList = gson.fromJson(str, new TypeToken<ArrayList<HistoryEvaluationBean>>() {
                        }.getType());
                        if (isHead) {
                            mView.firstPageData(bList);
                        } else {
                            mView.addOrderPageData(bList);
                        }
                        // Incremented only after the view has received the rows, so a parse
                        // failure leaves the page unchanged.
                        page += 1;
                    }catch (Exception e){
                        Log.i("12345",e.toString());
                        e.printStackTrace();
                        // Parse errors are turned into an ApiException, so the view gets the same
                        // code and message pair it gets for stream errors.
                        ApiException exception = ExceptionEngine.handleException(e);
                        if (isHead) {
                            mView.firstPageDataError(exception.code, exception.msg);
                        } else {
                            mView.showOrderPageError(exception.code, exception.msg);
                        }
                    }

                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                if (mView.isActive()) {
                    if (isHead) {
                        mView.firstPageDataError(code, msg);
                    } else {
                        mView.showOrderPageError(code, msg);
                    }

                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Disposables go into the shared container without clearing it first, so
                // overlapping calls each run to completion unless unsubscribe is called.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
                if (mView.isActive()) {
                    ApiException exception = ExceptionEngine.handleException(e);
                    if (isHead) {
                        mView.firstPageDataError(exception.code, exception.msg);
                    } else {
                        mView.showOrderPageError(exception.code, exception.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
