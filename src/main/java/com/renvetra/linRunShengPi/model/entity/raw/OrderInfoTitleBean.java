/*
 * Carries the details of one order as string fields, grouped by the existing section comments:
 * court records, alias, customer and delivery contact data, the inquiry subject, visit times,
 * coordinates and addresses, and several counts. Values are set one at a time through setters and
 * read back through getters. A few getters replace a missing value with a default: retCode,
 * bairong_code and inquire_result give an empty string, score gives "0", and visit_arrive_time
 * gives an empty string only when it is null. Every other getter returns the raw field, which is
 * null until set.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type must be serializable as well; all fields here are
 * strings, which are.
 */
public class OrderInfoTitleBean implements Serializable {

    /**
     * Of this group, retCode, score and bairong_code are defaulted in their getters, while reason
     * is returned as stored.
     */
    String retCode;
    String score;
    String reason;
    String bairong_code;
    //法院
    String ex_court;
    /**
     * The ex_ fields are all strings, including ex_money and ex_time, so any numeric or date
     * handling is left to the caller. Their getters return null when the value is unset.
     */
    String ex_casenum;
    String ex_name;
    String ex_time;
    String ex_money;
    String ex_statute;


    //别名
    String has_usedname;//有无别名
    /**
     * has_usedname is kept separately from usedname, and nothing in this class ties the two
     * together when either one is set or read.
     */
    String usedname;//别名

    //基本信息
    String customer_name;
    String customer_sex;
    String customer_certificate_number;
    String loan_bank;


    String customer_address;
    String customer_telephone;
    String receiver_telephone;//送达电话
    String receiver_name;//送达人姓名
    String customer_house_number;

    //调查主题
    String product_name;
    String request_no;
    String inquire_result;
    String inquire_description;
    String constract_no;

    //调查详情
    String visit_description;
    String visit_arrive_time;
    String visit_leave_time;
    String visit_date;
    /**
     * Coordinates are held as strings, not numbers. Parsing them, and handling null when no
     * position was set, falls to the reader.
     */
    String visit_arrive_lat;
    String visit_arrive_lng;
    String visit_leave_lat;
    String visit_leave_lng;
    String visit_arrive_address;
    String visit_leave_address;

    String merchant_name;

    /**
     * These three counts are strings with no default, so a caller that parses them with
     * Integer.parseInt gets an exception on null or an empty value rather than zero.
     */
    String company_visit_video_count;
    String home_visit_video_count;
    String data_collection_count;

    public String getRetCode() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one comes
        // back as an empty string. For example, a retCode that was never set yields "" and never
        // null.
        return TextUtils.isEmpty(retCode) ? "" : retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getScore() {
        // Unlike the other defaulted getters, this one falls back to "0": a null or empty score is
        // returned as "0". Any other text, such as "85", passes through unchanged and is not
        // checked to be a number.
        return TextUtils.isEmpty(score) ? "0" :score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReason() {
        // reason has no default, so this getter may return null.
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBairong_code() {
        return TextUtils.isEmpty(bairong_code) ? "" :bairong_code;
    }

    public void setBairong_code(String bairong_code) {
        this.bairong_code = bairong_code;
    }

    public String getEx_name() {
        return ex_name;
    }

    public void setEx_name(String ex_name) {
        this.ex_name = ex_name;
    }

    public String getEx_casenum() {
        return ex_casenum;
    }

    public void setEx_casenum(String ex_casenum) {
        this.ex_casenum = ex_casenum;
    }

    public String getEx_court() {
        return ex_court;
    }

    public void setEx_court(String ex_court) {
        this.ex_court = ex_court;
    }

    public String getEx_time() {
        return ex_time;
    }

    public void setEx_time(String ex_time) {
        this.ex_time = ex_time;
    }

    public String getEx_money() {
        return ex_money;
    }

    public void setEx_money(String ex_money) {
        this.ex_money = ex_money;
    }

    public String getEx_statute() {
        return ex_statute;
    }

    public void setEx_statute(String ex_statute) {
        this.ex_statute = ex_statute;
    }

    public String getUsedname() {
        return usedname;
    }

    public void setUsedname(String usedname) {
        this.usedname = usedname;
    }

    public String getHas_usedname() {
        return has_usedname;
    }

    public void setHas_usedname(String has_usedname) {
        this.has_usedname = has_usedname;
    }

    public String getCustomer_house_number() {
        return customer_house_number;
    }

    public void setCustomer_house_number(String customer_house_number) {
        this.customer_house_number = customer_house_number;
    }

    public String getLoan_bank() {
        return loan_bank;
    }

    public void setLoan_bank(String loan_bank) {
        this.loan_bank = loan_bank;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_sex() {
        return customer_sex;
    }

    public void setCustomer_sex(String customer_sex) {
        this.customer_sex = customer_sex;
    }

    public String getCustomer_certificate_number() {
        return customer_certificate_number;
    }

    public void setCustomer_certificate_number(String customer_certificate_number) {
        this.customer_certificate_number = customer_certificate_number;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_telephone() {
        return receiver_telephone;
    }

    public void setReceiver_telephone(String receiver_telephone) {
        this.receiver_telephone = receiver_telephone;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getRequest_no() {
        return request_no;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public String getInquire_result() {
        // Uses the same empty-string default as getRetCode, so callers can compare the result with
        // equals without a null check.
        return TextUtils.isEmpty(inquire_result) ? "" : inquire_result;
    }

    public void setInquire_result(String inquire_result) {
        this.inquire_result = inquire_result;
    }

    public String getInquire_description() {
        return inquire_description;
    }

    public void setInquire_description(String inquire_description) {
        this.inquire_description = inquire_description;
    }

    public String getConstract_no() {
        return constract_no;
    }

    public void setConstract_no(String constract_no) {
        this.constract_no = constract_no;
    }

    public String getVisit_description() {
        return visit_description;
    }

    public void setVisit_description(String visit_description) {
        this.visit_description = visit_description;
    }

    public String getVisit_arrive_time() {
        // Uses a plain null check rather than TextUtils.isEmpty. The outcome is the same, since an
        // empty string is returned as itself either way.
        return visit_arrive_time!=null?visit_arrive_time:"";
    }

    public void setVisit_arrive_time(String visit_arrive_time) {
        this.visit_arrive_time = visit_arrive_time;
    }

    public String getVisit_leave_time() {
        // The matching leave time has no default and returns null when unset, so arrive and leave
        // times behave differently for a caller.
        return visit_leave_time;
    }

    public void setVisit_leave_time(String visit_leave_time) {
        this.visit_leave_time = visit_leave_time;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    public String getVisit_arrive_lat() {
        return visit_arrive_lat;
    }

    public void setVisit_arrive_lat(String visit_arrive_lat) {
        this.visit_arrive_lat = visit_arrive_lat;
    }

    public String getVisit_arrive_lng() {
        return visit_arrive_lng;
    }

    public void setVisit_arrive_lng(String visit_arrive_lng) {
        this.visit_arrive_lng = visit_arrive_lng;
    }

    public String getVisit_leave_lat() {
        return visit_leave_lat;
    }

    public void setVisit_leave_lat(String visit_leave_lat) {
        this.visit_leave_lat = visit_leave_lat;
    }

    public String getVisit_leave_lng() {
        return visit_leave_lng;
    }

    public void setVisit_leave_lng(String visit_leave_lng) {
        this.visit_leave_lng = visit_leave_lng;
    }

    public String getVisit_arrive_address() {
        return visit_arrive_address;
    }

    public void setVisit_arrive_address(String visit_arrive_address) {
        this.visit_arrive_address = visit_arrive_address;
    }

    public String getVisit_leave_address() {
        return visit_leave_address;
    }

    public void setVisit_leave_address(String visit_leave_address) {
        this.visit_leave_address = visit_leave_address;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getCompany_visit_video_count() {
        return company_visit_video_count;
    }

    public void setCompany_visit_video_count(String company_visit_video_count) {
        this.company_visit_video_count = company_visit_video_count;
    }

    public String getHome_visit_video_count() {
        return home_visit_video_count;
    }

    public void setHome_visit_video_count(String home_visit_video_count) {
        this.home_visit_video_count = home_visit_video_count;
    }

    public String getData_collection_count() {
        return data_collection_count;
    }

    public void setData_collection_count(String data_collection_count) {
        this.data_collection_count = data_collection_count;
    }

    /**
     * data_collection is declared at the end of the class, apart from data_collection_count. Like
     * the other plain fields, it is null until its setter runs.
     */
    String data_collection;

    public String getData_collection() {
        return data_collection;
    }

    public void setData_collection(String data_collection) {
        this.data_collection = data_collection;
    }

}
