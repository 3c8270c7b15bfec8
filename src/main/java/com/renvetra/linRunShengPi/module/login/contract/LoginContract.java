/*
 * Pairs the password login screen with its presenter: local format checks report through the
 * validate callbacks, and the server login reports success, or failure with an error code and
 * message.
 */
package com.renvetra.linRunShengPi.module.login.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void showLocalValidatePassed();

        void showLocalValidateFailed();

        void showLoginSuccess();

        void showLoginFailed(int code, String msg);
    }

    interface Presenter extends BasePresenter {
        void localValidate(String phoneNumber, String password);

        void login(String phoneNumber, String password);
    }
}
