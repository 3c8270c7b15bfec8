/*
 * Declares a contract for loading, saving and deleting Guarantor entries. Each Presenter request
 * has its own success and failure callbacks on the View. An empty load has its own callback,
 * showNoGuarantors, separate from showGuarantors.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

/**
 * 担保人
 */

public interface GuarantorContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showGuarantors(List<Guarantor> guarantors);

        void showNoGuarantors();

        void showLoadGuarantorsError(int errorType, String errorMsg);

        void showSaveSuccess();

        void showSaveFailed(int errorType, String errorMsg);

        /**
         * Receives the int id of the deleted entry, matching the id given to deleteGuarantor.
         */
        void showDeleteGuarantorSuccess(int id);

        void showDeleteGuarantorFailed(int errorType, String errorMsg);

    }

    interface Presenter extends BasePresenter {

        void loadGuarantors(int applicationId, boolean isSupply);

        void save(List<Guarantor> guarantors, boolean isSupplement);

        /**
         * Besides the id, this passes a pics String and an isSupplement flag along with the delete
         * request.
         */
        void deleteGuarantor(int id, String pics, boolean isSupplement);

    }

}
