/*
 * Holds one order's status row: ids, customer, product, merchant, approval progress and amounts,
 * all as Strings. Getters return fields unchanged except getId, which turns a null or empty id
 * into "". customer_name and customer_telephone start as "" instead of null, so a new object reads
 * "" for them and null for every other field. The class implements Serializable, so instances can
 * go through Java serialization.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Fields have no access modifier, so code in the same package can read or write them directly,
 * bypassing the getters, including getId's empty-string handling.
 */
public class OrderStateBean  implements Serializable {

    /**
     * May be null when stored; only the getter normalizes it.
     */
    String id;
    String merchant_no;/*商家编号*/
    String request_no;/*订单号*/
    /**
     * Starts as "", so getCustomer_name returns "" on a new object. A setter call with null still
     * stores null.
     */
    String customer_name ="";/*客户姓名*/
    String customer_telephone="";/*客户电话*/
    String product_class_number;/*产品编号*/
    String product_name;/*产品名称*/
    String merchant_name;/*商家名称*/
    String create_time;/*时间*/
    String visit_status;/*客户上门状态*/
    /**
     * The progress id and current_item_title are stored separately, and nothing here keeps them
     * matching.
     */
    String current_item_id;/*当前审批进度*/
    /**
     * Amount fields are Strings, so sums or comparisons need parsing. loan_prize is not derived
     * from constract_prize and first_pay.
     */
    String loan_prize;/*借款金额*/
    String constract_prize;/*合同总价*/
    /**
     * constract_no is independent of request_no; both are kept as given.
     */
    String constract_no;
    String return_prize; /*返点金额*/
    String remittance_prize; /*佣金金额*/
    String customer_certificate_number;
    /**
     * Status values are plain Strings with no fixed set checked here.
     */
    String item_status;
    String salessupplement_status;
    String first_pay;
    String current_item_title;

    public String getId() {
        // TextUtils.isEmpty is true for null or zero length, so a null id comes back as "", and
        // "A1" comes back as "A1". A blank id such as " " has length 1 and is returned unchanged.
        return TextUtils.isEmpty(id)?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getRequest_no() {
        return request_no;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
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

    public String getProduct_class_number() {
        return product_class_number;
    }

    public void setProduct_class_number(String product_class_number) {
        this.product_class_number = product_class_number;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    public String getVisit_status() {
        return visit_status;
    }

    public void setVisit_status(String visit_status) {
        this.visit_status = visit_status;
    }

    public String getCurrent_item_id() {
        return current_item_id;
    }

    public void setCurrent_item_id(String current_item_id) {
        this.current_item_id = current_item_id;
    }

    public String getLoan_prize() {
        return loan_prize;
    }

    public void setLoan_prize(String loan_prize) {
        this.loan_prize = loan_prize;
    }

    public String getConstract_prize() {
        return constract_prize;
    }

    public void setConstract_prize(String constract_prize) {
        this.constract_prize = constract_prize;
    }

    public String getConstract_no() {
        return constract_no;
    }

    public void setConstract_no(String constract_no) {
        this.constract_no = constract_no;
    }

    public String getReturn_prize() {
        return return_prize;
    }

    public void setReturn_prize(String return_prize) {
        this.return_prize = return_prize;
    }

    public String getRemittance_prize() {
        return remittance_prize;
    }

    public void setRemittance_prize(String remittance_prize) {
        this.remittance_prize = remittance_prize;
    }

    public String getCustomer_certificate_number() {
        return customer_certificate_number;
    }

    public void setCustomer_certificate_number(String customer_certificate_number) {
        this.customer_certificate_number = customer_certificate_number;
    }


    public String getItem_status() {
        return item_status;
    }

    public void setItem_status(String item_status) {
        this.item_status = item_status;
    }

    public String getSalessupplement_status() {
        return salessupplement_status;
    }

    public void setSalessupplement_status(String salessupplement_status) {
        this.salessupplement_status = salessupplement_status;
    }

    public String getFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(String first_pay) {
        this.first_pay = first_pay;
    }

    public String getCurrent_item_title() {
        return current_item_title;
    }

    public void setCurrent_item_title(String current_item_title) {
        this.current_item_title = current_item_title;
    }
}
