/*
 * Pairs a presenter that pages through past orders by keyword, with refresh and load-more flags,
 * with a view that receives either a first page or appended pages of OrderInfoData. Each kind of
 * page has its own error callback. The view also gets loading, no-data and indicator signals.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderInfoData;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface HistoryQuicketOrderContract {
    interface Presenter extends BasePresenter {
        void getListData(String keyWord, Boolean isRefresh, Boolean isLoadMore);

        @Override
        void unsubscribe();
    }

    interface View extends BaseView<HistoryQuicketOrderContract.Presenter> {
        boolean isActive();

        void firstPageData(ArrayList<OrderInfoData> data);

        void firstPageDataError(int code, String errorMessage);

        void addOrderPageData(ArrayList<OrderInfoData> data);

        void isLoading();

        void noData();

        void showOrderPageError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        /**
         * The view supplies the current search keyword on request.
         */
        String getKeyWord();
    }
}
