/*
 * Declares the same paged-list contract as SupplementedApplicationsContract under different method
 * names. Initial and further pages each have a success callback with a haveMore flag and their own
 * error callback. Empty results go to showNoUnFinishedApplications. Opening a single entry uses
 * loadApplication together with showApplication, showApplicationError and the loading-dialog
 * calls.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * 未完成申请列表
 */

public interface UnFinishedApplicationsContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void showUnFinishedApplications(List<Application> applicationList, boolean haveMore);

        void showMoreUnFinishedApplications(List<Application> applicationList, boolean haveMore);

        void showNoUnFinishedApplications();

        void showApplication(Application application);

        void showRefreshUnFinishedApplicationsError(int actionId, String actionTips);

        void showLoadMoreUnFinishedApplicationsError(int actionId, String actionTips);

        void showApplicationError(int actionId, String actionTips);

        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * A boolean the presenter can check before delivering a callback; its meaning is left to
         * the implementing view.
         */
        boolean isActive();

    }

    interface Presenter extends BasePresenter {

        /**
         * isShowIndicator and isShowTips are separate flags, so one can be set without the other.
         */
        void loadUnFinishedApplications(String key, boolean isShowIndicator, boolean isShowTips);

        void loadMoreUnFinishedApplications(String key);

        void loadApplication(int applicationId, int tag, boolean isShowTips);

        void reloadWhenError(String key);

    }

}
