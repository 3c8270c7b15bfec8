/*
 * Contract for a credit detail screen: the presenter fetches one query by id, and the view moves
 * from isLoading to either isSuccess with two parsed beans or isError.
 */
package com.renvetra.linRunShengPi.module.credit.contract;

import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean3;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface CreditPersionInfoContract {

    interface Presenter extends BasePresenter {
        void unsubscribe();
        /**
         * query_id is put into the request body as given.
         */
        void getData(int query_id);
    }

    interface View extends BaseView<Presenter> {
        boolean isActive();
        void isLoading();
        void isError();
        void isSuccess(OrderInfoTitleBean3 mOrderInfoTitleBean, CreditDetailBean mCreditDetailBean);
        void hideLoadingIndicator();
        void showLoadingIndicator();
    }
}
