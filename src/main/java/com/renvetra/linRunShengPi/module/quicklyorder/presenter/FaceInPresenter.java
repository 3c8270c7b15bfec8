/*
 * Requests lip-language validation data from a face-ID service through FaceIdClient and reports
 * failures to a FaceInContract view. sendRequest builds the request from a bucket name, sequence
 * and signature, then runs the blocking client call on a new background thread. The returned
 * validation data is only logged. Client or server exceptions go through showError, which posts
 * the error back to the main thread.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.module.quicklyorder.cloudface.UserInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.FaceInContract;
import com.tencent.faceid.FaceIdClient;
import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.GetLipLanguageRequest;
import com.tencent.faceid.model.GetLipLanguageResult;

import io.reactivex.disposables.CompositeDisposable;

public class FaceInPresenter implements FaceInContract.Presenter {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Context mContext;

    private FaceInContract.View mView;

    /**
     * Created once in the constructor with UserInfo.APP_ID and reused by every request.
     */
    private FaceIdClient mFaceIdClient;

    public FaceInPresenter(Context context, FaceInContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        mFaceIdClient =  new FaceIdClient(context, UserInfo.APP_ID);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendRequest(String bucketName, String sign, String seq) {
        // Declared final so the anonymous thread below can read it.
        final GetLipLanguageRequest request  = new GetLipLanguageRequest(bucketName, seq);
        request.setSign(sign);
        request.getRequestId();
        // The blocking client call runs on its own plain Thread; no Rx scheduler or disposable is
        // involved.
        new Thread(){
            @Override
            public void run() {
                try {
                    GetLipLanguageResult result = mFaceIdClient.getLipLanguage(request);

                    // A null result is ignored and produces no view callback.
                    if(result != null){
                        String lipString = result.getValidateData();
                        Log.i("99999",lipString);

                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                    showError(e);
                } catch (ServerException e) {
                    e.printStackTrace();
                    showError(e);
                }
            }
        }.start();
    }

    /**
     * Tells the view on the main thread that the lip-language request failed.
     */
    private void showError(Throwable e) {
        // Maps the exception on the worker thread, then posts only the resulting code and message
        // to the main looper, where Android requires view calls to run.
        final ApiException apiException = ExceptionEngine.handleException(e);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mView.sendRequestError(apiException.code, apiException.msg);
            }
        });
    }

    @Override
    public void sendFaceRequest(String name, String number, String url, String imagePath, String seq, String bucketName, String sign) {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }
}
