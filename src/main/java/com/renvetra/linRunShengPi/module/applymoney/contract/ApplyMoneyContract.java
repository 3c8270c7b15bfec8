/*
 * Defines the view and presenter roles for a paged list of money applications. The presenter loads
 * pages by order id and call status, and the view gets each outcome through its own callback.
 */
package com.renvetra.linRunShengPi.module.applymoney.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface ApplyMoneyContract {

    interface Presenter extends BasePresenter {


        /**
         * isLoadMore picks whether results go to firstPageData or addOrderPageData, and isRetry
         * marks a repeated request. Both are boxed Booleans, so null is a possible value.
         */
        void getListData(String order_id, String used_call_status, Boolean isRetry, Boolean isLoadMore);

        @Override
        void unsubscribe();
    }
    interface View extends BaseView<Presenter> {

        void addOrderPageData(ArrayList<Application> applications);

        /**
         * Replaces the list contents, while addOrderPageData appends; first-page and later-page
         * failures likewise come through separate methods.
         */
        void firstPageData(ArrayList<Application> applications);

        void firstPageDataError(int code, String msg);

        void noData();

        void showLoadingIndicator();
        /**
         * Supplies the search keyword the view currently holds, so a request can include it.
         */
        String getKeyWord();

        void hideLoadingIndicator();

        void showOrderPageError(int code, String msg);

        boolean isActive();


        void isLoading();


    }
}
