/*
 * Declares the presenter and view for face verification. The presenter has a short send that takes
 * lip text, a video path and an image path, and a full send that also carries seq, a signature, a
 * bucket name and a request id. The view learns only success, or an error code and message.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.constract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface FaceInContract {
    interface Presenter extends BasePresenter {
        @Override
        void unsubscribe();

        void sendRequest(String lip, String videoPath, String imagePath);

        void sendFaceRequest(String lip, String videoPath, String imagePath, String seq, String sign, String bucketName, String requestId);
    }

    interface View extends BaseView<FaceInContract.Presenter> {
        boolean isActive();

        void sendRequestSuccess();
        void sendRequestError(int code, String errorMessage);

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }
}
