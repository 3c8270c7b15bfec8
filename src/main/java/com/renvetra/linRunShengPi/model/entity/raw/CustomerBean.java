/*
 * Carries one customer visit record as plain text fields plus two lists of visit videos, and can
 * be passed around as a java.io.Serializable object. Every field is package-private and reached
 * through a public getter/setter pair that reads or writes it directly, with no conversion,
 * validation or defaulting, so a field stays null until its setter runs. The fields are declared
 * in two blocks, eight before the accessors and the rest after them; Java field order has no
 * effect on which accessor reaches which field.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * There is no explicit serialVersionUID, so Java serialization derives one from the class shape;
 * adding, removing or retyping a member changes it, and instances written before the change no
 * longer deserialize.
 */
public class CustomerBean implements Serializable {


    /**
     * customer_name : string
     * customer_sex : 男
     * customer_certificate_number : string
     * receiver_name : string
     * receiver_telephone : string
     * customer_telephone : string
     * customer_address : string
     * product_name : 大宇
     * request_no : string
     * inquire_result : 有意向
     * inquire_description : 非常好的客户，有大额资产
     * constract_no : string
     * visit_description : 现场回访，客户建材生意状况极好
     * visit_arrive_time : 2018-06-06 14:30:14
     * visit_leave_time : 2018-06-06 15:30:14
     * visit_date : 2018-06-06
     * visit_arrive_lat : 0.00
     * visit_arrive_lng : 0.00
     * visit_leave_lat : 0.00
     * visit_leave_lng : 0.00
     * home_visit_video_count : 1
     * company_visit_video_count : 1
     * data_collection : 1
     * home_visit_video : [{"id":"string","work_id":"string","file_class_id":"string","file_type":"string","file_type_name":"string","file_path":"string","status":"string","create_time":"string","modify_time":"string","add_userid":"string","delete_userid":"string","file_id":"string","upload_status":"string","type":"string","need_thumb":"string","thumb_file":"string"}]
     * company_visit_video : [{"id":"string","work_id":"string","file_class_id":"string","file_type":"string","file_type_name":"string","file_path":"string","status":"string","create_time":"string","modify_time":"string","add_userid":"string","delete_userid":"string","file_id":"string","upload_status":"string","type":"string","need_thumb":"string","thumb_file":"string"}]
     * data_collection_count : 1
     * loan_bank : 光大银行
     * product_brand : 大宇
     * product_price : 80000.00
     */

    String customer_name;
    /**
     * Field names are spelled exactly as the keys in the sample above and carry no annotations, so
     * anything that maps those keys by name depends on keeping these spellings, constract_no
     * included.
     */
    String customer_sex;
    String customer_certificate_number;
    String receiver_name;
    String receiver_telephone;
    String customer_telephone;
    String customer_address;
    String product_name;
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
        return inquire_result;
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

    /**
     * Arrival and leave times are kept as text; nothing here parses them or checks that leave
     * comes after arrival, so the caller must parse both before comparing them.
     */
    public String getVisit_arrive_time() {
        return visit_arrive_time;
    }

    public void setVisit_arrive_time(String visit_arrive_time) {
        this.visit_arrive_time = visit_arrive_time;
    }

    public String getVisit_leave_time() {
        return visit_leave_time;
    }

    public void setVisit_leave_time(String visit_leave_time) {
        this.visit_leave_time = visit_leave_time;
    }

    /**
     * visit_date holds a date with no time part in the sample, separate from the two timestamps,
     * and nothing keeps it consistent with them.
     */
    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    /**
     * Coordinates are strings such as 0.00 in the sample; a caller that needs numbers must parse
     * them and handle null or non-numeric text itself, since the getter returns the stored value
     * unchanged.
     */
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

    /**
     * visit_arrive_address, visit_leave_address and merchant_name are absent from the sample
     * above, so a source shaped like that sample leaves these three null.
     */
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

    /**
     * The list is a raw ArrayList, so its element type is unchecked: the sample shows file records
     * with the same keys as ImageFileBean, but each caller must check and cast elements itself.
     */
    public ArrayList getCompany_visit_video() {
        return company_visit_video;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes through either reference
     * are visible to both; the same holds for setHome_visit_video.
     */
    public void setCompany_visit_video(ArrayList company_visit_video) {
        this.company_visit_video = company_visit_video;
    }

    /**
     * The count is separate text, not derived from the list: with two elements in
     * company_visit_video and a count of 1, both are returned exactly as set, so callers must not
     * assume they agree.
     */
    public String getCompany_visit_video_count() {
        return company_visit_video_count;
    }

    public void setCompany_visit_video_count(String company_visit_video_count) {
        this.company_visit_video_count = company_visit_video_count;
    }

    public ArrayList getHome_visit_video() {
        return home_visit_video;
    }

    public void setHome_visit_video(ArrayList home_visit_video) {
        this.home_visit_video = home_visit_video;
    }

    public String getHome_visit_video_count() {
        return home_visit_video_count;
    }

    public void setHome_visit_video_count(String home_visit_video_count) {
        this.home_visit_video_count = home_visit_video_count;
    }

    /**
     * data_collection and data_collection_count are both plain strings set independently, and this
     * class keeps no relation between them.
     */
    public String getData_collection_count() {
        return data_collection_count;
    }

    public void setData_collection_count(String data_collection_count) {
        this.data_collection_count = data_collection_count;
    }

    public String getData_collection() {
        return data_collection;
    }

    public void setData_collection(String data_collection) {
        this.data_collection = data_collection;
    }

    public String getLoan_bank() {
        return loan_bank;
    }

    public void setLoan_bank(String loan_bank) {
        this.loan_bank = loan_bank;
    }

    public String getProduct_brand() {
        return product_brand;
    }

    public void setProduct_brand(String product_brand) {
        this.product_brand = product_brand;
    }

    /**
     * The price is text such as 80000.00 in the sample; no arithmetic or rounding happens here.
     */
    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    String merchant_name;
    String request_no;
    String inquire_result;
    String inquire_description;
    String constract_no;
    String visit_description;
    String visit_arrive_time;
    String visit_leave_time;
    String visit_date;
    String visit_arrive_lat;
    String visit_arrive_lng;
    String visit_leave_lat;
    String visit_leave_lng;
    String visit_arrive_address;
    String visit_leave_address;
    /**
     * When the object is Java-serialized, every element in these lists must itself be
     * Serializable, or writing fails with NotSerializableException.
     */
    ArrayList company_visit_video;
    String company_visit_video_count;
    ArrayList home_visit_video;
    String home_visit_video_count;
    String data_collection_count;
    String data_collection;
    String loan_bank;
    String product_brand;
    String product_price;
}
