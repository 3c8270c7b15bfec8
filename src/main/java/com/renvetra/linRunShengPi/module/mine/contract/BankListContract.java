/*
 * Pairs the view and presenter for the bank picker list. The presenter loads pages through
 * getListData, and the view receives a BankListBean for the first or a later page, or a state code
 * and message on failure.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.raw.BankListBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface BankListContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(BankListBean data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(BankListBean data);

        void showOrderPageError(int state, String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void unsubscribe();
    }
}
