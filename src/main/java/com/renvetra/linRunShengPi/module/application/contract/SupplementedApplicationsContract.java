/*
 * Declares a paged-list contract. A first load goes through loadSupplementedApplications and
 * further pages through loadMoreSupplementedApplications. Each has its own success callback
 * carrying a haveMore flag and its own error callback. An empty result goes to
 * showNoSupplementedApplications. Opening one entry uses loadApplication, which pairs with
 * showApplication and showApplicationError and with the loading-dialog show and hide calls.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * 待补件申请列表
 */

public interface SupplementedApplicationsContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        /**
         * haveMore travels with each page, so the view can decide from the callback alone whether
         * to offer loading further pages.
         */
        void showSupplementedApplications(List<Application> applicationList, boolean haveMore);

        void showMoreSupplementedApplications(List<Application> applicationList, boolean haveMore);

        void showNoSupplementedApplications();

        void showApplication(Application application);

        void showRefreshSupplementedApplicationsError(int actionId, String actionTips);

        void showLoadMoreSupplementedApplicationsError(int actionId, String actionTips);

        void showApplicationError(int actionId, String actionTips);

        void showLoadingDialog();

        void hideLoadingDialog();

        boolean isActive();

    }

    interface Presenter extends BasePresenter {

        void loadSupplementedApplications(String key, boolean isShowIndicator, boolean isShowTips);

        void loadMoreSupplementedApplications(String key);

        /**
         * tag is an int passed through unchanged; this contract does not define its values.
         */
        void loadApplication(int applicationId, int tag, boolean isShowTips);

        /**
         * Takes the same String key as the load methods; the contract does not say which load it
         * repeats.
         */
        void reloadWhenError(String key);

    }

}
