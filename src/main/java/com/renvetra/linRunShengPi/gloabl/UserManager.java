/*
 * Process-wide holder of the current token and user. Each value is kept in memory once set; when
 * it is missing, the getters fall back to JSON stored in the "user" preferences file and cache
 * what they parse. The setters change memory only, and the code here writes nothing to
 * preferences.
 */
package com.renvetra.linRunShengPi.gloabl;

import com.google.gson.Gson;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.model.entity.Token;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;

public class UserManager {

    private Token mToken;
    private User mUser;
    private static UserManager sInstance;

    private UserManager() {

    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    public void setToken(Token token) {
        this.mToken = token;
    }

    public Token getToken() {
        return mToken;
    }

    /**
     * Returns "-1" when no token is in memory or stored under "token"; otherwise it parses the
     * stored JSON once, caches the result in mToken and returns its token field.
     */
    public String getTokenString() {
        String token = "-1";
        if (mToken == null) {
            String tempToken = SharedPreferencesUtil.newInstance(BaseApplication.getInstance(), "user").getString("token", null);
            if (tempToken != null) {
                mToken = new Gson().fromJson(tempToken, Token.class);
                token = mToken.token;
            }
        } else {
            token = mToken.token;
        }
        return token;
    }

    public User getUser() {
        if (mUser != null) {
            return mUser;
        } else {
            // A parse exception returns null without caching, so the next call reads and parses
            // again; if fromJson yields null, mUser stays null and null is returned.
            String strUser = SharedPreferencesUtil.newInstance(BaseApplication.getInstance(), "user").getString("user", null);
            if (strUser != null) {
                try {
                    User tmp = new Gson().fromJson(strUser, User.class);
                    if (tmp != null) {
                        mUser = tmp;
                    }
                    return mUser;
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void setUserAndToken(User user, Token token) {
        mUser = user;
        mToken = token;
    }
}
