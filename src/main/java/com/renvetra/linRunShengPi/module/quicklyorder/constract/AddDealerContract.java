/*
 * Pairs a presenter and a view for adding a dealer. The presenter loads the area list and submits
 * a CarShopBody together with its guarantor list. The view receives each outcome through a success
 * callback or an error callback with a code and message, and has hooks to show and hide a loading
 * indicator.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopBody;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface AddDealerContract {
    interface Presenter extends BasePresenter {
        void getAreaList();

        void setDealerConstractData(CarShopBody carShopBody, ArrayList<GuarantorBean> guarantorBeans);

        @Override
        void unsubscribe();
    }

    interface View extends BaseView<AddDealerContract.Presenter> {
        boolean isActive();

        /**
         * On success the view gets both the parsed area bean and the raw JSON element.
         */
        void getAreaListSuccess(ProductAreaBean productAreaBean, JsonElement jsonElement);
        void getAreaListError(int code, String errorMessage);

        void setDealerConstractSuccess();

        void setDealerConstractError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
