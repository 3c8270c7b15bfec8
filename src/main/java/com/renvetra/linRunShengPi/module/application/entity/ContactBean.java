package com.renvetra.linRunShengPi.module.application.entity;

import java.util.ArrayList;

/**
 * Request body of the contacts save call, sent as JSON by Gson: the field names are the keys.
 */
public class ContactBean {

    private String token;
    private String work_id;
    private String idcard;
    private String request_no;
    private ArrayList<contacts> contacts;

    public void setToken(String token) {
        this.token = token;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public void setContacts(ArrayList<contacts> contacts) {
        this.contacts = contacts;
    }

    /**
     * One contact. id stays null (and is left out of the JSON) for a contact not yet saved.
     */
    public static class contacts {
        private Integer id;
        private String name;
        private Integer type;
        private String mobile;

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
