/*
 * Contract for a paged, searchable list of SubordinatesBean. It follows the same shape as the
 * remaining-task contract: a keyword and flags go in, and first-page and later-page callbacks come
 * back, each with its own error path. It also adds getTaskData, which takes a work id and a
 * staff-family mapping id, and a noData callback.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface SubordinatesTaskContract {
    interface Presenter extends BasePresenter {
        void unsubscribe();

        void getListData(String keyword, Boolean isRefresh, Boolean firstPage);
        void getTaskData(String workId, String staffFamilyMapWorkId);
    }

    interface View extends BaseView<Presenter> {
        String getKeyWord();

        void hideLoadingIndicator();

        void isLoading();

        void showLoadingIndicator();

        void firstPageData(ArrayList<SubordinatesBean> bList);

        void addOrderPageData(ArrayList<SubordinatesBean> beanList);

        void firstPageDataError(int code, String message);

        void showOrderPageError(int code, String message);

        void noData();
    }
}
