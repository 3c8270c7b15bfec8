package com.renvetra.linRunShengPi.module.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.gloabl.Global;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Token;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserverNoToLogin;
import com.renvetra.linRunShengPi.model.repository.AdRepository;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.model.sp.SPContracts;
import com.renvetra.linRunShengPi.module.login.contract.WelcomeContract;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Presenter of the start screen: restores the stored user and token, fetches the start-up ad
 * into the "ad" preferences file, and checks for a new version.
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

    /**
     * Reads the ad config ("ad": adSrc, adUrl, delay) from main/appconfig, downloads the image
     * and stores its local path with the link and delay in the "ad" file for the next start.
     */
    @Override
    public void getAd() {
        AdRepository.getInstance().getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        final JsonObject ad = value != null && value.isJsonObject() && value.getAsJsonObject().has("ad")
                                && value.getAsJsonObject().get("ad").isJsonObject()
                                ? value.getAsJsonObject().getAsJsonObject("ad") : null;
                        // The image is downloaded off the main thread; the "ad" file is written
                        // only once the local copy exists, and cleared when there is no ad.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveAd(ad);
                            }
                        }).start();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionEngine.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveAd(JsonObject ad) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.newInstance(mContext, SPContracts.AdSp.NAME);
        if (ad == null || !ad.has(SPContracts.AdSp.AD_SRC)) {
            sp.clearAll();
            return;
        }
        String adSrc = ad.get(SPContracts.AdSp.AD_SRC).getAsString();
        String adUrl = ad.has(SPContracts.AdSp.AD_URL) ? ad.get(SPContracts.AdSp.AD_URL).getAsString() : "";
        int delay = ad.has(SPContracts.AdSp.DELAY) ? ad.get(SPContracts.AdSp.DELAY).getAsInt() : 3;
        try {
            File cache = Glide.with(mContext.getApplicationContext()).load(adSrc)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            File local = new File(Global.getADDir(mContext), "ad_" + Integer.toHexString(adSrc.hashCode()));
            copy(cache, local);
            sp.putString(SPContracts.AdSp.LOCAL_PATH, local.getAbsolutePath());
        } catch (Exception e) {
            sp.clearAll();
            return;
        }
        sp.putString(SPContracts.AdSp.AD_SRC, adSrc);
        sp.putString(SPContracts.AdSp.AD_URL, adUrl);
        // SharedPreferencesUtil has no int setter; WelcomeActivity reads "delay" with getInt.
        mContext.getSharedPreferences(SPContracts.AdSp.NAME, Context.MODE_PRIVATE)
                .edit().putInt(SPContracts.AdSp.DELAY, delay).apply();
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Same check as MainPresenter: when the server asks for an update to another version, the
     * update screen is opened with request code 33; WelcomeActivity restarts its animation on
     * return.
     */
    @Override
    public void isUpVersion() {
        String versionName = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        final String currentVersion = versionName;
        SettingRepositiory.getInstance()
                .getVersionIsUp(currentVersion, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        VersionAll versionAll = new Gson().fromJson(value, VersionAll.class);
                        if ("1".equals(versionAll.getNeed_update())
                                && !currentVersion.equals(versionAll.getNewversion().getVersion())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("versionBean", versionAll);
                            ActivityRouter.routeTo((Activity) mContext, UpVersionActivity2.class, 33, bundle);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionEngine.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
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
