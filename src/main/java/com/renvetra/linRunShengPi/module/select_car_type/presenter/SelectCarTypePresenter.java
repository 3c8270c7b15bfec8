/*
 * Drives the car-type screen. Each request method takes an Observable from CarTypeRepository, runs
 * the call on the IO scheduler and delivers callbacks on the Android main thread. Results reach
 * the view through HttpObserver's onSuccess and onFailed hooks. onError is overridden to map the
 * throwable through ExceptionEngine into a code and message. One CompositeDisposable holds the
 * live subscription; every request clears it first, so starting any lookup cancels the one still
 * in flight, and unsubscribe cancels it too.
 */
package com.renvetra.linRunShengPi.module.select_car_type.presenter;

import android.content.Context;
import android.util.Log;

import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.select_car_type.contract.SelectCarTypeContract;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrandList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModelList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeriesList;
import com.renvetra.linRunShengPi.module.select_car_type.model.repository.CarTypeRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectCarTypePresenter implements SelectCarTypeContract.Presenter {

    private Context mContext;
    private SelectCarTypeContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * The presenter registers itself with the view here, so the view holds its presenter as soon
     * as this constructor returns.
     */
    public SelectCarTypePresenter(Context context, SelectCarTypeContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);

        mCompositeDisposable = new CompositeDisposable();

    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the held subscriptions but keeps the container usable, so later requests
        // can still add to it. dispose would instead reject every later addition.
        mCompositeDisposable.clear();
    }

    @Override
    public void getCarBrands() {
        // The clear must come before subscribe, because onSubscribe adds the new disposable.
        // Clearing afterwards would cancel this very request, while clearing first stops an older
        // response from reaching the view.
        mCompositeDisposable.clear();
        // subscribeOn moves the request onto an IO thread and observeOn brings every callback back
        // to the main thread, so the view is touched only from the UI thread.
        CarTypeRepository.getInstance().getCarBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarBrandList>() {


                    @Override
                    protected void onSuccess(CarBrandList value) {

                        // Gson leaves carBrands null if brand_list was absent, and the view
                        // receives it as it is.
                        mView.getCarBrandsSucceed(value.carBrands);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getCarBrandsFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when the chain is subscribed; storing the handle lets a later
                        // clear or unsubscribe cancel this request.
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // This ApiException is the model.http.common class, which carries a code,
                        // not this module's entity class. The mapped code and message go to the
                        // same failure callback as onFailed.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getCarBrandsFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getCarSeries(String carBrandId) {
        // Same cancel-then-subscribe order as getCarBrands, so only the latest lookup of any kind
        // stays active.
        mCompositeDisposable.clear();
        CarTypeRepository.getInstance().getCarSeries(carBrandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarSeriesList>() {


                    @Override
                    protected void onSuccess(CarSeriesList value) {
                        Log.i("99999", value.toString());
                        // Only series_list is forwarded, and it is null when that key was missing.
                        mView.getCarSeriesSucceed(value.carSeries);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getCarBrandsFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getCarBrandsFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getCarModels(String carSeriesId) {
        // This also cancels a pending brand or series request, so a list still loading for an
        // earlier choice is dropped.
        mCompositeDisposable.clear();
        CarTypeRepository.getInstance().getCarModels(carSeriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarModelList>() {


                    @Override
                    protected void onSuccess(CarModelList value) {
                        // Only model_list is forwarded, and it is null when the key was absent.
                        mView.getCarModelSucceed(value.carModels);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getCarModelFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        // Thrown errors reach the view through the same model-failure callback as
                        // onFailed, after ExceptionEngine reduces them to a code and message.
                        mView.getCarModelFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
