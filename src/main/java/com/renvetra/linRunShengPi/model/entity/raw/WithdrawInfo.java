/*
 * Describes one withdrawal: bank card details, an amount, a service charge, a time, a state int
 * and a list of ListBean state-change entries. The two money strings are stored exactly as set and
 * passed through MoneyUtil.formatMoney on every getter call. Getting one of them back therefore
 * returns the formatted form, not the setter's input. Every other getter returns the stored value
 * unchanged.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import com.renvetra.linRunShengPi.util.MoneyUtil;

import java.util.List;

public class WithdrawInfo {

    private String bankCardNumber;
    private String bankCustomerName;
    private String bankName;
    private String putForwardPrize;
    private String serviceCharge;
    private int putForwardTime;
    private int putForwardstate;
    /**
     * Stays null until setList runs, so callers iterating it need a null check.
     */
    private List<ListBean> list;

    public int getPutForwardstate() {
        return putForwardstate;
    }

    public void setPutForwardstate(int putForwardstate) {
        this.putForwardstate = putForwardstate;
    }

    /**
     * Formatting happens on each read, not in the setter; passing this getter's result back to the
     * setter would hand an already formatted string to formatMoney again.
     */
    public String getPutForwardPrize() {
        return MoneyUtil.formatMoney(putForwardPrize);
    }

    public void setPutForwardPrize(String putForwardPrize) {
        this.putForwardPrize = putForwardPrize;
    }

    public String getServiceCharge() {
        return MoneyUtil.formatMoney(serviceCharge);
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getBankCustomerName() {
        return bankCustomerName;
    }

    public void setBankCustomerName(String bankCustomerName) {
        this.bankCustomerName = bankCustomerName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public int getPutForwardTime() {
        return putForwardTime;
    }

    public void setPutForwardTime(int putForwardTime) {
        this.putForwardTime = putForwardTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Distinct from WithdrawList.ListBean despite the same simple name, so code using both must
     * qualify one of them; each instance holds one state, its description and the int time of the
     * change.
     */
    public static class ListBean {

        private int state;
        private String stateDescribe;
        private int stateChangeTime;

        public int getStateChangeTime() {
            return stateChangeTime;
        }

        public void setStateChangeTime(int stateChangeTime) {
            this.stateChangeTime = stateChangeTime;
        }

        public String getStateDescribe() {
            return stateDescribe;
        }

        public void setStateDescribe(String stateDescribe) {
            this.stateDescribe = stateDescribe;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
