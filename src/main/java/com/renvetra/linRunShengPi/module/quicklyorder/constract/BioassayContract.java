/*
 * Defines the presenter and view for loading and saving a PutForwardCustomerInfo record. Loading
 * delivers the record to getPutForwardCustomerInfoSuccess, while saving reports only success or an
 * error code and message. The view also shows and hides a loading indicator.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.PutForwardCustomerInfo;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface BioassayContract {
    interface Presenter extends BasePresenter {
        @Override
        void unsubscribe();

        void getPutForwardCustomerInfo();

        void setPutForwardCustomerInfo(PutForwardCustomerInfo vo);
    }

    interface View extends BaseView<BioassayContract.Presenter> {
        boolean isActive();

        void getPutForwardCustomerInfoSuccess(PutForwardCustomerInfo vo);

        void getPutForwardCustomerInfoError(int errorCode, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void setPutForwardCustomerInfoSuccess();

        void setPutForwardCustomerInfoError(int errorCode, String errorMessage);
    }
}
