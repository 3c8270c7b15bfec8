/*
 * Defines the view and presenter roles for an apply-for-payment detail screen. The presenter loads
 * an application and fills the form through the view's individual setters. It also fetches bank
 * rates and submits the payment request. Each request reports back through its own success and
 * failure methods.
 */
package com.renvetra.linRunShengPi.module.applymoney.contract;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.module.applymoney.model.entity.ApplyMoneyDetailBody;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface ApplyMoneyDetailContract  {
    interface View extends BaseView<Presenter> {


        void showApplicationDetail(Application application);


        void showApplicationDetailError(int code, String msg);

        void setTotal_Money(String totalMoney);

        void setBankLending(String bankLending);


        void setGrossRate(String grossRate);


        /**
         * The success payload arrives as raw JSON, so the view must interpret its structure
         * itself.
         */
        void ApplySucceed(JsonElement data);

        void ApplyFailed(int code, String msg);

        void setDepositBank(String depositBank);


        void setFinalPay(String finalPay);

        void setFinanceAccount(String financeAccount);

        void setFinanceDate(String financeDate);

        void setFinanceName(String financeName);

        /**
         * The parameter is named type_id although the setter is setToCar; the value is passed as
         * given.
         */
        void setToCar(String type_id);

        void setToCarRate(String rate);

        void setNote(String note);

        /**
         * Rate data from getgetBankRate arrives here; getRateFailed is the matching failure path.
         */
        void getRateSucceed(ApplyMoneyDetailBody data);

        void getRateFailed(int code, String msg);

        void setCarFullName(String carFullName);

        void setIntegrationPrincipal(String integrationPrincipal);

        void setRegDate(String regDate);

        void setBusinessPlace(String businessPlace);
    }

    interface Presenter extends BasePresenter {

        void getApplicationDetail(String loanNumber, String userCode, String loanType);

        /**
         * Takes eighteen strings by position, and each one matches one of the view's setters.
         * Because every parameter is a String, swapping two arguments still compiles and silently
         * sends values under the wrong keys, so call sites must keep this order.
         */
        void setApplyPayment(String loan_number, String userCode, String loanType, String total_money, String bank_lending, String gross_rate, String final_pay, String finance_name, String finance_account, String finance_date, String deposit_bank, String to_car, String to_car_rate, String note, String car_full_name, String integration_principal, String reg_date, String business_place);

        void getgetBankRate();
    }
}
