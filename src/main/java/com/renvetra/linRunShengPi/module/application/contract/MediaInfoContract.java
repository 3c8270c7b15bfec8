/*
 * Declares a contract with the same shape as ApplicationDetailContract. loadMediaInfo delivers an
 * Application, an OrderInfoTitleBean2 and a WorkCreditBean to showMediaInfo, or an error to
 * showMediaInfoError. getTypes has its own success and failure callbacks and takes isSupply as its
 * boolean, where the detail contract passes isShowProgress. There are no save callbacks.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 其他资料补件
 */

public interface MediaInfoContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showMediaInfo(Application application, OrderInfoTitleBean2 orderInfoTitleBean,
                           WorkCreditBean creditBean);

        void showMediaInfoError(int errorType, String errorMsg);

        void showGetTypesSuccess();

        void showGetTypesFailed(int errorType, String errorMsg);

    }

    interface Presenter extends BasePresenter {

        void loadMediaInfo(int applicationId, boolean isSupply);

        void getTypes(int applicationId, boolean isSupply);

        /**
         * Returns directly instead of through a View callback, unlike the void requests above.
         */
        Application getLocalApplication();

        /**
         * Same map shape as ApplicationDetailContract's getPics: String keys, each mapping to a
         * list of UploadItemEntity.
         */
        Map<String,List<UploadItemEntity>> getPics();

    }

}
