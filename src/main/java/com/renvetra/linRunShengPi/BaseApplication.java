package com.renvetra.linRunShengPi;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.orhanobut.logger.AndroidLogAdapter;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.entity.raw.LoginResutlBean;
import com.renvetra.linRunShengPi.model.entity.raw.LoginTokenBean;
import com.selvabex.tourism.greendao.gen.DaoMaster;
import com.selvabex.tourism.greendao.gen.DaoSession;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.greendao.database.Database;
import org.xutils.x;

import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * The one Application of the app: holds the greenDAO session of the url tables and the logged-in
 * user's info, and does the start-up work of the libraries the app uses.
 */
public class BaseApplication extends Application {

    private static final String DB_NAME = "url-db";

    private static BaseApplication sInstance;

    private DaoSession mDaoSession;

    private LoginResutlBean mUserInfo;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        // greenDAO: UrlBean / UrlBean1 tables (base url and quick-order url switchers)
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();

        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter());

        // xUtils (x.http())
        x.Ext.init(this);

        // okhttputils and Glide share the app's OkHttp client (and so its server setting)
        OkHttpUtils.initClient(RetrofitManager.getInstance().getOkHttpClient());
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(RetrofitManager.getInstance().getOkHttpClient()));

        // umeng analytics, normal scenario (app key from the manifest)
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The logged-in user's info. Unless one was saved with saveInfo, it carries the token the app
     * keeps for its requests (UserManager, "user" preferences).
     */
    public LoginResutlBean getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        LoginTokenBean token = new LoginTokenBean();
        token.setToken(UserManager.getInstance().getTokenString());
        LoginResutlBean info = new LoginResutlBean();
        info.setToken(token);
        return info;
    }

    /**
     * null clears it (logout).
     */
    public void saveInfo(LoginResutlBean info) {
        mUserInfo = info;
    }

    //传入B大小 返回带单位的大小
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
