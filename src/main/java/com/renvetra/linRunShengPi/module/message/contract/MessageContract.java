/*
 * Pairs the message screen's view callbacks with the presenter requests it drives: the view asks
 * the presenter to load pages or mark messages read, and the presenter answers through the View
 * methods for full pages, appended pages, errors and read-state updates.
 */
package com.renvetra.linRunShengPi.module.message.contract;

import com.renvetra.linRunShengPi.model.entity.raw.MessageBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface MessageContract {

    interface View extends BaseView<Presenter> {

        void show(String msg);

        void isLoading();

        void firstPageDataError(int code, String msg);

        /**
         * The fragment stores num as the badge count, which it later decrements or sets to zero
         * when messages are read.
         */
        void setData(boolean isHead, ArrayList<MessageBean> list, int num);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void addOrderPageData(ArrayList<MessageBean> bList);

        void showOrderPageError(int code, String msg);

        void notifySingleItem(String id);

        void notifList();


        /**
         * @return whether the view is active
         */
        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void setSingeReadMessage(String token, String id);

        void setAllReadMessage(String token, String id);

        void getMessageCanToLogin(boolean isForce, boolean isHead);

        /**
         * The fragment passes true,true on start, true,false on pull-to-refresh, and false,false
         * when the list asks for the next page.
         */
        void getMessage(boolean isForce, boolean isHead);

        @Override
        void unsubscribe();
    }
}
