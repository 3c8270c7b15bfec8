/*
 * Submits a new car-shop record with four photo URLs and fetches the area list for the dealer
 * form, then reports results to an AddDealerContract view. Each request runs on an RxJava IO
 * thread and delivers its callbacks on the Android main thread, so every view call happens on the
 * UI thread. All subscriptions go into one CompositeDisposable, and unsubscribe() clears it so
 * in-flight calls stop reporting once the view is torn down. setDealerConstractData first turns
 * the photo list into a JSON array through getJsonArray, then sends that array with the shop body
 * and the current user token.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.AddDealerContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDealerPresenter implements AddDealerContract.Presenter {

    /**
     * Holds the subscription of every request started here. Clearing it in unsubscribe() disposes
     * them and leaves the container usable for later calls.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Context mContext;

    private AddDealerContract.View mView;

    /**
     * Registers itself with the view at once, so the view must be able to accept setPresenter
     * during construction.
     */
    public AddDealerPresenter(Context context, AddDealerContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setDealerConstractData(CarShopBody carShopBody, ArrayList<GuarantorBean> image) {

        mView.showLoadingIndicator();

        // Starts as an empty array, so the request still goes out with no photos if getJsonArray
        // throws. For example, it throws an IndexOutOfBoundsException when the image list is
        // empty.
        JSONArray jsonObject1 = new JSONArray();
        try {
            jsonObject1 = getJsonArray(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token is read at call time, so a request uses whichever login is current when it is
        // made.
        OrderQuickRepositiory.getInstance().setShopCarAdd(UserManager.getInstance().getTokenString(), carShopBody, jsonObject1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345","ok");
                        // onComplete also hides the indicator, so the view may receive more than
                        // one hide call for one request.
                        mView.hideLoadingIndicator();
                        // An exception thrown by the view's success handler is logged and
                        // swallowed here rather than propagated out of the callback.
                        try {
                            mView.setDealerConstractSuccess();
                        } catch (Exception e) {
                            Log.i("12345",e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        mView.setDealerConstractError(code, msg);
                        Log.i("12345","err");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345",e.toString());
                        mView.hideLoadingIndicator();
                        // ExceptionEngine maps any throwable to the code and message that the view
                        // shows.
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.setDealerConstractError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }

    @Override
    public void getAreaList() {
        ApplicationsRepository.getInstance().getAreaList(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // The view receives both the parsed ProductAreaBean and the raw JSON.
                            // A parse failure is reported through getAreaListError, the same way
                            // as a network error.
                            ProductAreaBean productAreaBean = new Gson().fromJson(value.toString(), ProductAreaBean.class);
                            mView.getAreaListSuccess(productAreaBean, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.getAreaListError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getAreaListError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.getAreaListError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Builds the four upload entries from the first GuarantorBean only and ignores any later
     * elements. With URLs a, b, c, d the result is [{fileType "1", fileUrl a}, {"2", b}, {"3", c},
     * {"4", d}], in that order. A null URL leaves its entry without a fileUrl key, because
     * org.json removes a key put with null. Only JSONException is caught, so an empty list throws
     * out of this method.
     */
    public static JSONArray getJsonArray(ArrayList<GuarantorBean> image) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObjectUserIDInfo = new JSONObject();
            jsonObjectUserIDInfo.put("fileType", "1");
            jsonObjectUserIDInfo.put("fileUrl", image.get(0).photoOneUrl);
            JSONObject jsonObjectUserIDInfo1 = new JSONObject();
            jsonObjectUserIDInfo1.put("fileType", "2");
            jsonObjectUserIDInfo1.put("fileUrl", image.get(0).photoTwoUrl);
            JSONObject jsonObjectUserIDInfo2 = new JSONObject();
            jsonObjectUserIDInfo2.put("fileType", "3");
            jsonObjectUserIDInfo2.put("fileUrl", image.get(0).photoThreeUrl);
            JSONObject jsonObjectUserIDInfo3 = new JSONObject();
            jsonObjectUserIDInfo3.put("fileType", "4");
            jsonObjectUserIDInfo3.put("fileUrl", image.get(0).photoFourUrl);
            jsonArray.put(jsonObjectUserIDInfo);
            jsonArray.put(jsonObjectUserIDInfo1);
            jsonArray.put(jsonObjectUserIDInfo2);
            jsonArray.put(jsonObjectUserIDInfo3);
            // Logs just the first entry, not the whole array.
            Logger.i("hehe1", jsonObjectUserIDInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
