/*
 * Carries the data for a quick-order creation request: a token plus three nested beans,
 * lenderInfo, carAddLendInfo and carShopInfo. Every value is a string held exactly as given, with
 * no parsing or checks here. The repository reads the nested beans through the Bean-suffixed
 * accessors and copies each field into an org.json object under a literal key equal to the field
 * name. A field added here therefore reaches the request only once the repository copies it too.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCreatBody implements Serializable {

    /**
     * Whatever is stored here, the repository's setFastOrderCreat overwrites it with its own token
     * argument before building the request.
     */
    public String token ;
    /**
     * Each field shares its name with its nested class type, and the accessors below qualify the
     * type as OrderCreatBody.lenderInfo and so on, adding a Bean suffix the fields lack. All three
     * start null, and setFastOrderCreat dereferences each of them, so all must be set before it is
     * called.
     */
    public lenderInfo lenderInfo;
    public carAddLendInfo carAddLendInfo;
    public carShopInfo carShopInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public OrderCreatBody.lenderInfo getLenderInfoBean() {
        return lenderInfo;
    }

    public void setLenderInfoBean(OrderCreatBody.lenderInfo lenderInfoBean) {
        this.lenderInfo = lenderInfoBean;
    }

    public OrderCreatBody.carAddLendInfo getCarAddLendInfoBean() {
        return carAddLendInfo;
    }

    public void setCarAddLendInfoBean(OrderCreatBody.carAddLendInfo carAddLendInfoBean) {
        this.carAddLendInfo = carAddLendInfoBean;
    }

    public OrderCreatBody.carShopInfo getCarShopInfoBean() {
        return carShopInfo;
    }

    public void setCarShopInfoBean(OrderCreatBody.carShopInfo carShopInfoBean) {
        this.carShopInfo = carShopInfoBean;
    }

    /**
     * Loan and car figures kept as strings exactly as entered; setFastOrderCreat copies all
     * fourteen fields into its carAddLendInfo JSON object under keys identical to the field names.
     */
    public static class carAddLendInfo implements Serializable {
        private String carModelName;
        private String firstPayPrize;
        private String firstMonthRepayments;
        private String monthlyRepayment;
        private String loanPrize;
        private String carPrice;
        private String firstPayRatio;
        private String loanDate;
        private String loanRate;
        private String loanServiceCharge;
        private String carBrandId;
        private String carSeriesId;
        private String carModelId;
        private String bankRate;

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public String getFirstPayPrize() {
            return firstPayPrize;
        }

        public void setFirstPayPrize(String firstPayPrize) {
            this.firstPayPrize = firstPayPrize;
        }

        public String getFirstMonthRepayments() {
            return firstMonthRepayments;
        }

        public void setFirstMonthRepayments(String firstMonthRepayments) {
            this.firstMonthRepayments = firstMonthRepayments;
        }

        public String getMonthlyRepayment() {
            return monthlyRepayment;
        }

        public void setMonthlyRepayment(String monthlyRepayment) {
            this.monthlyRepayment = monthlyRepayment;
        }

        public String getLoanPrize() {
            return loanPrize;
        }

        public void setLoanPrize(String loanPrize) {
            this.loanPrize = loanPrize;
        }

        public String getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        public String getFirstPayRatio() {
            return firstPayRatio;
        }

        public void setFirstPayRatio(String firstPayRatio) {
            this.firstPayRatio = firstPayRatio;
        }

        public String getLoanDate() {
            return loanDate;
        }

        public void setLoanDate(String loanDate) {
            this.loanDate = loanDate;
        }

        public String getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getLoanServiceCharge() {
            return loanServiceCharge;
        }

        public void setLoanServiceCharge(String loanServiceCharge) {
            this.loanServiceCharge = loanServiceCharge;
        }

        public String getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(String carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarSeriesId() {
            return carSeriesId;
        }

        public void setCarSeriesId(String carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public String getCarModelId() {
            return carModelId;
        }

        public void setCarModelId(String carModelId) {
            this.carModelId = carModelId;
        }

        public String getBankRate() {
            return bankRate;
        }

        public void setBankRate(String bankRate) {
            this.bankRate = bankRate;
        }
    }

    /**
     * setFastOrderCreat copies the seven strings under their own names and rewrites imgs as the
     * images array of the lenderInfo JSON object.
     */
    public static class lenderInfo implements Serializable {
        private String name;
        private String IDCardNumber;
        private String loanBank;
        private String carType;
        private String phone;
        private String homeAddress;
        private String companyName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIDCardNumber() {
            return IDCardNumber;
        }

        public void setIDCardNumber(String IDCardNumber) {
            this.IDCardNumber = IDCardNumber;
        }

        public String getLoanBank() {
            return loanBank;
        }

        public void setLoanBank(String loanBank) {
            this.loanBank = loanBank;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean.
         */
        public ArrayList<CarShopImages> getImgs() {
            return imgs;
        }

        public void setImgs(ArrayList<CarShopImages> imgs) {
            this.imgs = imgs;
        }

        /**
         * Package-private with no initializer, so imgs is null until setImgs is called;
         * setFastOrderCreat calls size() on it first thing, and the exception that follows is
         * caught there, so the request goes out as an empty JSON object.
         */
        ArrayList<CarShopImages> imgs;

    }

    /**
     * For the car shop, only its id is sent with an order.
     */
    public static class carShopInfo implements Serializable {
        /**
         * Starts as "" rather than null; org.json drops a key whose value is null, so this default
         * keeps carShopId present in the request when setCarShopId was never called.
         */
        private String carShopId = "";

        public String getCarShopId() {
            return carShopId;
        }

        public void setCarShopId(String carShopId) {
            this.carShopId = carShopId;
        }
    }
}
