/*
 * Runs the SMS-code login. Phone and code formats are checked locally, SMS or voice codes are
 * requested from CodeRepository, and quickLogin sends the phone number, code, a platform label and
 * the app version to UserRepository. All network calls run on an I/O thread with callbacks on the
 * main thread, and they share one CompositeDisposable. Each call clears it before subscribing, so
 * starting one request cancels any other still pending, and unsubscribe() cancels the rest. A
 * successful login parses the user and token, stores them in UserManager and the "user"
 * preferences file, and then tells the View.
 */
package com.renvetra.linRunShengPi.module.login.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Token;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CodeRepository;
import com.renvetra.linRunShengPi.model.repository.UserRepository;
import com.renvetra.linRunShengPi.module.login.contract.QuickLoginContract;
import com.renvetra.linRunShengPi.util.PatternUtils;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;
import com.renvetra.linRunShengPi.util.SmsCode;
import com.renvetra.linRunShengPi.util.parser.SmsCodeParser;
import com.renvetra.linRunShengPi.util.parser.TokenParser;
import com.renvetra.linRunShengPi.util.parser.UserParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class QuickLoginPresenter implements QuickLoginContract.Presenter {
    private Context mContext;
    private QuickLoginContract.View mView;
    /**
     * Container for the single in-flight request; clear() cancels that request while keeping the
     * container reusable.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set from the response of a successful SMS-code request.
     */
    private SmsCode mSmsCode;

    public QuickLoginPresenter(Context context, QuickLoginContract.View view) {
        mContext = context;
        mView = view;
        // Binds the view to this presenter, so constructing the presenter completes the wiring.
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
        // Answers on the View and returns the same result, letting the caller branch at once.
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
        // Both the phone number and the code must pass; if either fails, the View gets the one
        // failed callback.
        if (PatternUtils.isPhoneNumber(phoneNumber) && PatternUtils.isSmsCodeLegal(smsCode)) {
            mView.showLocalValidatePassed();
        } else {
            mView.showLocalValidateFailed();
        }
    }

    @Override
    public void getSmsCode(String phoneNumber, int type) {
        // Cancels a pending request first, so an older response cannot reach the View after this
        // request starts.
        mCompositeDisposable.clear();
        CodeRepository.getInstance().getSmsCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The code parsed from the response is kept before the View is told the
                        // send succeeded.
                        mSmsCode = SmsCodeParser.parse(value);
                        mView.showGetSmsCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showGetSmsCodeFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets a later clear() or unsubscribe() cancel
                        // this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine maps any thrown error to a code and message, so the View
                        // gets the same failure callback as from onFailed.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showGetSmsCodeFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSoundCode(String phoneNumber) {
        // A voice-code request also clears the container, so it cancels an SMS request that is
        // still pending.
        mCompositeDisposable.clear();
        CodeRepository.getInstance().getSoundCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Only success is signalled; the response body is not read.
                        mView.showGetSoundCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showGetSoundCodeFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showGetSoundCodeFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void quickLogin(String phoneNumber, String smsCode) {
        // Holds client info sent with the login; if reading the package fails, the object stays
        // empty, serialises as {}, and the login is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;

            jsonObject.put("current_version", versionName);
        } catch (Exception e) {

        }

        // Cancels any pending code request or earlier login before sending this one.
        mCompositeDisposable.clear();
        UserRepository.getInstance().quickLogin(phoneNumber, smsCode, "Andorid",jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The response must be a JSON object holding user and token members for
                        // the parsers.
                        JsonElement userElemeent = value.getAsJsonObject().get("user");
                        JsonElement tokenElemeent = value.getAsJsonObject().get("token");
                        User user = UserParser.parse(userElemeent);
                        Token token = TokenParser.parse(tokenElemeent);
                        // Only the two role fields are copied onto the user. Each must be present,
                        // because get returns null for an absent member and getAsString then
                        // throws.
                        user.roleType = value.getAsJsonObject().get("app_role_list").getAsString();
                        user.roleTypeCode = value.getAsJsonObject().get("role_type").getAsString();
                        // In-memory state is set first and then saved as JSON under the user and
                        // token keys, so the View is told of success only after both are stored.
                        UserManager.getInstance().setUserAndToken(user, token);

                        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(mContext, "user");

                        sharedPreferencesUtil.putString("user", new Gson().toJson(user));
                        sharedPreferencesUtil.putString("token", new Gson().toJson(token));

                        mView.showQuickLoginSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showQuickLoginFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        // Reports stream errors through the same failure callback as a rejected
                        // login.
                        mView.showQuickLoginFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
