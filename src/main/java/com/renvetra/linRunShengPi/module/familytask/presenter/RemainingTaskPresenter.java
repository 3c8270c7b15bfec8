/*
 * Loads the subordinate tasks of one id (mId) a page of ten at a time and hands them to the view.
 * getListData builds the request from the current page, runs it on the io scheduler and delivers
 * the result on the main thread. A head request resets page to 1 and sends data or errors to the
 * first-page view methods; any other request goes to the append methods. page grows only after a
 * successful parse, so a failed load asks for the same page next time. Each subscription is kept
 * in mCompositeDisposable, so unsubscribe() cancels a request that is still running.
 */
package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.contract.RemainingTaskContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemainingTaskPresenter implements RemainingTaskContract.Presenter {


    private Context mContext;
    private RemainingTaskContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mId;
    /**
     * Next page to request, counted from 1. For example, a refresh sets it to 1, a successful
     * response moves it to 2, and the next non-head call asks for "2".
     */
    int page = 1;

    /**
     * Registers itself with the view right away, so the view can call back into this presenter.
     * mId becomes the second argument of every list request.
     */
    public RemainingTaskPresenter(Context context, RemainingTaskContract.View view, String id) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
        mId = id;
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes the pending requests but leaves the container usable, so getListData
        // still works after this call.
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(String keyword, Boolean isHead, Boolean isFirst) {
        // isFirst only decides whether the loading state is shown. isHead decides both the page
        // reset and which view callbacks receive the outcome.
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) page = 1;//下拉刷新后加载第一页
        // The page number is sent as a string and the page size is fixed at "10". The token comes
        // from UserManager on every call.
        ApplicationInfoRepositiory.getInstance().getListsubordinatetask(UserManager.getInstance().getTokenString(), mId, page + "", "10").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            protected void onSuccess(JsonElement value) {
                try {
                    // Only the "rows" array of the response is read. A missing key throws
                    // JSONException, which is reported to the view as an error, and page
                    // stays the same.
                    String rows = new JSONObject(value.toString()).getString("rows");
                    //json转对象
                    ArrayList<RowsBean> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<RowsBean>>() {
                    }.getType());
                    if (isHead) {
                        mView.firstPageData(bList);
                    } else {
                        mView.addOrderPageData(bList);
                    }
                    // The page advances only after the view has the data, so a parse failure above
                    // leaves it unchanged.
                    page += 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends the parse failure through the same ExceptionEngine path as a network
                    // error, so the view sees one kind of error report.
                    onError(e);
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                if (isHead) {
                    mView.firstPageDataError(code, msg);
                } else {
                    mView.showOrderPageError(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Converts any Throwable into an ApiException, whose code and msg are passed on to
                // the view unchanged.
                ApiException ex = ExceptionEngine.handleException(e);
                if (isHead) {
                    mView.firstPageDataError(ex.code, ex.msg);
                } else {
                    mView.showOrderPageError(ex.code, ex.msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
