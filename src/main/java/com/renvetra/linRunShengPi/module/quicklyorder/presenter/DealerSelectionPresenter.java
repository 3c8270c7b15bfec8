/*
 * Lists the car shops the user can pick and binds a chosen one to an order, reporting to a
 * DealerSelectionContract view. Both requests carry the current token, run on an RxJava IO thread
 * and call back on the main thread. getListData takes the array under the response's "list" key
 * and parses it with Gson. bindCarShop only needs to know that the call went through and ignores
 * the body. Every subscription is held in one CompositeDisposable, and unsubscribe() clears it to
 * stop pending callbacks.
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
import com.renvetra.linRunShengPi.module.quicklyorder.constract.DealerSelectionContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopList;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerSelectionPresenter implements DealerSelectionContract.Presenter {

        private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

        private Context mContext;

        private DealerSelectionContract.View mView;

        /**
         * Registers with the view during construction.
         */
        public DealerSelectionPresenter(Context context, DealerSelectionContract.View view) {
            mContext = context;
            mView = view;
            mView.setPresenter(this);
        }

        @Override
        public void start() {

        }

    @Override
    public void unsubscribe() {
        // Disposes any list or bind request still in flight.
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(boolean show) {
        if (show) {
            mView.showLoadingIndicator();
        }
        OrderQuickRepositiory.getInstance().getCarShopList(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("9999",value.toString());
                        try {
                            // Expects an object such as {"list":[{...},{...}]}. getString returns
                            // the array's JSON text, which Gson then parses into a two-element
                            // ArrayList<CarShopList>. A missing "list" key or a body that is not
                            // an object raises JSONException, which is reported with code 0 and
                            // the exception text.
                            JSONObject jb = new JSONObject(value.toString());
                            String rows = jb.getString("list");
                            ArrayList<CarShopList> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<CarShopList>>(){}.getType());
                            // This branch does not hide the indicator; onComplete does.
                            mView.getCarShopListSuccess(bList);
                        } catch (JSONException e) {
                            mView.hideLoadingIndicator();
                            mView.getCarShopListError(0, e.toString());
                            e.printStackTrace();
                            Log.i("9999",e.toString());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        // Reports server failures with their own code and message, then logs the
                        // message.
                        mView.getCarShopListError(code, msg);
                        Log.i("9999",msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips all view calls when the view reports itself inactive, so an error
                        // that arrives after the screen is gone is dropped. Otherwise
                        // ExceptionEngine supplies the code and message.
                        if (mView.isActive()) {
                            mView.hideLoadingIndicator();
                            ApiException ex = ExceptionEngine.handleException(e);
                            Log.i("9999",ex.msg);
                            mView.getCarShopListError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void bindCarShop(String orderId, String carShopId) {
        // Shows the indicator and links carShopId to orderId on the server; the response body is
        // ignored.
        mView.showLoadingIndicator();
        OrderQuickRepositiory.getInstance().bindCarShop(UserManager.getInstance().getTokenString(), orderId, carShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // The indicator stays up here and is hidden in onComplete. An
                            // exception from the view's success handler is only printed.
                            mView.bindCarShopSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures are reported only while the view is active, the same guard that
                        // onError uses.
                        if (mView.isActive()) {
                            mView.hideLoadingIndicator();
                            mView.bindCarShopError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            mView.hideLoadingIndicator();
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.bindCarShopError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator without the isActive check that the failure paths
                        // use.
                        mView.hideLoadingIndicator();
                    }
                });
    }
}
