/*
 * Pairs the password-reset screen with its presenter: the new password is checked locally, then
 * sent to the server together with the phone number and SMS code.
 */
package com.renvetra.linRunShengPi.module.login.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface ResetPasswordContract {
    interface View extends BaseView<Presenter> {
        void showLocalValidatePassed();

        void showLocalValidateFailed();

        void showResetPasswordSuccess();

        void showResetPasswordFailed(int code,String msg);
    }

    interface Presenter extends BasePresenter {
        void localValidate(String password);

        void resetPassword(String phoneNumber,String smsCode, String newPassword);
    }
}
