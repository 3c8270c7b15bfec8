/*
 * Pairs the view and presenter for the update notes list. Page data arrives as an ArrayList of
 * VersionUpBean, the type VersionUpAdapter renders, and failures as a state code and message.
 * getListData takes Boolean wrapper objects, so null can be passed.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.VersionUpBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface VersionUpContract {
    interface View extends BaseView<Presenter> {

        void firstPageData(ArrayList<VersionUpBean> data);

        void firstPageDataError(int state, String message);

        void addOrderPageData(ArrayList<VersionUpBean> list);

        void showOrderPageError(int state, String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getListData(Boolean pullToRefresh, Boolean isClean);

        void unsubscribe();
    }
}
