/*
 * Describes a three-step car type picker: brands are loaded first, a brand id then loads its
 * series, and a series id loads its models. Each request has its own success and failure callback
 * on the view, and each failure carries a numeric code with a message.
 */
package com.renvetra.linRunShengPi.module.evaluation.contract;

import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * SelectCarTypeContract
 * Describe: 选择车型界面 契约类
 */
public interface SelectCarTypeContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取汽车品牌信息成功
         */
        void getCarBrandsSucceed(List<CarBrand> carBrandList);

        /**
         * 获取汽车品牌信息失败
         */
        void getCarBrandsFailed(int errorCode, String errorMsg);

        /**
         * 获取汽车车系列信息成功
         */
        void getCarSeriesSucceed(List<CarSeries> carSeriesList);

        /**
         * 获取汽车车系列信息失败
         */
        void getCarSeriesFailed(int errorCode, String errorMsg);

        /**
         * 获取汽车车款信息成功
         */
        void getCarModelSucceed(List<CarModel> carModelList);

        /**
         * 获取汽车车款信息失败
         */
        void getCarModelFailed(int errorCode, String errorMsg);
    }

    /**
     * The presenter that implements this contract cancels any pending request whenever one of
     * these three methods starts a new one, so at most one of them is in flight at a time.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取汽车品牌信息
         */
        void getCarBrands();

        /**
         * 获取汽车车系列信息
         *
         * @param carBrandId 汽车品牌id
         */
        void getCarSeries(int carBrandId);

        /**
         * 获取汽车车款信息
         *
         * @param carSeriesId 汽车车系id
         */
        void getCarModels(int carSeriesId);
    }
}
