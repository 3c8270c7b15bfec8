/*
 * Pairs the view and presenter for the account screen, whose paged list arrives as OrderRewardBill
 * data for the first or a later page. getAccount is a separate presenter request with no matching
 * callback in this view interface.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.raw.OrderRewardBill;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface MyAccountContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(OrderRewardBill data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(OrderRewardBill data);

        void showOrderPageError(int state, String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void getAccount();

        void unsubscribe();
    }
}
