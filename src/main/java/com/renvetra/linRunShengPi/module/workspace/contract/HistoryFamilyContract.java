/*
 * Defines the presenter and view pair for a keyword-searched, paged list of RowsBean records. The
 * presenter loads by keyword with separate loading and refresh flags, and the view supplies the
 * keyword and gets first-page data, more pages, an empty state and error callbacks kept apart for
 * each case.
 */
package com.renvetra.linRunShengPi.module.workspace.contract;

import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface HistoryFamilyContract {
    interface Presenter extends BasePresenter {

        void getListData(String keyWord, Boolean isLoading, Boolean isRefresh);
        @Override
        void unsubscribe();
    }

    interface View extends BaseView<Presenter> {
        void showLoadingIndicator();
        void hideLoadingIndicator();
        String getKeyWord();
        void noData();
        void isLoading();
        void firstPageData(ArrayList<RowsBean> addressBeans);
        void firstPageDataError(int code, String msg);
        void addOrderPageData(ArrayList<RowsBean> addressBeans);
        void showOrderPageError(int code, String msg);

    }
}
