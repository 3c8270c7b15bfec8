/*
 * Submits a new quick order and loads car-shop details for the review screen, reporting each
 * outcome to the view. setReviewResultData posts an OrderCreatBody and getCarShopData fetches a
 * CarShopInfo by id. Both show a loading indicator, run on an IO thread, deliver on the main
 * thread and keep their subscription in one CompositeDisposable that unsubscribe clears. Errors
 * from either request reach the view as a code and message, mapped through ExceptionEngine when
 * they arrive as a Throwable. The static getJsonArray helper separately turns a guarantor's four
 * photo URLs into a JSON array of typed file entries.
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
import com.renvetra.linRunShengPi.module.quicklyorder.constract.ReviewResultContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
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

public class ReviewResultPresenter implements ReviewResultContract.Presenter {

    private Context mContext;
    private ReviewResultContract.View mView;
    /**
     * Shared by both requests, so one unsubscribe call cancels whichever of them is still running.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ReviewResultPresenter(Context context, ReviewResultContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setReviewResultData(OrderCreatBody orderCreatBody) {
        //showLoadingIndicator
        mView.showLoadingIndicator();
        // The order body is sent as given together with the user token; the presenter does not
        // check its fields.
        OrderQuickRepositiory.getInstance().setFastOrderCreat(UserManager.getInstance().getTokenString(), orderCreatBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345", "ok");
                        // The indicator is hidden before the success callback, so it is already
                        // down when the view reacts; onComplete hides it again.
                        mView.hideLoadingIndicator();
                        // The response body is not read, so any success response counts as a
                        // created order. An exception thrown by the view's own success handling is
                        // caught and only logged.
                        try {
                            mView.setReviewResultSuccess();
                        } catch (Exception e) {
                            Log.i("12345", e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        // Server-side failures carry their own code and message and are passed
                        // straight to the view.
                        mView.setReviewResultError(code, msg);
                        Log.i("12345", "err" + msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345", e.toString());
                        mView.hideLoadingIndicator();
                        // Thrown errors are mapped to the same code and message pair that onFailed
                        // receives.
                        ApiException error = ExceptionEngine.handleException(e);
                        mView.setReviewResultError(error.code, error.msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void getCarShopData(String carShopId) {
        mView.showLoadingIndicator();
        // The car shop id is sent as a string along with the user token.
        OrderQuickRepositiory.getInstance().getCarShopInfo(UserManager.getInstance().getTokenString(), carShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("12345", "ok");
                        mView.hideLoadingIndicator();
                        try {
                            // The whole response body, not a nested field, is mapped onto
                            // CarShopInfo by Gson.
                            Gson gson = new Gson();
                            // A parse failure is logged and reported to the view through
                            // getCarShopDataError.
                            CarShopInfo carShopInfo = gson.fromJson(value.toString(), CarShopInfo.class);
                            mView.getCarShopDataSuccess(carShopInfo);
                        } catch (Exception e) {
                            Log.i("12345", e.toString());
                            e.printStackTrace();
                            // Parse exceptions share the ExceptionEngine mapping used in onError,
                            // so the view gets one error shape.
                            ApiException error = ExceptionEngine.handleException(e);
                            mView.getCarShopDataError(error.code, error.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();
                        mView.getCarShopDataError(code, msg);
                        Log.i("12345", "err");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("12345", e.toString());
                        mView.hideLoadingIndicator();
                        ApiException error = ExceptionEngine.handleException(e);
                        mView.getCarShopDataError(error.code, error.msg);

                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Builds four entries from only the first bean in the list, each pairing a fileType with one
     * photo URL: 1 for photoOneUrl, 2 for photoTwoUrl, 3 for photoThreeUrl and 4 for photoFourUrl,
     * in that order. An empty list throws IndexOutOfBoundsException, which the JSONException
     * handler does not catch, and any further beans are ignored.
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

            // All four objects are appended only after all of them are built, so if building any
            // of them throws JSONException the returned array is empty.
            jsonArray.put(jsonObjectUserIDInfo);
            jsonArray.put(jsonObjectUserIDInfo1);
            jsonArray.put(jsonObjectUserIDInfo2);
            jsonArray.put(jsonObjectUserIDInfo3);
            // Only the first entry is logged.
            Logger.i("hehe1", jsonObjectUserIDInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
