/*
 * Contract for a paged, searchable list of RowsBean. The view passes a keyword and two flags to
 * getListData and can be asked for its keyword through getKeyWord. Results come back on separate
 * paths: firstPageData or addOrderPageData on success, and firstPageDataError or
 * showOrderPageError on failure.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface RemainingTaskContract {
    interface Presenter extends BasePresenter {
        void unsubscribe();

        void getListData(String keyword, Boolean isRefresh, Boolean firstPage);
    }

    interface View extends BaseView<Presenter> {
        String getKeyWord();

        void hideLoadingIndicator();

        void isLoading();

        void showLoadingIndicator();

        void firstPageData(ArrayList<RowsBean> bList);

        void addOrderPageData(ArrayList<RowsBean> beanList);

        void firstPageDataError(int code, String message);

        void showOrderPageError(int code, String message);
    }
}
