/*
 * Loads the detail of one credit query for a view. getData posts the token and query_id, parses
 * the same response into two beans and hands both to the view, or reports an error instead. The
 * view is told isLoading before the request and ends in either isSuccess or isError. The request
 * runs on the io scheduler and calls back on the main thread, and its subscription sits in a
 * CompositeDisposable that unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.credit.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean3;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.credit.contract.CreditPersionInfoContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPersionInfoPresenter implements CreditPersionInfoContract.Presenter {

    private Context mContext;
    private CreditPersionInfoContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public CreditPersionInfoPresenter(Context mContext, CreditPersionInfoContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getData(int query_id) {
        mView.isLoading();
        // A JSONException while putting these values is only printed, and the request still goes
        // out with whatever was put.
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
                            // Both beans are read from the same JSON element, so each takes only
                            // the fields it declares. Any exception while parsing or delivering
                            // leads to isError instead.
                            OrderInfoTitleBean3 mOrderInfoTitleBean = new Gson().fromJson(jsonElement, OrderInfoTitleBean3.class);
                            CreditDetailBean mCreditDetailBean = new Gson().fromJson(jsonElement, CreditDetailBean.class);
                            mView.isSuccess(mOrderInfoTitleBean, mCreditDetailBean);
                        } catch (Exception e) {
                            mView.isError();
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // A server failure shows its message as a toast and then puts the view in
                        // its error state.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        mView.isError();
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ExceptionEngine turns the throwable into an ApiException, whose message
                        // is toasted before the error state is set.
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
    public void unsubscribe() {
        // Disposes any request still running, so its callbacks no longer reach the view.
        mCompositeDisposable.clear();
    }

}
