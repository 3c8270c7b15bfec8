/*
 * Checks whether a newer app version exists and opens UpVersionActivity2 when it does. isUpVersion
 * reads the installed version name and sends it with "android" through SettingRepositiory. The
 * request runs on the IO scheduler and its result is observed on the main thread. isUp then parses
 * the JSON into VersionAll and decides whether to route. Each subscription goes into
 * mCompositeDisposable so unsubscribe can cancel it. The constructor registers itself with the
 * view, and mContext must be an Activity because isUp casts it.
 */
package com.renvetra.linRunShengPi.module.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.module.main.contract.MainContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private  MainContract.View mView;
    private Context mContext;
    /**
     * Shared between isUpVersion, which fills it, and isUp, which compares against it; empty until
     * the package lookup succeeds.
     */
    String versionName = "";

    public MainPresenter(Context mContext, MainContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    @Override
    public void isUpVersion() {
        mView.showLoadingIndicator();
        try{
            PackageManager pm = mContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;

        }catch (Exception e){

        }
        Logger.e("version",versionName);
        SettingRepositiory.getInstance()
                .getVersionIsUp(versionName,"android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.i("isUpVersionisUpVersion",value);
                        // Gson maps the whole JSON element onto VersionAll; isUp expects
                        // need_update and newversion in it to be non-null.
                        VersionAll mVersionAll = new Gson().fromJson(value,VersionAll.class);
                        isUp(mVersionAll);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collecting the disposable is what lets unsubscribe cancel a request that
                        // is still in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        ExceptionEngine.handleException(e);
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear disposes every collected subscription but leaves the composite usable, so
        // isUpVersion can be called again later.
        mCompositeDisposable.clear();
    }

    private void isUp(VersionAll mVersionAll){
        // Compares the strings for inequality, not order: with need_update "1" and installed
        // "2.1.17", server "2.1.18" routes, and so would "2.1.16". Identical strings do nothing.
        if(mVersionAll.getNeed_update().equals("1") && !versionName.equals(mVersionAll.getNewversion().getVersion())){
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionBean", mVersionAll);
            // Starts the update screen with code 33; the cast throws if mContext is not an
            // Activity.
            ActivityRouter.routeTo((Activity)mContext,UpVersionActivity2.class,33,bundle);
        }
    }


}
