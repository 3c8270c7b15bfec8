/*
 * Links the licence area picker to its presenter: getCities starts a request, and the view then
 * gets either the full city list together with the recently chosen cities, or an error code and
 * message.
 */
package com.renvetra.linRunShengPi.module.evaluation.contract;

import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * SelectCarLicenceAreaContract
 * Describe: 选择车牌所在地 契约类
 */
public interface SelectCarLicenceAreaContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取城市列表成功
         */
        void getCitiesSucceed(List<City> cityList, List<City> recentCities);

        void getCitiesFailed(int errorCode, String errorMsg);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取所有城市
         */
        void getCities();
    }
}
