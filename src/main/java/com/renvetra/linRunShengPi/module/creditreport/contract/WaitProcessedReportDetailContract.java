/*
 * Connects the detail screen of a report awaiting processing to its presenter. Beyond fetching
 * detail, claiming and downloading a document, the presenter submits a processing result made of a
 * result value, a description, a remark and a list of image entries. The view has separate success
 * and error callbacks for claiming and for processing.
 */
package com.renvetra.linRunShengPi.module.creditreport.contract;

import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportPersonData;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.Images;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface WaitProcessedReportDetailContract {

    interface View extends BaseView<Presenter> {
        void getCreditReportDetailSuccess(CreditReportPersonData creditReportPersonData);

        void getCreditReportDetailError(int code, String msg);

        void showLoadingIndicator();
        void showLoadingDialog();
        void hideLoadingDialog();

        void setClaimSuccess();
        void setClaimError(int code,String msg);
        void setProcessedSuccess();
        void setProcessedError(int code,String msg);
        void getDownloadDocSuccess(String filepath);

        void getDownloadDocError(int code, String msg);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void setClaim(String id, String status, boolean showLoadingUI);
        /**
         * Unlike the list contract's setProcessed, which takes one status string, this takes the
         * full result form plus attached images.
         */
        void setProcessed(String id, String result, String resultDesc,String resultRemark,ArrayList<Images> filePathList, boolean showLoadingUI);
        void getDownloadDoc(String id,
                            String fileType,
                            String filePath,
                            String fileName);
        void getCreditReportDetail(String id, String workId);


    }
}
