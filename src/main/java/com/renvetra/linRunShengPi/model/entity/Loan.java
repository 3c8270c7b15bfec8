package com.renvetra.linRunShengPi.model.entity;

/**
 * Amounts are ints while rate and downpaymentRatio are floats. period is free text, such as "2年"
 * in the sample.
 */
public class Loan {

    /**
     * id : 1
     * bank : {"id":2,"name":"中国农业银行","code":"TEST1234567"}
     * form : 连环车贷
     * downpayment : 1500000
     * downpaymentRatio : 0
     * money : 7500000
     * period : 2年
     * rate : 0.55
     */

    public int id;
    public Bank bank;
    public String form;
    public int downpayment;
    public float downpaymentRatio;
    public int money;
    public String period;
    public float rate;
}
