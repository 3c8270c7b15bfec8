/*
 * Fetches one paged task list of OrderStateBean records for a view and keeps the page counter
 * between calls. The presenter's type and a caller-supplied orderReadPowerId narrow each query.
 * getListData sends the request off the main thread and parses the "rows" array of the response.
 * It then replaces or appends to the view's list depending on isHead. Every result path first
 * checks mView.isActive(), so a view that is no longer active receives nothing. The requests'
 * subscriptions are pooled so that unsubscribe() cancels them together.
 */
package com.renvetra.linRunShengPi.module.workspace.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.WorkTabRepositiory;
import com.renvetra.linRunShengPi.module.workspace.contract.OrderManagementContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMangementPresenter implements OrderManagementContract.Presenter {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private OrderManagementContract.View mView;
    private String mType;
    /**
     * Next page to request. It is reset to 1 by a head load and incremented only after rows were
     * delivered to an active view.
     */
    int page = 1;

    /**
     * type is stored once and sent with every task query this presenter makes.
     */
    public OrderMangementPresenter(Context context, OrderManagementContract.View view, String type) {

        mContext = context;
        mView = view;
        mView.setPresenter(this);
        mType = type;

    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(final String searchKey, final Boolean isHead, final Boolean isFirst,String orderReadPowerId) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // The page goes out as a string. After a successful head load, page is 2, so the next
        // non-head call sends "2". The page size is always "10".
        WorkTabRepositiory
                .getInstance()
                .getTaskQuery(UserManager.getInstance().getTokenString(), mType, page + "", "10", searchKey,orderReadPowerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Logs the whole response body at info level.
                        Log.i("9999", value.toString());
                        // If the view is inactive, the response is dropped without advancing
                        // `page`. The next non-head call therefore asks for the same page again.
                        if (mView.isActive()) {
                            try {
                                // A response without "rows" throws JSONException, which is
                                // reported to the view as an error.
                                String rows = new JSONObject(value.toString()).getString("rows");
                                ArrayList<OrderStateBean> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<OrderStateBean>>() {
                                }.getType());
                                if (isHead)
                                    mView.firstPageData(bList);
                                else
                                    mView.addOrderPageData(bList);
                                // Incremented after the view has been updated. A failed or dropped
                                // response leaves the page unchanged.
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The parse failure goes through onError, so it gets the same
                                // isActive check and ExceptionEngine mapping as a transport error.
                                onError(e);
                            }

                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-reported failures go to the error callback that matches isHead,
                        // but only while the view is active.
                        if (mView.isActive()) {
                            if (isHead)
                                mView.firstPageDataError(code, msg);
                            else
                                mView.showOrderPageError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets unsubscribe() dispose this request if
                        // it is still running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            // ExceptionEngine maps the Throwable to the code and message passed to
                            // the view.
                            ApiException ex = ExceptionEngine.handleException(e);
                            if (isHead)
                                mView.firstPageDataError(ex.code, ex.msg);
                            else
                                mView.showOrderPageError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


}
