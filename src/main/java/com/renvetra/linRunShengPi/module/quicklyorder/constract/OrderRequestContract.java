/*
 * Lets a presenter look up the result of a quick order by its order number and give the view
 * either an OrderRequest result or an error code and message. Loading-indicator hooks surround the
 * lookup.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderRequest;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface OrderRequestContract {
    interface Presenter extends BasePresenter {
        @Override
        void unsubscribe();

        void getQuickOrderResult(String orderNo);
    }

    interface View extends BaseView<OrderRequestContract.Presenter> {
        boolean isActive();

        void getQuickOrderResultSuccess(OrderRequest orderRequestResult);

        void getQuickOrderResultError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
