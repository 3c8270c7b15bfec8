/*
 * Links the detail screen of one report to its presenter, which fetches person data for a report
 * id and work id, claims the report, and downloads an attached document. Each request ends in a
 * matching success or error callback on the view, with loading feedback through the indicator and
 * dialog methods.
 */
package com.renvetra.linRunShengPi.module.creditreport.contract;

import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface WaitClaimReportDetailContract {

    interface View extends BaseView<Presenter> {
        void getCreditReportDetailSuccess(CreditReportPersonData creditReportPersonData);

        void getCreditReportDetailError(int code, String msg);

        void showLoadingIndicator();
        void showLoadingDialog();
        void hideLoadingDialog();

        void setClaimSuccess();
        void setClaimError(int code,String msg);
        /**
         * On success the view receives only the path string of the downloaded file.
         */
        void getDownloadDocSuccess(String filepath);

        void getDownloadDocError(int code, String msg);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void setClaim(String id, String status, boolean showLoadingUI);
        void getDownloadDoc(String id,
                            String fileType,
                            String filePath,
                            String fileName);
        void getCreditReportDetail(String id, String workId);


    }
}
