/*
 * Lazily created singleton that turns each car-type query into an ApiService call and returns the
 * resulting Observable unsubscribed. Threading, cancellation and error handling are left to the
 * caller. Every method asks RetrofitManager for the service with the base URL from ApiServiceHelp
 * at call time, so this class holds no service of its own.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.repository;

import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrandList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModelList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeriesList;

import io.reactivex.Observable;

public class CarTypeRepository implements ICarTypeRepository {

    private static CarTypeRepository sInstance;

    private CarTypeRepository() {
    }

    /**
     * Being synchronized makes the null check and the creation one atomic step, so concurrent
     * first calls still share a single instance.
     */
    public static synchronized CarTypeRepository getInstance() {
        if (sInstance == null) {
            sInstance = new CarTypeRepository();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<CarBrandList>> getCarBrands() {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
                ApiService.class);

        // Nothing is sent here; the request runs only when the caller subscribes.
        return apiService.getCarBrands();

    }

    @Override
    public Observable<ResponseResult<CarSeriesList>> getCarSeries(String carBrandId) {
        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
                ApiService.class);

        // carBrandId is passed to ApiService unchanged, with no null or empty check at this level.
        return apiService.getCarSeries(carBrandId);
    }

    @Override
    public Observable<ResponseResult<CarModelList>> getCarModels(String carSeriesId) {

        ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(),
                ApiService.class);

        // Same pattern as the other lookups: a fresh service lookup and an unsubscribed
        // Observable, keyed here by series id.
        return apiService.getCarModels(carSeriesId);
    }

}
