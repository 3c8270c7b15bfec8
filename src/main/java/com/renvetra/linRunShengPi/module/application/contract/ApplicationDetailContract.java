/*
 * Declares how the application detail View and its Presenter talk to each other. The Presenter's
 * void requests (loadApplication, getTypes, resubmit) report back through View callbacks.
 * getLocalApplication and getPics return their values directly. The View has success and error
 * callbacks for loading, fetching types and saving, and also controls the loading indicator.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 申请详情
 */

public interface ApplicationDetailContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showApplication(Application application, OrderInfoTitleBean2 orderInfo,
                             WorkCreditBean creditBean);

        /**
         * Each error callback pairs an int errorType with the message, so an implementation can
         * branch on the type without parsing text.
         */
        void showApplicationError(int errorType, String errorMsg);

        void showGoBack(int actionId, String actionTips);

        void isHaveIDcardTimeDialog(String message);

        void showGetTypesSuccess();

        void showGetTypesFailed(int errorType, String errorMsg);

        void showSaveSuccess();

        void showSaveFailed(int errorType, String errorMsg);


    }

    interface Presenter extends BasePresenter {

        void loadApplication(int applicationId, boolean isSupply);

        void getTypes(int applicationId, boolean isShowProgress);

        void resubmit(int applicationId, int isReApply, boolean isShowProgress);

        Application getLocalApplication();

        /**
         * Keys are Strings, and each maps to a list of UploadItemEntity; nothing in the contract
         * rules out a null map or empty lists.
         */
        Map<String,List<UploadItemEntity>> getPics();

    }

}
