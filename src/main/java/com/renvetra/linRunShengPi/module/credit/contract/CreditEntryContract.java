/*
 * Pairs the credit entry presenter, which loads the bank and runs the islimit request, with a view
 * that takes a bank index, dialogs and loading state.
 */
package com.renvetra.linRunShengPi.module.credit.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface CreditEntryContract {

    interface Presenter extends BasePresenter {
        void getBank();
        void islimit();
    }

    interface View extends BaseView<Presenter> {
        void setBank(int i);
        void showDialog(String msg);
        void showDialogFinsh(String msg);
        void showLoadingIndicator();
        void hideLoadingIndicator();
    }
}
