/*
 * Defines the presenter and view pair for a workspace screen that makes three independent
 * requests: a ServiceBean list with a loading flag, a version check and a banner for a given model
 * string. Each request reports back to the view through its own success callback and error
 * callback, so failures can be handled separately.
 */
package com.renvetra.linRunShengPi.module.workspace.contract;

import com.renvetra.linRunShengPi.model.entity.raw.BannerBean;
import com.renvetra.linRunShengPi.model.entity.raw.ServiceBean;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

public interface WorkSpaceContract {

    interface Presenter extends BasePresenter {

        /**
         * The result arrives through firstPageData, or through firstPageDataError on failure.
         */
        void getMunDataCanToLogin(Boolean isLoading);
        void isUpVersion();
        void getBanner(String model);
        @Override
        void unsubscribe();
    }

    interface View extends BaseView<Presenter> {
        boolean isActive();
        void firstPageData(ArrayList<ServiceBean> addressBeans);
        void firstPageDataError(int code, String msg);
        void showOrderPageError(int code, String msg);
        void isLoading();
        void isUp(VersionAll versionAll);
        void getisUpError(int code, String msg);
        void getBannerSucess(BannerBean bannerBeans);
        void getBannerError(int code, String msg);
    }
}
