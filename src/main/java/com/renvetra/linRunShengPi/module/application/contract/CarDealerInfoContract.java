package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Photo;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * 车商信息
 */

public interface CarDealerInfoContract {

    /**
     * The Presenter's loadCarDealerPics(applicationId, isSupply) has two matching outcomes on this
     * View: showCarDealerPics with a List of Photo, or showLoadCarDealerError with an int type and
     * a message.
     */
    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();
        void hideLoadingIndicator();

        void showCarDealerPics(List<Photo> photos);

        void showLoadCarDealerError(int errorType, String errorMsg);

        /**
         * A boolean the presenter can query before calling back; the contract leaves its meaning
         * to the implementing view.
         */
        boolean isAlive();

    }

    interface Presenter extends BasePresenter {

        void loadCarDealerPics(int applicationId, boolean isSupply);

    }

}
