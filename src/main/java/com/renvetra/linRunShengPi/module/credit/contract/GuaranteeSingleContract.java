/*
 * Contract for submitting a GuarantorBean as a guarantor: the presenter uploads it and can be
 * unsubscribed, while the view toggles loading and hears success or a failure message.
 */
package com.renvetra.linRunShengPi.module.credit.contract;

import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface GuaranteeSingleContract {

    interface Presenter extends BasePresenter {

        void upGuaranteePersion(GuarantorBean mGuarantorBean);
        void unsubscribe();
    }

    interface View extends BaseView<Presenter> {
        void showLoadingIndicator();
        void hideLoadingIndicator();
        void upDataSuccess();
        void failShow(String str);
    }
}
