/*
 * Carries one row of string fields plus an int query_id. It is filled either through the
 * all-argument constructor or through the no-argument constructor followed by setters. Only
 * getWork_id normalises its value; every other getter returns exactly what was stored, null
 * included. Because the class is Serializable, all nine fields are written together when an
 * instance goes through Java serialization.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.text.TextUtils;

import java.io.Serializable;

public class RowsBean implements Serializable{

    String work_id;
    String item_instance_id;
    String request_no;
    String create_time;
    String customer_name;
    String customer_telephone;
    String add_time;
    String customer_certificate_number;
    /**
     * Being a primitive, query_id reads as 0 until it is set, so a real 0 cannot be told apart
     * from an unset value.
     */
    int query_id;


    /**
     * TextUtils.isEmpty is true for both null and "", so callers get "" in either case and can
     * call String methods on the result without a null check.
     */
    public String getWork_id() {
        return TextUtils.isEmpty(work_id) ? "" : work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getItem_instance_id() {
        return item_instance_id;
    }

    public void setItem_instance_id(String item_instance_id) {
        this.item_instance_id = item_instance_id;
    }

    public String getRequest_no() {
        return request_no;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public String getCustomer_certificate_number() {
        return customer_certificate_number;
    }

    public void setCustomer_certificate_number(String customer_certificate_number) {
        this.customer_certificate_number = customer_certificate_number;
    }

    public int getQuery_id() {
        return query_id;
    }

    public void setQuery_id(int query_id) {
        this.query_id = query_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    @Override
    public String toString() {
        return "RowsBean{" +
                "work_id='" + work_id + '\'' +
                ", item_instance_id='" + item_instance_id + '\'' +
                ", request_no='" + request_no + '\'' +
                ", create_time='" + create_time + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", customer_telephone='" + customer_telephone + '\'' +
                ", add_time='" + add_time + '\'' +
                ", customer_certificate_number='" + customer_certificate_number + '\'' +
                ", query_id=" + query_id +
                '}';
    }

    public RowsBean() {
    }

    /**
     * Arguments follow field declaration order, with add_time before customer_certificate_number,
     * which differs from the getter order, so positional calls must follow this list.
     */
    public RowsBean(String work_id, String item_instance_id, String request_no, String create_time, String customer_name, String customer_telephone, String add_time, String customer_certificate_number, int query_id) {
        this.work_id = work_id;
        this.item_instance_id = item_instance_id;
        this.request_no = request_no;
        this.create_time = create_time;
        this.customer_name = customer_name;
        this.customer_telephone = customer_telephone;
        this.add_time = add_time;
        this.customer_certificate_number = customer_certificate_number;
        this.query_id = query_id;
    }

}
