/*
 * Declares the presenter and view for the review-result step. The presenter submits an
 * OrderCreatBody and, as a separate call, loads a car shop by id. The view has a success and an
 * error callback for each call, plus hooks to show and hide a loading indicator.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface ReviewResultContract {
    interface Presenter extends BasePresenter {
        @Override
        void unsubscribe();

        void setReviewResultData(OrderCreatBody body);

        void getCarShopData(String carShopId);

    }

    interface View extends BaseView<ReviewResultContract.Presenter> {
        boolean isActive();

        void setReviewResultSuccess();

        void setReviewResultError(int code, String errorMessage);

        void getCarShopDataSuccess(CarShopInfo carShopInfo);

        void getCarShopDataError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
