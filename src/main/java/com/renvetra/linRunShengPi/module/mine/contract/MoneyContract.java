/*
 * Pairs the view and presenter for the withdrawal screen, which covers a paged VersionUpBean list,
 * fetching the user's bank card, sending an SMS code and submitting a withdrawal. Each request has
 * success and error callbacks on the view; getMyBankCardError is the only error callback that
 * carries no code or message.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.VersionUpBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface MoneyContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(ArrayList<VersionUpBean> data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(ArrayList<VersionUpBean> list);

        void showOrderPageError(int state, String message);

        void isLoading();

        /**
         * Takes a BankListEvent, the same type BankListAdapter posts when a bank is picked, so a
         * fetched card and a picked bank arrive in one shape.
         */
        void getMyBankCardSuccess(BankListEvent bankListEvent);

        void getMyBankCardError();

        void getwithdrawSuccess();

        void getwithdrawError(int state, String message);

        void sendSmsSuccess();

        void sendSmsError(int state, String message);


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void getMyBankCard();

        void getwithdraw(String putForwardPrize, String bankCardId, String smsCode);

        void sendSMS();

        void setDefaultBankCard(String bankCardId);

        void unsubscribe();
    }
}
