/*
 * Contract between the car-type screen and its presenter for a three-step lookup. The presenter
 * fetches brands, then series for a brand id, then models for a series id. For each step the view
 * declares a succeed callback taking the list and a failed callback taking a code and message.
 */
package com.renvetra.linRunShengPi.module.select_car_type.contract;

import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface SelectCarTypeContract {

    interface View extends BaseView<Presenter> {

        void getCarBrandsSucceed(List<CarBrand> carBrands);

        /**
         * In the presenter, code and msg come either from HttpObserver's onFailed or from
         * ExceptionEngine mapping a thrown error.
         */
        void getCarBrandsFailed(int code, String msg);

        void getCarSeriesSucceed(List<CarSeries> carSeries);

        void getCarSeriesFailed(int code, String msg);

        void getCarModelSucceed(List<CarModel> carModels);

        void getCarModelFailed(int code, String msg);
    }

    interface Presenter extends BasePresenter {

        void getCarBrands();

        void getCarSeries(String carBrandId);

        void getCarModels(String carSeriesId);

    }

}
