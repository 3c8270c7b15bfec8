/*
 * Carries a bank choice from one screen to another. code says which kind of choice it is, and only
 * the fields set by the matching constructor are filled.
 */
package com.renvetra.linRunShengPi.model.entity;

public class BankListEvent {

    public String bankName;
    public String bankCode;
    public int code;
    /**
     * BANK and MY_BANK_CARD are the values passed as code; they tell a plain bank pick from a
     * saved card pick.
     */
    public static final int BANK=1000;
    public static final int MY_BANK_CARD=1001;

    //选择我的银行卡所需参数
    public int bankCardId;
    public String bankIconName;
    public String bankCardNumber;

    /**
     * Sets the bank name and bank code only. bankCardId stays 0, and the icon and card number stay
     * null.
     */
    public BankListEvent(int code,String bankName, String bankCode) {
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.code=code;
    }

    /**
     * Sets the saved-card fields but leaves bankCode null.
     */
    public BankListEvent(int code,String bankName, int bankCardId, String bankIconName, String bankCardNumber) {
        this.bankName = bankName;
        this.bankCardId = bankCardId;
        this.bankIconName = bankIconName;
        this.bankCardNumber = bankCardNumber;
        this.code=code;
    }

    @Override
    public String toString() {
        return "BankListEvent{" +
                "bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", code=" + code +
                ", bankCardId=" + bankCardId +
                ", bankIconName='" + bankIconName + '\'' +
                ", bankCardNumber='" + bankCardNumber + '\'' +
                '}';
    }
}
