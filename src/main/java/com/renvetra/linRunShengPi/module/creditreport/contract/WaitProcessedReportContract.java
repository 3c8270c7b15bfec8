/*
 * Pairs a view and presenter for the list of reports awaiting processing, shaped like the
 * waiting-to-claim contract. It covers keyword search, paging with an end flag, separate refresh
 * and load-more errors, and an empty-state callback. A per-report status change comes back through
 * setProcessedSuccess or setProcessedError.
 */
package com.renvetra.linRunShengPi.module.creditreport.contract;

import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface WaitProcessedReportContract {

    interface View extends BaseView<Presenter> {
        void showWaitProcessedReport(List<CreditReportData.ListBean> list, boolean isEnd);

        void showRefreshWaitProcessedReportError(int code, String msg);

        void showNoWaitProcessedReport();

        void showLoadMoreWaitProcessedReportError(int code, String msg);

        void showMoreWaitProcessedReport(List<CreditReportData.ListBean> list, boolean isEnd);

        void showLoadingIndicator();

        boolean isActive();
        void setProcessedSuccess();
        void setProcessedError(int code,String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    interface Presenter extends BasePresenter {
        /**
         * keywordIsNew plays the same role as in the claim list: it separates a changed search
         * from a plain refresh.
         */
        void loadWaitProcessedReport(String keyword, boolean showLoadingUI, boolean keywordIsNew);

        void reloadWhenError(String keyword);

        void loadMoreWaitProcessedReport(String keyword);

        void setProcessed(String id, String status, boolean showLoadingUI);
    }
}
