/*
 * Backs a paged credit query list and its detail lookup. getListData requests pages of ten rows by
 * keyword using the shared page counter: a head refresh resets it to 1, and each applied page
 * advances it. listGeneration lets a head refresh discard list results from earlier requests.
 * getData fetches one query's detail and parses it into two beans for the view. All requests run
 * on the io scheduler, call back on the main thread and are tracked in one CompositeDisposable
 * that unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.credit.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.credit.contract.CreditQueryListContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditQueryListPresenter implements CreditQueryListContract.Presenter {

    private Context mContext;
    private CreditQueryListContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Next page to request. It starts at 1 and only grows in a list onSuccess that delivers rows.
     */
    int page = 1;
    /**
     * Bumped on each head refresh so that list responses requested before it are dropped.
     */
    private int listGeneration = 0;


    public CreditQueryListPresenter(Context mContext, CreditQueryListContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    @Override
    public void unsubscribe() {
        // Disposes in-flight requests; because clear keeps the composite usable, later loads still
        // register.
        mCompositeDisposable.clear();
    }

    @Override
    public void getData(int query_id) {
        // Follows the detail flow: isLoading, then isSuccess with two beans parsed from one
        // response, or isError on a parse, server or transport failure. No isActive check is made
        // on this path.
        mView.isLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("query_id", query_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CreditInfoRepositiory.getInstance().creditInquiryInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement jsonElement) {
                        Logger.showLogCompletion("onSuccess", jsonElement.toString(), 2000);
                        try {
                            OrderInfoTitleBean2 mOrderInfoTitleBean = new Gson().fromJson(jsonElement, OrderInfoTitleBean2.class);
                            CreditDetailBean mCreditDetailBean = new Gson().fromJson(jsonElement, CreditDetailBean.class);
                            mView.isSuccess(mOrderInfoTitleBean, mCreditDetailBean);
                        } catch (Exception e) {
                            mView.isError();
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mView.isError();
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ApiException ex = ExceptionEngine.handleException(throwable);
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        mView.isError();
                    }


                    @Override
                    public void onComplete() {
                    }

                });
    }

    @Override
    public void getListData(String key, Boolean isHead, Boolean isFirst) {
        // isFirst only controls the loading state. It is independent of isHead, which decides the
        // page reset and which view callback gets the result.
        if(isFirst) {
            mView.isLoading();
        }

        // A head refresh restarts at page 1 and bumps the generation, for example from 2 to 3, so
        // a next-page response captured under 2 is later ignored.
        if(isHead) {
            page = 1;
            listGeneration++;
        }
        // Captured for each request and compared on success with the current listGeneration.
        final int generation = listGeneration;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("page", page);
            // The page size is fixed at 10 rows per request.
            jsonObject.put("size", 10);
            jsonObject.put("keyword", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<ResponseResult<JsonElement>> familyTaskListData = CreditInfoRepositiory.getInstance().creditInquiryList(jsonObject);
        familyTaskListData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Results that arrive after the view is inactive are dropped, and page
                        // does not advance. Results requested before a later head refresh are dropped too.
                        if (mView.isActive() && generation == listGeneration) {
                            try {
                                JSONObject jsonObject = new JSONObject(value.toString());
                                // Rows are read from the "rows" key. If it is absent or the body
                                // is not an object, the JSONException is printed and neither the
                                // view nor page changes.
                                String listData = jsonObject.getString("rows");
                                ArrayList<RowsBean> bList = new Gson().fromJson(listData, new TypeToken<ArrayList<RowsBean>>() {
                                }.getType());
                                // Head results replace the list through firstPageData; all others
                                // append through addOrderPageData.
                                if(isHead) {
                                    mView.firstPageData(bList);
                                } else {
                                    mView.addOrderPageData(bList);
                                }
                                // Worked trace: a head refresh sends page 1 and moves page to 2;
                                // the next load sends 2 and moves it to 3.
                                page ++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures are reported whenever the view is active, with no generation
                        // check. page is left unchanged, so a retry asks for the same page.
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
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView.isActive()) {
                            // ExceptionEngine maps transport errors to a code and message, which
                            // go to the same head or next-page error callback as server failures.
                            ApiException ex = ExceptionEngine.handleException(throwable);
                            if(isHead) {
                                mView.firstPageDataError(ex.code, ex.msg);
                            } else {
                                mView.showOrderPageError(ex.code, ex.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
