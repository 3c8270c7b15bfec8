/*
 * Pairs the view and presenter for the bank card list. Pages arrive as BankCardList, the type
 * whose entries MyBankCardAdapter renders, and failures arrive as a state code and message.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.raw.BankCardList;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface MyBankCardContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(BankCardList data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(BankCardList data);

        void showOrderPageError(int state, String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void unsubscribe();
    }
}
