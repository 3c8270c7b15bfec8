/*
 * Contract between a presenter and a view that shows one loaded record and a location. The view
 * passes a work id, an extra string, a refresh flag and an UploadService to loadData. The
 * presenter takes province, city and district codes, or a raw location fix (area code, error code
 * and message, coordinates, address). It answers through page-state calls, setData with the record
 * and two ints, and the address setters.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface ApplicationInfoContract {
    interface Presenter extends BasePresenter {
        void loadData(String workId, String arg1, boolean isRefresh, UploadService uploadService);

        @Override
        void unsubscribe();

        void setLocation(String provinceCode, String cityCode, String districtCode);

        void onLocationChanged(String adcode, int errorCode, String errorInfo, double longitude, double latitude,
                               String address);
    }

    interface View extends BaseView<Presenter> {
        void showPageLoading();

        void showLoadingIndicator();

        void setData(OrderInfoTitleBean data, int i, int status);

        void FailPageLoading();

        void ErrorPageLoading();

        void hideLoadingIndicator();

        void setLocation(String address);

        void changeLocation(String address, int index);
    }
}
