/*
 * Defines the presenter and view for choosing a dealer. getListData loads CarShopList entries and
 * takes a refresh flag, and bindCarShop links a car shop id to a dealer id. Each call has its own
 * success and error callback on the view, and the view has loading-indicator hooks.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopList;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface DealerSelectionContract {
    interface Presenter extends BasePresenter {
        @Override
        void unsubscribe();

        void getListData(boolean refresh);

        void bindCarShop(String carShopId, String dealerId);
    }

    interface View extends BaseView<DealerSelectionContract.Presenter> {
        boolean isActive();

        void getCarShopListSuccess(ArrayList<CarShopList> carShopList);
        void getCarShopListError(int code, String errorMessage);

        void bindCarShopSuccess();
        void bindCarShopError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
