/*
 * Defines the view and presenter roles for auditing a money application. The presenter loads the
 * application for display and then submits an audit decision, and the view hears back through the
 * success or failure callback.
 */
package com.renvetra.linRunShengPi.module.applymoney.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface AuditMoneyContract {




    interface View extends BaseView<Presenter> {


        void showApplicationDetail(Application application);


        void showApplicationDetailError(int code, String msg);
        /**
         * Carries no payload, so the view learns only that the audit was accepted.
         */
        void ApplySuccess();

        void ApplyFailed(int code, String msg);

    }

    interface Presenter extends BasePresenter {

        void getApplicationDetail(String loanNumber, String userCode, String loanType);
        /**
         * status carries the decision and statusNote its accompanying text, for the loan
         * identified by loanNumber and userCode.
         */
        void setAuditProcess(String loanNumber, String userCode, String status, String statusNote);

    }
}
