/*
 * Contract for a single-order detail screen. The view asks the presenter for data by id, with a
 * refresh flag, and can also call getReturn or getDataTask. The presenter answers with loading
 * calls, showFailData with a code and message, or one of the two toasts.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface OrderInfoContract {
    interface Presenter extends BasePresenter {
        void unsubscribe();
        void getdata(Boolean isRefresh, String id);

        void getReturn(String id);

        void getDataTask(String dataId);
    }

    interface View extends BaseView<Presenter> {

        void hideLoadingIndicator();

        void showLoadingIndicator();

        /**
         * Hands over the whole screen in one call: the title bean, the list rows, the image files
         * and the credit bean.
         */
        void showData(OrderInfoTitleBean2 info, ArrayList<OrderInfoListBean> list, ArrayList<ImageFileBean> value, WorkCreditBean workCreditBean);

        void isLoading();

        void showFailData(int code, String message);

        void toastError(String err);

        void toastSuccess(String msgMessage);
    }
}
