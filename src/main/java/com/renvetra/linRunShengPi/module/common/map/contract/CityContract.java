/*
 * Contract between the city list view and its presenter: the presenter loads cities on getCities
 * and delivers them through showCities, and isAlive reports whether the view can still take them.
 */
package com.renvetra.linRunShengPi.module.common.map.contract;

import com.renvetra.linRunShengPi.model.entity.map.CityEntity;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface CityContract {

    interface View extends BaseView<Presenter> {

        void showCities(List<CityEntity> cities);

        boolean isAlive();

    }

    interface Presenter extends BasePresenter {

        void getCities();

    }

}
