/*
 * Fetches the city list for the licence area picker and combines it with locally stored recent
 * cities. getCities runs the request on the IO scheduler and receives the result on the main
 * thread. It then hands the server cities and the recent cities read from RecentCityDao to the
 * view in a single call, and sends any failure to getCitiesFailed.
 */
package com.renvetra.linRunShengPi.module.evaluation.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.model.db.dao.RecentCityDao;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.evaluation.contract.SelectCarLicenceAreaContract;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.CityList;
import com.renvetra.linRunShengPi.module.evaluation.model.repository.UsedCarRepositioryEvaluation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * SelectCarLicenceAreaPresenter
 * Describe: 选择车牌所在地 主持人
 */
public class SelectCarLicenceAreaPresenter implements SelectCarLicenceAreaContract.Presenter {
    private Context mContext;
    private SelectCarLicenceAreaContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    public SelectCarLicenceAreaPresenter(Context context, SelectCarLicenceAreaContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
        // Created once here and reused after clear, so getCities can be called again after
        // unsubscribe.
        mCompositeDisposable = new CompositeDisposable();

    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getCities() {
        // Clearing first disposes a city request that is still pending, so only the latest call
        // can reach the view.
        mCompositeDisposable.clear();
        UsedCarRepositioryEvaluation.getInstance()
                .getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CityList>() {
                    @Override
                    protected void onSuccess(CityList value) {
                        // Recent cities are read from the database at this point, on the main
                        // thread where this callback runs, so the view receives them together with
                        // a fresh server list.
                        mView.getCitiesSucceed(value.cities, new RecentCityDao(mContext).getCities());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getCitiesFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the stream are mapped to the same code and message form
                        // that server failures use.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getCitiesFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
