/*
 * Runs the password login. localValidate checks the phone and password formats and answers the
 * View at once, while login sends the credentials, a platform label and a JSON object with the
 * app's version name to UserRepository. The response is handled on the main thread: the user and
 * token are parsed and role fields are copied onto the user. Both are then stored in UserManager
 * and saved as JSON in the "user" preferences file, and only then is the View told the login
 * succeeded. A new login clears any pending one, and unsubscribe() cancels it.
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
import com.renvetra.linRunShengPi.model.repository.UserRepository;
import com.renvetra.linRunShengPi.module.login.contract.LoginContract;
import com.renvetra.linRunShengPi.util.PatternUtils;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;
import com.renvetra.linRunShengPi.util.parser.TokenParser;
import com.renvetra.linRunShengPi.util.parser.UserParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    private Context mContext;
    private LoginContract.View mView;
    /**
     * Holds the pending login request so that clear() can cancel it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public LoginPresenter(Context context, LoginContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void localValidate(String phoneNumber, String password) {
        // Both checks must pass; if either fails, the View gets the single failed callback.
        if (PatternUtils.isPhoneNumber(phoneNumber) &&
                PatternUtils.isPwdLegal(password)) {
            mView.showLocalValidatePassed();
        } else {
            mView.showLocalValidateFailed();
        }
    }

    @Override
    public void login(String phoneNumber, String password) {

        // Holds extra client info sent with the login; if the package lookup fails, the object
        // stays empty and "{}" is sent, so the login still goes ahead.
        JSONObject jsonObjectUserIDInfo = new JSONObject();
        try {
            // Reads this app's own version name from the package manager.
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            jsonObjectUserIDInfo.put("current_version", versionName);
        } catch (Exception e) {
        }

        // Cancels any earlier login so that only this response reaches the View.
        mCompositeDisposable.clear();
        UserRepository.getInstance().login(phoneNumber, password,"Android",jsonObjectUserIDInfo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The response body must be a JSON object with user and token members,
                        // which the parsers turn into entities.
                        JsonElement userElemeent = value.getAsJsonObject().get("user");
                        JsonElement tokenElemeent = value.getAsJsonObject().get("token");
                        User user = UserParser.parse(userElemeent);
                        Token token = TokenParser.parse(tokenElemeent);

                        // These fields are read as single strings; if one is absent, get returns
                        // null and the call throws, so the success path stops before anything is
                        // stored.
                        user.roleType = value.getAsJsonObject().get("app_role_list").getAsString();
                        user.roleTypeCode = value.getAsJsonObject().get("role_type").getAsString();
                        user.haschild = value.getAsJsonObject().get("haschild").getAsString();
                        // Stores the user and token in memory first, then saves both as JSON in
                        // shared preferences; the View is notified only after both are saved.
                        UserManager.getInstance().setUserAndToken(user, token);
                        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(mContext, "user");

                        sharedPreferencesUtil.putString("user", new Gson().toJson(user));
                        sharedPreferencesUtil.putString("token", new Gson().toJson(token));
                        mView.showLoginSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showLoginFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps any stream error to a code and message, so the View sees the same
                        // failure callback as for a rejected login.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showLoginFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
