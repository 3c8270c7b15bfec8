/*
 * Contract between the nearby-places map view and its presenter: loadBoundPositions asks for
 * points of interest around a coordinate within a radius, and the view gets the outcome through
 * one of three show methods.
 */
package com.renvetra.linRunShengPi.module.common.map.contract;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface SearchBoundPositionsContract {

    interface View extends BaseView<Presenter> {

        void showBoundPositions(List<PoiItem> datas);

        void showNoBoundPostions();

        void showLoadBoundPositionsError();

        boolean isAlive();

    }

    interface Presenter extends BasePresenter {

        void loadBoundPositions(LatLng latLng, int radius);

    }

}
