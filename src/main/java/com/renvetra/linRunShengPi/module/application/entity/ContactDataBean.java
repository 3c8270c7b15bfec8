/*
 * A plain holder of one contact row, with a getter and setter for each field and no logic.
 */
package com.renvetra.linRunShengPi.module.application.entity;

/**
 * One emergency contact row as the contacts list returns it; type is the relationship code and
 * type_name its name.
 */
public class ContactDataBean {

    /**
     * Kept as a String, while ContactBean.contacts takes an Integer id, so sending a row back
     * needs a parse.
     */
    private String id;
    private String name;
    private String mobile;
    /**
     * Boxed, so it can be null when no relationship is set; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer type;
    private String type_name;
    private String request_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getRequest_no() {
        return request_no;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }
}
