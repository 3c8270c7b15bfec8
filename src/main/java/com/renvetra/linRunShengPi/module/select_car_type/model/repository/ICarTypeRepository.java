/*
 * Data-source contract for the three car-type lookups. Each answers with an RxJava Observable of
 * the server's wrapped response.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.repository;

import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrandList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModelList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeriesList;

import io.reactivex.Observable;

public interface ICarTypeRepository {

    Observable<ResponseResult<CarBrandList>> getCarBrands();

    /**
     * Series are looked up by brand id and models by series id, both passed as strings.
     */
    Observable<ResponseResult<CarSeriesList>> getCarSeries(String carBrandId);

    Observable<ResponseResult<CarModelList>> getCarModels(String carSeriesId);

}
