/*
 * Pairs the SMS-code login screen with its presenter. The presenter validates the phone number and
 * code format locally, requests SMS or voice codes, and logs in with the phone number and code,
 * and each step answers through its own View callback pair.
 */
package com.renvetra.linRunShengPi.module.login.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface QuickLoginContract {
    interface View extends BaseView<Presenter> {
        void showValidatePhoneNumberPassed();

        void showValidatePhoneNumberFailed();

        void showLocalValidatePassed();

        void showLocalValidateFailed();

        void showGetSmsCodeSuccess();

        void showGetSmsCodeFailed(int code, String msg);

        void showGetSoundCodeSuccess();

        void showGetSoundCodeFailed(int code, String msg);

        void showQuickLoginSuccess();

        void showQuickLoginFailed(int code, String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * The boolean result lets a caller branch at once, alongside the pass/fail View callbacks.
         */
        boolean validatePhoneNumber(String phoneNumber);

        void localValidate(String phoneNumber, String smsCode);

        void getSmsCode(String phoneNumber, int type);

        void getSoundCode(String phoneNumber);

        void quickLogin(String phoneNumber, String smsCode);
    }
}
