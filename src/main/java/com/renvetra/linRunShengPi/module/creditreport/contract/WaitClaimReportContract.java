/*
 * Defines the waiting-to-claim report list screen as a view and presenter pair. The presenter
 * loads, searches, pages and claims reports by keyword. It answers through view callbacks for a
 * page, an empty result, refresh or load-more errors, and claim success or failure.
 */
package com.renvetra.linRunShengPi.module.creditreport.contract;

import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface WaitClaimReportContract {

    interface View extends BaseView<Presenter> {
        /**
         * WaitClaimReportFragment replaces its list with this page and stops further loading when
         * isEnd is true.
         */
        void showWaitClaimReport(List<CreditReportData.ListBean> list, boolean isEnd);

        void showRefreshWaitClaimReportError(int code, String msg);

        void showNoWaitClaimReport();

        void showLoadMoreWaitClaimReportError(int code, String msg);

        void showMoreWaitClaimReport(List<CreditReportData.ListBean> list, boolean isEnd);

        void showLoadingIndicator();

        boolean isActive();
        void setClaimSuccess();
        void setClaimError(int code,String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    interface Presenter extends BasePresenter {
        /**
         * The fragment passes keywordIsNew true only after the search text is set or cleared.
         */
        void loadWaitClaimReport(String keyword, boolean showLoadingUI, boolean keywordIsNew);

        void reloadWhenError(String keyword);

        void loadMoreWaitClaimReport(String keyword);

        /**
         * The fragment sends status "1" when a claim is confirmed.
         */
        void setClaim(String id, String status, boolean showLoadingUI);
    }
}
