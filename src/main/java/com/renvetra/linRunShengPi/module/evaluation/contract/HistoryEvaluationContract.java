/*
 * Defines the paged valuation history screen: the presenter fetches a page for a keyword, and the
 * view receives it either as a first page or as an appended page, with a matching error callback
 * for each case.
 */
package com.renvetra.linRunShengPi.module.evaluation.contract;

import com.renvetra.linRunShengPi.module.evaluation.model.entity.HistoryEvaluationBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

/**
 * HistoryEvaluationContract
 * Describe: 历史估价 契约类
 */
public interface HistoryEvaluationContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void addOrderPageData(ArrayList<HistoryEvaluationBean> orders);

        void firstPageData(ArrayList<HistoryEvaluationBean> orders);

        void firstPageDataError(int errorCode, String errorMsg);

        void showOrderPageError(int errorCode, String errorMsg);

        void noData();

        /**
         * 首次获取数据
         */
        void isLoading();

        void showLoadingIndicator();

        void hideLoadingIndicator();

        String getKeyWord();

    }

    interface Presenter extends BasePresenter {
        /**
         * isHead restarts paging at page 1 and routes the result to firstPageData or
         * firstPageDataError; isFirst only makes the presenter call isLoading before the request
         * is sent.
         */
        void getListData(String keywork, Boolean isHead, Boolean isFirst);

        @Override
        void unsubscribe();
    }
}
