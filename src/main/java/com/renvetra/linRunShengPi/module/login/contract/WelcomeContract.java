/*
 * Declares the welcome screen's single View hook, setAnimation, and the three presenter steps it
 * drives: getAd, isUpVersion and readUserInfoFromSp.
 */
package com.renvetra.linRunShengPi.module.login.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface WelcomeContract {
    interface View extends BaseView<Presenter> {
        void setAnimation();
    }

    interface Presenter extends BasePresenter {
        void getAd();

        void isUpVersion();

        void readUserInfoFromSp();
    }
}
