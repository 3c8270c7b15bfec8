/*
 * Drives the brand, series and model picker by loading each level from CarTypeRepository. Each of
 * the three loaders subscribes on the IO scheduler, observes on the main thread, and forwards
 * either the list field of the response or a code and message to the matching view callback. All
 * three share one CompositeDisposable and clear it before they start, so beginning any load
 * cancels whichever load is still pending, whatever its kind. Example: choosing a brand starts
 * getCarSeries, and if getCarBrands is still running, its result is dropped.
 */
package com.renvetra.linRunShengPi.module.evaluation.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.evaluation.contract.SelectCarTypeContract;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrandList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModelList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeriesList;
import com.renvetra.linRunShengPi.module.select_car_type.model.repository.CarTypeRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * SelectCarTypePresenter
 * Describe: 选择车型界面的 主持者
 */
public class SelectCarTypePresenter implements SelectCarTypeContract.Presenter {
    private Context mContext;
    private SelectCarTypeContract.View mView;
    /**
     * Shared by all three loaders, so it holds only the one request started last.
     */
    private CompositeDisposable mCompositeDisposable;

    public SelectCarTypePresenter(Context context, SelectCarTypeContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
        mCompositeDisposable = new CompositeDisposable();

    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // clear is used rather than dispose, so the container stays usable and a loader called
        // after unsubscribe still gets its request tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void getCarBrands() {
        // Drops any pending brand, series or model request before asking for brands.
        mCompositeDisposable.clear();
        CarTypeRepository.getInstance()
                .getCarBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarBrandList>() {
                    @Override
                    protected void onSuccess(CarBrandList value) {
                        mView.getCarBrandsSucceed(value.carBrands);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-reported failures arrive here with the code and message to show.
                        mView.getCarBrandsFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the stream are turned into an ApiException, so the view
                        // gets the same code and message form it gets from onFailed.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getCarBrandsFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getCarSeries(int carBrandId) {
        // Also cancels a brand load that is still in progress, since brands and series share the
        // container.
        mCompositeDisposable.clear();
        // The int id is sent as its decimal string; for example, brand 12 becomes "12".
        CarTypeRepository.getInstance()
                .getCarSeries(String.valueOf(carBrandId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarSeriesList>() {
                    @Override
                    protected void onSuccess(CarSeriesList value) {
                        mView.getCarSeriesSucceed(value.carSeries);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getCarSeriesFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getCarSeriesFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCarModels(int carSeriesId) {
        // A pending model load for an earlier series is cancelled too, so a late response for it
        // cannot overwrite the newer list.
        mCompositeDisposable.clear();
        // Same decimal-string conversion as in getCarSeries, applied to the series id.
        CarTypeRepository.getInstance()
                .getCarModels(String.valueOf(carSeriesId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CarModelList>() {
                    @Override
                    protected void onSuccess(CarModelList value) {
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
                        mView.getCarModelFailed(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
