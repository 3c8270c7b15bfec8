/*
 * Checks the new password locally with PatternUtils and sends the reset request. The request runs
 * on an IO thread, and its outcome is delivered on the main thread to the view. Success calls
 * showResetPasswordSuccess. Both a server-side failure (onFailed) and a thrown error (onError) end
 * in showResetPasswordFailed, so the view handles one failure shape. The request's subscription is
 * kept in a CompositeDisposable that both resetPassword and unsubscribe clear.
 */
package com.renvetra.linRunShengPi.module.login.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.UserRepository;
import com.renvetra.linRunShengPi.module.login.contract.ResetPasswordContract;
import com.renvetra.linRunShengPi.util.PatternUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for setting a new password after the SMS code was verified. ResetPasswordActivity
 * passes phone number, new password and SMS code in that order, the same order as
 * UserRepository.resetPwdBySmsCode takes them.
 */
public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    private Context mContext;
    private ResetPasswordContract.View mView;
    /**
     * Holds at most the subscription of the latest reset request, because resetPassword clears it
     * before subscribing again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ResetPasswordPresenter(Context context, ResetPasswordContract.View view) {
        mContext = context;
        mView = view;
        // Registers with the view from inside the constructor, so the view's presenter field is
        // set before the constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the pending request but leaves the composite usable. A later
        // resetPassword can still add to it, which dispose would not allow.
        mCompositeDisposable.clear();
    }

    @Override
    public void localValidate(String password) {
        // The view enables or disables its confirm action from this single result. Only the
        // password is checked; the phone number and SMS code are not checked here.
        if (PatternUtils.isPwdLegal(password)) {
            mView.showLocalValidatePassed();
        } else {
            mView.showLocalValidateFailed();
        }
    }

    @Override
    public void resetPassword(String phoneNumber, String newPassword, String smsCode) {
        // Cancels any request still in flight, so after a double tap only the second request can
        // reach the view.
        mCompositeDisposable.clear();
        // subscribeOn runs the network call on the IO scheduler. observeOn brings every callback
        // below onto the Android main thread, where the view may be touched.
        UserRepository.getInstance().resetPwdBySmsCode(phoneNumber, newPassword, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The JsonElement body is ignored. Only the fact of success is passed on.
                        mView.showResetPasswordSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showResetPasswordFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets both the clear in resetPassword and
                        // unsubscribe cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine turns any throwable into a code and message. The view
                        // then gets the same arguments it gets from onFailed.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showResetPasswordFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
