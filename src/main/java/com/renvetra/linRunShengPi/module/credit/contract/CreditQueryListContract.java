/*
 * Contract for a paged credit query list with keyword search and a per-item detail load; the view
 * gets first-page, next-page, error and empty-list callbacks plus the detail result.
 */
package com.renvetra.linRunShengPi.module.credit.contract;

import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface CreditQueryListContract {

    interface Presenter extends BasePresenter {
        void unsubscribe();
        void getData(int query_id);
        /**
         * isHead restarts from page 1 and replaces the list, while isFirst only adds the loading
         * state.
         */
        void getListData(String key, Boolean isHead, Boolean isFirst);
    }

    interface View extends BaseView<Presenter> {
        /**
         * The presenter checks this before it delivers any list result or list error.
         */
        boolean isActive();
        void isLoading();
        void isError();
        void isSuccess(OrderInfoTitleBean2 mOrderInfoTitleBean, CreditDetailBean mCreditDetailBean);
        void hideLoadingIndicator();
        void showLoadingIndicator();
        String getKeyWord();
        void firstPageData(ArrayList<RowsBean> bList);
        void firstPageDataError(int code, String msg);
        void addOrderPageData(ArrayList<RowsBean> bList);
        void showOrderPageError(int code, String msg);
        void noData();
    }
}
