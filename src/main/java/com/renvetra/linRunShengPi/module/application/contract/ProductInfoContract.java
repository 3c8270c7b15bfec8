/*
 * Declares a View and Presenter for fetching an Insurance for an application id and an area list.
 * Each has a success and an error callback on the View. The View also exposes isAlive and
 * loading-indicator control.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Insurance;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * 产品信息
 */

public interface ProductInfoContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        boolean isAlive();

        void showInsurance(Insurance insurance);

        void showLoadInsuranceError(int errorType, String errorMsg);

        /**
         * Receives both the parsed ProductAreaBean and the raw JsonElement, so the view can read
         * parts of the response that the bean does not map.
         */
        void getAreaListsuccess(ProductAreaBean productAreaBean, JsonElement response);
        void getAreaListerror(int errorType, String errorMsg);

    }

    interface Presenter extends BasePresenter {

        void loadInsurance(boolean is_show, int applicationID);

        void getAreaList(boolean is_show);

    }

}
