/*
 * Declares a contract for loading an order by id and tag and for saving it in one of two ways.
 * Results arrive as an OrderInfoTitleBean2 through showApplication or showSaveSuccess. Failures
 * arrive through callbacks that carry an int actionId and actionTips, the same parameters that
 * showGoBack takes.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * 处理补件
 */

public interface HandleApplicationContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showGoBack(int actionId, String actionTips);

        void showApplication(OrderInfoTitleBean2 orderInfo);

        void showApplicationError(int actionId, String actionTips);

        void showSaveSuccess(OrderInfoTitleBean2 orderInfo);

        void showSaveFailed(int actionId, String actionTips);

    }

    interface Presenter extends BasePresenter {

        void loadApplication(int applicationId, int tag, boolean isSupplement);

        /**
         * Takes the same four arguments as saveUnFinishedApplication. Both report success through
         * the single showSaveSuccess callback, so the View cannot tell from the callback which
         * save ran.
         */
        void saveSupplementdApplication(OrderInfoTitleBean2 orderInfo,
                                        int tag, int applicationId, boolean isSaveUserInput);

        /**
         * isSaveUserInput is passed through unchanged; the contract does not define its effect.
         */
        void saveUnFinishedApplication(OrderInfoTitleBean2 orderInfo,
                                       int tag, int applicationId, boolean isSaveUserInput);

    }

}
