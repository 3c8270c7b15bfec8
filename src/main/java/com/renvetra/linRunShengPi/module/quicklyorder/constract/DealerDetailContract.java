/*
 * Couples a presenter that takes a car shop id with a view that receives the matching CarShopInfo
 * on success, or an error code and message, plus loading-indicator hooks. Although its name begins
 * with "set", setDealerConstractData only takes the id, and its result comes back as data.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopInfo;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface DealerDetailContract {
    interface Presenter extends BasePresenter {

        void setDealerConstractData(String carShopId);

        @Override
        void unsubscribe();
    }

    interface View extends BaseView<DealerDetailContract.Presenter> {
        boolean isActive();

        void setDealerConstractSuccess(CarShopInfo carShopInfo);
        void setDealerConstractError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
