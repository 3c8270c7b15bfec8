/*
 * Pairs the password-recovery screen with its presenter. The Presenter checks the phone number and
 * SMS code format locally, requests SMS or voice codes, and verifies a code with the server. Each
 * operation reports back through its own pass/fail or success/failure callback on the View.
 */
package com.renvetra.linRunShengPi.module.login.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface FindPasswordContract {
    interface View extends BaseView<Presenter> {
        void showValidatePhoneNumberPassed();

        void showValidatePhoneNumberFailed();

        void showLocalValidatePassed();

        void showLocalValidateFailed();

        void showGetSmsCodeSuccess();

        /**
         * Failure callbacks carry the error code and message of the failed request.
         */
        void showGetSmsCodeFailed(int code,String msg);

        void showGetSoundCodeSuccess();

        void showGetSoundCodeFailed(int code,String msg);

        void showValidateCodeSuccess();

        void showValidateCodeFailed(int code,String msg);
    }

    interface Presenter extends BasePresenter {
        boolean validatePhoneNumber(String phoneNumber);

        void localValidate(String phoneNumber, String smsCode);

        void getSmsCode(String phoneNumber, int type);

        void getSoundCode(String phoneNumber);

        void validateCode(String phoneNumber, String code);
    }
}
