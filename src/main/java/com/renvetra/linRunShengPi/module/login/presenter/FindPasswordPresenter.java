/*
 * Drives the password-recovery screen. Format checks run synchronously through PatternUtils and
 * answer the View at once, while code requests and code verification go to CodeRepository as
 * RxJava streams that run on an I/O thread and deliver on the Android main thread. All requests
 * share one CompositeDisposable, and each new request clears it first, so only the latest
 * request's callbacks reach the View; unsubscribe() cancels whatever is still pending.
 */
package com.renvetra.linRunShengPi.module.login.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CodeRepository;
import com.renvetra.linRunShengPi.module.login.contract.FindPasswordContract;
import com.renvetra.linRunShengPi.util.PatternUtils;
import com.renvetra.linRunShengPi.util.SmsCode;
import com.renvetra.linRunShengPi.util.parser.SmsCodeParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FindPasswordPresenter implements FindPasswordContract.Presenter {
    private Context mContext;
    private FindPasswordContract.View mView;
    /**
     * Holds the disposable of the in-flight request; clear() disposes it but, unlike dispose(),
     * leaves the container usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private SmsCode mSmsCode;

    public FindPasswordPresenter(Context context, FindPasswordContract.View view) {
        mContext = context;
        mView = view;
        // Binds the view to this presenter, so constructing the presenter is all the wiring
        // needed.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // Cancels any pending request so that none of its callbacks reach the View after this
        // call.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean validatePhoneNumber(String phoneNumber) {
        // Notifies the View and also returns the result, so the caller can branch on it without
        // waiting for a callback.
        if (PatternUtils.isPhoneNumber(phoneNumber)) {
            mView.showValidatePhoneNumberPassed();
            return true;
        } else {
            mView.showValidatePhoneNumberFailed();
            return false;
        }
    }

    @Override
    public void localValidate(String phoneNumber, String smsCode) {
        // Both the phone number and the code must pass; if either fails, the View gets the single
        // failed callback.
        if (PatternUtils.isPhoneNumber(phoneNumber) &&
                PatternUtils.isSmsCodeLegal(smsCode)) {
            mView.showLocalValidatePassed();
        } else {
            mView.showLocalValidateFailed();
        }
    }

    @Override
    public void getSmsCode(String phoneNumber, int type) {
        // Drops any earlier request first, so a slow earlier response cannot overwrite this
        // request's result on the View.
        mCompositeDisposable.clear();
        // The network work runs on Schedulers.io(), and observeOn moves every callback below onto
        // the main thread, where the View can be updated.
        CodeRepository.getInstance().getSmsCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The parsed code is kept on the presenter before the View is told the
                        // send succeeded.
                        mSmsCode = SmsCodeParser.parse(value);
                        mView.showGetSmsCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showGetSmsCodeFailed(code,msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the next clear() or unsubscribe() cancel
                        // this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Turns any thrown error into an ApiException, so the View receives it
                        // through the same code-and-message callback as onFailed.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showGetSmsCodeFailed(exception.code,exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSoundCode(String phoneNumber) {
        // Also cancels an SMS-code request still in flight, since all requests share the one
        // container.
        mCompositeDisposable.clear();
        CodeRepository.getInstance().getSoundCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.showGetSoundCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showGetSoundCodeFailed(code,msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showGetSoundCodeFailed(exception.code,exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void validateCode(String phoneNumber, String code) {
        // Verifies the entered code with the server; any pending SMS or voice request is cancelled
        // first.
        mCompositeDisposable.clear();
        CodeRepository.getInstance().validateCode(phoneNumber,2,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.showValidateCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showValidateCodeFailed(code,msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showValidateCodeFailed(exception.code,exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
