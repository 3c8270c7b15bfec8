/*
 * Pairs a view and a presenter for showing one applicant's order detail. The view calls
 * getApplicationDetail, and the result comes back through exactly one of the two show methods.
 */
package com.renvetra.linRunShengPi.module.applymoney.contract;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface ApplicantContract {
    interface View extends BaseView<Presenter> {

        void showApplicationDetail(OrderInfoTitleBean2 body);

        void showApplicationDetailError(int code, String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * The three keys together identify the loan whose detail is requested.
         */
        void getApplicationDetail(String loanNumber, String userCode, String loanType);
    }
}
