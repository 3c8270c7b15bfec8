/*
 * Contract for the paged, searchable task list that WaitHandleFragment implements. The presenter
 * loads pages by keyword and claims a task by work id through getTaskData. The view reports
 * isActive as whether the fragment is added. It handles daiChuLiToRefresh by asking the host
 * FamilyTaskActivity to refresh.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface WaitHandleContract {
    interface Presenter extends BasePresenter {
        void unsubscribe();

        void getListData(String keyword, Boolean isRefresh, Boolean firstPage);

        void getTaskData(String workId);
    }

    interface View extends BaseView<Presenter> {
        String getKeyWord();

        void hideLoadingIndicator();

        boolean isActive();

        void isLoading();

        void showLoadingIndicator();

        void firstPageData(ArrayList<RowsBean> bList);

        void addOrderPageData(ArrayList<RowsBean> beanList);

        void firstPageDataError(int code, String message);

        void showOrderPageError(int code, String message);

        void noData();

        void daiChuLiToRefresh();
    }
}
