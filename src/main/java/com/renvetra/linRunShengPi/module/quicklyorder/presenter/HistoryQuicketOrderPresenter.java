/*
 * Loads the quick-order history list one page at a time and hands each page to the view.
 * getListData keeps a page counter in the presenter and requests ten records per call for the
 * given keyword on an IO thread, delivering results on the main thread. A head request resets the
 * counter to 1 and replaces the view's list, while other requests append to it. The counter only
 * advances after a page parses, so a failed load can be retried for the same page. Each
 * subscription is collected in one CompositeDisposable, which unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.HistoryQuicketOrderContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderInfoData;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 * 历史记录presenter
 *
 */
public class HistoryQuicketOrderPresenter implements HistoryQuicketOrderContract.Presenter {
    private Context mContext;
    private HistoryQuicketOrderContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Next page number to request; it starts at 1, is reset by a head request and is incremented
     * only after a successful parse. Example: a head load asks for page 1 and leaves 2, then the
     * next non-head load asks for page 2 and leaves 3.
     */
    int page = 1;

    public HistoryQuicketOrderPresenter(Context mContext, HistoryQuicketOrderContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The presenter registers itself with the view, so the view must not be null here.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(String keyword, final Boolean isHead, final Boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // The page number and the page size of ten are sent as strings along with the current user
        // token.
        OrderQuickRepositiory.getInstance().getQuickOrderList(UserManager.getInstance().getTokenString(), page + "", "10", keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(JsonElement value) {

                        Log.i("12345", "OK");
                        Log.i("12345",value.toString());
                        // If the view is no longer active, the response is dropped and page is not
                        // incremented.
                        if (mView.isActive()) {
                            try {
                                JSONObject jsonObject = new JSONObject(value.toString());
                                // Only the list field of the response body is read; a missing
                                // field or a malformed array lands in the catch below.
                                String strArray = jsonObject.getString("list");
                                Gson gson = new Gson();
                                ArrayList<OrderInfoData> bList = gson.fromJson(strArray, new TypeToken<ArrayList<OrderInfoData>>() {
                                }.getType());
                                if (isHead) {
                                    mView.firstPageData(bList);
                                } else {
                                    mView.addOrderPageData(bList);
                                }
                                page++;
                            } catch (Exception e) {
                                Log.i("12345",e.toString());
                                // Parse errors go to showOrderPageError with code 0 even for a
                                // head request, not to firstPageDataError.
                                mView.showOrderPageError(0, e.toString());
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Log.i("12345", "FAIL");
                        if (mView.isActive()) {
                            if (isHead) {
                                mView.firstPageDataError(code, msg);
                            } else {
                                mView.showOrderPageError(code, msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345", "ERR");
                        Log.i("12345", e.toString());
                        if (mView.isActive()) {
                            ApiException error = ExceptionEngine.handleException(e);
                            if (isHead) {
                                mView.firstPageDataError(error.code, error.msg);
                            } else {
                                mView.showOrderPageError(error.code, error.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
