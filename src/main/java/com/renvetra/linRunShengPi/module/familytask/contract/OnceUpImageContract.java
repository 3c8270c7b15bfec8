/*
 * Contract for adding and removing images tied to a work id. The view sends upImage and deletImage
 * requests with a front/back flag and photo type ids. The presenter answers with loading-indicator
 * calls, notifyTagList with the upload item list, and notifyDeletList after a deletion.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;

import org.json.JSONArray;

public interface OnceUpImageContract {
    interface Presenter extends BasePresenter {
        void unsubscribe();

        void upImage(boolean isFront, String photoTypeId, ArrayList<UploadItemEntity> list, String workId);

        void deletImage(boolean isFront, String photoId, JSONArray photoTypeId);
    }

    interface View extends BaseView<Presenter> {

        void hideLoadingIndicator();

        void showLoadingIndicator();

        void notifyTagList(ArrayList<UploadItemEntity> list);

        void notifyDeletList();
    }
}
