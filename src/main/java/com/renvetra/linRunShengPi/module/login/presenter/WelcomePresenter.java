package com.renvetra.linRunShengPi.module.login.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Token;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.model.sp.SPContracts;
import com.renvetra.linRunShengPi.module.login.contract.WelcomeContract;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;

import io.reactivex.disposables.CompositeDisposable;


/**
 * Presenter of the start screen: restores the stored user and token. WelcomeActivity calls nothing
 * else of it.
 */
public class WelcomePresenter implements WelcomeContract.Presenter {
    private Context mContext;
    private WelcomeContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WelcomePresenter(Context context, WelcomeContract.View view) {
        mContext = context;
        mView = view;
        // WelcomeActivity uses its presenter right after this constructor returns.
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
    public void getAd() {
    }

    @Override
    public void isUpVersion() {
    }

    /**
     * Restores the user and token saved by the login presenters (file "user", keys "user" and
     * "token", Gson JSON) into UserManager. Nothing is set when either is missing.
     */
    @Override
    public void readUserInfoFromSp() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.newInstance(mContext, SPContracts.UserSp.NAME);
        String strUser = sp.getString(SPContracts.UserSp.USER);
        String strToken = sp.getString(SPContracts.UserSp.TOKEN);
        if (strUser == null || strToken == null) {
            return;
        }
        try {
            User user = new Gson().fromJson(strUser, User.class);
            Token token = new Gson().fromJson(strToken, Token.class);
            UserManager.getInstance().setUserAndToken(user, token);
        } catch (Exception e) {
        }
    }
}
