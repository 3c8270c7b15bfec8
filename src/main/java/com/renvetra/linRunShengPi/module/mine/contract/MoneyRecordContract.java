/*
 * Pairs the view and presenter for the withdrawal record list. getListData requests a page, and
 * the view receives a WithdrawList for the first or a later page, or a state code and message when
 * loading fails.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.raw.WithdrawList;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface MoneyRecordContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(WithdrawList data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(WithdrawList data);

        void showOrderPageError(int state, String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void unsubscribe();
    }
}
