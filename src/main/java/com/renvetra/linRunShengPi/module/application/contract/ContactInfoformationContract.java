/*
 * Declares a contract with three Presenter requests (set, get and delete) for contact entries,
 * each keyed by a String id. Each request has a result callback of the same name on the View and
 * an error twin ending in Error. Set and delete results come back as raw Gson JsonElement
 * responses, while get delivers parsed ContactDataBean objects.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.module.application.entity.ContactBean;
import com.renvetra.linRunShengPi.module.application.entity.ContactDataBean;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ContactInfoformationContract {
    interface View extends BaseView<Presenter> {

        void setContactInfoformation(JsonElement response);
        void setContactInfoformationError(int errorType, String errorMsg);


        void getContactInfoformation(List<ContactDataBean> contacts);
        void getContactInfoformationError(int errorType, String errorMsg);
        /**
         * Takes the same int possition the Presenter's delete received, so a reply can be matched
         * to the item it concerns.
         */
        void delContactInfoformation(JsonElement response,int possition);
        void delContactInfoformationError(int errorType, String errorMsg);
    }

    interface Presenter extends BasePresenter {
        /**
         * The parameter type is ArrayList, not List, so callers must pass that concrete type. It
         * is sent together with a primary name, a mobile number and a direct value.
         */
        void setContactInfoformation(String id, String contacts_name, String contacts_mobile1, String direct,
                                     ArrayList<ContactBean.contacts> contacts);
        /**
         * loadMore is a String, not a boolean; the contract fixes no format for it.
         */
        void getContactInfoformation(String id, String loadMore);
        void delContactInfoformation(String id, String contacts_id,int possition);
    }
}
