/*
 * Submits one used-car valuation and reports the outcome to the view. evaluate first turns the
 * image list into a JSON array of file_path and file_id objects through getJsonArray. It then
 * passes that array with the other fields to the repository, which builds and sends the request.
 * The response is observed on the main thread and goes to evaluateSucceed or evaluateFailed. Each
 * call clears earlier subscriptions first, so a new submission cancels one that is still pending.
 */
package com.renvetra.linRunShengPi.module.evaluation.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.evaluation.contract.UsedCarEvaluationContract;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.Images;
import com.renvetra.linRunShengPi.module.evaluation.model.repository.UsedCarRepositioryEvaluation;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UsedCarEvaluationPresenter
 * Describe: 二手车估价
 */

public class UsedCarEvaluationPresenter implements UsedCarEvaluationContract.Presenter {

    private Context mContext;
    private UsedCarEvaluationContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    public UsedCarEvaluationPresenter(Context context, UsedCarEvaluationContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
        mCompositeDisposable = new CompositeDisposable();

    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear keeps the container reusable, so evaluate still works after the screen has
        // unsubscribed once.
        mCompositeDisposable.clear();
    }
    /**
     * Builds one object per image, in list order, from the file_path and file_id getters; an empty
     * list gives an empty array. Because the try wraps the whole loop, a JSONException stops it
     * and returns only the objects built so far.
     */
    public static JSONArray getJsonArray(ArrayList<Images> imgList) {
        JSONArray jsonArray = new JSONArray();
        try {

            for (int i = 0; i < imgList.size(); i++) {
                JSONObject jsonObjectUserIDInfo = new JSONObject();
                jsonObjectUserIDInfo.put("file_path", imgList.get(i).getFile_path());
                jsonObjectUserIDInfo.put("file_id", imgList.get(i).getFile_id());
                jsonArray.put(jsonObjectUserIDInfo);
                Logger.i("hehe1",jsonObjectUserIDInfo.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public void evaluate( String token, String modelId, String cityCode,
                         String regDate, String km,String brandName,
                         String cityName, String seriesName, String modelName, final ArrayList<Images> imgs) {
        // Cancels an earlier evaluation request that has not answered yet, so only the latest
        // submission can reach the view.
        mCompositeDisposable.clear();
        // Starts as an empty array so that a failure below still leaves something to send. For
        // example, a null image list makes getJsonArray throw a NullPointerException, which is
        // caught here, and the repository then omits the imgs key because the array is empty.
        JSONArray jsonArray=new JSONArray();
        try {
            jsonArray= getJsonArray(imgs);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Arguments keep the contract's order, with seriesName before modelName, and the
        // repository maps them to snake_case JSON keys.
        UsedCarRepositioryEvaluation.getInstance()
                .setUsedcarevaluation( token,  modelId,  cityCode,
                         regDate,  km, brandName,
                         cityName,  seriesName,  modelName,jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                                          @Override
                                          protected void onSuccess(JsonElement value) {
                                              // The raw JsonElement is passed on unparsed; the
                                              // view decides how to read the valuation result.
                                              mView.evaluateSucceed(value);
                                          }

                                          @Override
                                          protected void onFailed(int code, String msg) {
                                              mView.evaluateFailed(code, msg);
                                          }

                                          @Override
                                          public void onSubscribe(Disposable d) {
                                              mCompositeDisposable.add(d);
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                              // Stream errors and server failures both end in
                                              // evaluateFailed with a code and a message.
                                              ApiException exception = ExceptionEngine.handleException(e);
                                              mView.evaluateFailed(exception.code, exception.msg);
                                          }

                                          @Override
                                          public void onComplete() {

                                          }
                                      });
    }
}
