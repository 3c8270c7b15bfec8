/*
 * Pairs the view and presenter for the withdrawal progress screen. showData delivers a title bean
 * together with a list of OrderInfoListBean rows and a list of ImageFileBean files, and the view
 * also has loading indicator, toast and failure callbacks. The presenter's getlistdata takes a
 * putForwardId string.
 */
package com.renvetra.linRunShengPi.module.mine.contract;

import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface MoneyPlanContract {
    interface View extends BaseView<Presenter> {
        void showData(OrderInfoTitleBean2 data, ArrayList<OrderInfoListBean> listBeans, ArrayList<ImageFileBean> imageFiles);

        void showFailData(int code, String message);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void toastSuccess(String message);

        void toastError(String message);

        void isLoading();


    }

    interface Presenter extends BasePresenter {

        void getlistdata(String putForwardId);

        void getDataTask(String userId);

        void getdata(Boolean taskId, String isClean);

        void getReturn(String would);

        void unsubscribe();
    }
}
