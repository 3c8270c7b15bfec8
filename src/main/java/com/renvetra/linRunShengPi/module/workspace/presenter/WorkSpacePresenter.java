/*
 * Drives the workspace screen: it checks whether a newer app version exists, loads the user's
 * service menu, and loads a banner for a given position. Each request runs off the main thread,
 * reports back on the main thread, and adds its subscription to one CompositeDisposable so
 * unsubscribe() cancels everything pending. The menu and banner callbacks skip the view while it
 * is inactive, with one exception: the banner's success path, including its parse-error branch,
 * does not check. test() builds a fixed menu from three parallel arrays and passes it through the
 * same firstPageData callback that a real menu response uses.
 */
package com.renvetra.linRunShengPi.module.workspace.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.BannerBean;
import com.renvetra.linRunShengPi.model.entity.raw.ServiceBean;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.HttpObserverNoToLogin;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.model.repository.WorkTabRepositiory;
import com.renvetra.linRunShengPi.module.workspace.contract.WorkSpaceContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WorkSpacePresenter implements WorkSpaceContract.Presenter {
    /**
     * Shared by all three requests, so one clear() in unsubscribe() cancels any of them still
     * running.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private WorkSpaceContract.View mView;
    /**
     * Menu titles for test(). Index i here pairs with index i of IconUrl and ALIuRL.
     */
    String[] title = {"征信录入",
            "家访任务主管",
            "家访任务专员",
            "家访记录",
            "订单查询",
            "申请件处理",
            "申请打款",
            "打款审核"};

    /**
     * Icon addresses read by index in test(). There are nine entries for eight titles, so only the
     * first eight are used.
     */
    String[] IconUrl = {"https://cdn.example/static/images/03269D62C89C430B93EE4D1F112F1EDE.png",
            "https://cdn.example/static/images/03269D62C89C430B93EE4D1F112F1EDE.png",
            "https://cdn.example/static/images/C08DB4BE86354869B000B14A20375955.png",
            "https://cdn.example/static/images/C08DB4BE86354869B000B14A20375955.png",
            "https://cdn.example/static/images/363298424A244BF5B2A7431B8226D82D.png",
            "https://cdn.example/static/images/8511405D6E254839824E65752B5984F5.png",
            "https://cdn.example/static/images/F201189C4DCE478FA79DC834FED15F20.png",
            "https://cdn.example/static/images/8511405D6E254839824E65752B5984F5.png",
            "https://cdn.example/static/images/F201189C4DCE478FA79DC834FED15F20.png",
    };
    /**
     * Jump paths read by index in test(). There are only six of them, so the last two titles get
     * no jump path.
     */
    String[] ALIuRL = {"app/creditCollect",
            "app/visitMasterOrder",
            "app/visitNormalOrder",
            "app/visitOrderRecord",
            "app/orderQuery",
            "app/requistionManage",

    };

    public WorkSpacePresenter(Context context, WorkSpaceContract.View view) {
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

    /**
     * Kept as a field. If the package lookup below throws, the value is not updated, and the
     * request sends whatever this field already holds.
     */
    String versionName = "";

    @Override
    public void isUpVersion() {


        try {
            // Reads the installed app's own package info with no extra flags, only to get
            // versionName. Any exception is swallowed.
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
        }
        Logger.e("version", versionName);

        // The current version name and the platform string "android" are sent together to the
        // version check.
        SettingRepositiory
                .getInstance()
                .getVersionIsUp(versionName, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.i("isUpVersionisUpVersion", value);

                        // The response is parsed straight from the JsonElement into VersionAll,
                        // without first converting it to a string.
                        VersionAll mVersionAll = new Gson().fromJson(value, VersionAll.class);
                        mView.isUp(mVersionAll);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Unlike the menu and banner callbacks, the version callbacks report to
                        // the view without an isActive check.
                        mView.getisUpError(code, msg);
                    }

                    // Added so unsubscribe() cancels the version check.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are mapped to a code and message through
                        // ExceptionEngine before they reach the view.
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.getisUpError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMunDataCanToLogin(final Boolean isFrist) {
        // isFrist is unboxed, so null throws NullPointerException. It only decides whether the
        // loading state is shown.
        if (isFrist) {
            mView.isLoading();
        }

        WorkTabRepositiory
                .getInstance()
                .getMenu(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isActive()) {
                            // The whole response body is read as a JSON array of ServiceBean, not
                            // a "rows" field inside an object.
                            ArrayList<ServiceBean> bList = new Gson().fromJson(value.toString(), new TypeToken<ArrayList<ServiceBean>>() {
                            }.getType());
                            mView.firstPageData(bList);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Menu failures reach the view only while it is active.
                        if (mView.isActive())
                            mView.firstPageDataError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            // ExceptionEngine turns the Throwable into the code and message shown
                            // for the failed menu load.
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.firstPageDataError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getBanner(String pos) {
        // pos is forwarded unchanged. This request uses HttpObserverNoToLogin rather than the
        // HttpObserver used by the other calls.
        WorkTabRepositiory
                .getInstance()
                .getBanner(UserManager.getInstance().getTokenString(),pos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Log.i("7777", value.toString());
                        try {
                            // A parse failure is caught here and reported as code 0 with the
                            // exception's text, instead of going through ExceptionEngine.
                            BannerBean bannerBean = new Gson().fromJson(value, BannerBean.class);
                            mView.getBannerSucess(bannerBean);
                        } catch (Exception e) {
                            mView.getBannerError(0, e.toString());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-reported banner failures reach the view only while it is active.
                        if (mView.isActive()) {
                            mView.getBannerError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the banner subscription lets unsubscribe() cancel it along
                        // with the other requests.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            // ExceptionEngine maps banner transport errors to a code and message,
                            // the same way the other requests do.
                            ApiException ex = ExceptionEngine.handleException(e);
                            mView.getBannerError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds a menu list locally from the three arrays instead of the network and delivers it the
     * same way a menu response would.
     */
    public void test() {
        ArrayList<ServiceBean> bList = new ArrayList<>();
        // The loop runs over all eight titles. Entry i gets title[i] and IconUrl[i], and it gets
        // ALIuRL[i] only for i 0 to 5. For example, entry 6 ends up with a name and an icon but no
        // jump path.
        for (int i = 0; i < title.length; i++) {
            ServiceBean mServiceBean = new ServiceBean();
            mServiceBean.setService_name(title[i]);
            mServiceBean.setIcon_url(IconUrl[i]);
            // fewer jump urls than titles
            if (i < ALIuRL.length) {
                mServiceBean.setJump_android_url(ALIuRL[i]);
            }
            bList.add(mServiceBean);
        }

        // Delivered without an isActive check or a loading state, unlike getMunDataCanToLogin.
        mView.firstPageData(bList);
    }

}
