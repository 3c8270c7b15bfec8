/*
 * Same shape as BadAndExecutionBean, but its two beans are the nested types under
 * OrderInfoTitleBean3.CreditBean, which are different classes, so values cannot be moved between
 * the two wrappers without conversion.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

public class BadAndExecutionBean1 {
    /**
     * i is package-private and reads 0 until setI runs.
     */
    int i;
    public OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.BadBean data1;
    public OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean data2;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.BadBean getData1() {
        return data1;
    }

    public void setData1(OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.BadBean data1) {
        this.data1 = data1;
    }

    public OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean getData2() {
        return data2;
    }

    public void setData2(OrderInfoTitleBean3.CreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean data2) {
        this.data2 = data2;
    }
}
