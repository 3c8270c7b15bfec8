/*
 * Contract for submitting a GuarantorBean as a credit query: the view shows and hides loading,
 * then gets upDataSuccess or a failure message through failShow.
 */
package com.renvetra.linRunShengPi.module.credit.contract;

import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface CreditQueryContract {

    interface Presenter extends BasePresenter {
        void unsubscribe();
        void upQuery(GuarantorBean mGuarantorBean);
    }

    interface View extends BaseView<Presenter> {
        void hideLoadingIndicator();
        void upDataSuccess();
        void failShow(String str);
        void showLoadingIndicator();
    }
}
