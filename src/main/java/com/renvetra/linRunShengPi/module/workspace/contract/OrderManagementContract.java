/*
 * Defines the presenter and view pair for a paged order list filtered by keyword and an order
 * status id. The view gives the keyword, reports whether it is active and receives the first page
 * of OrderStateBean items, further pages, an empty state, and separate first-page and later-page
 * errors.
 */
package com.renvetra.linRunShengPi.module.workspace.contract;

import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface OrderManagementContract {
    interface Presenter extends BasePresenter {

        void getListData(String keyWord, Boolean isLoading, Boolean isRefresh, String order_status_id);

        @Override
        void unsubscribe();
    }

    interface View extends BaseView<Presenter> {
        void showLoadingIndicator();
        void hideLoadingIndicator();
        String getKeyWord();
        void noData();
        boolean isActive();
        void isLoading();
        void firstPageData(ArrayList<OrderStateBean> addressBeans);
        void firstPageDataError(int code, String msg);
        void addOrderPageData(ArrayList<OrderStateBean> addressBeans);
        void showOrderPageError(int code, String msg);

    }
}
