/*
 * Pairs one BadBean and one ExcuteBean nested under WorkCreditBean with an int i, each exposed
 * both directly and through plain accessors that add no logic.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

public class BadAndExecutionBean {
    /**
     * i is package-private and reads 0 until setI is called.
     */
    int i;
    public WorkCreditBean.Bank100extendBean.Bank100CourtBean.BadBean data1;
    public WorkCreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean data2;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public WorkCreditBean.Bank100extendBean.Bank100CourtBean.BadBean getData1() {
        return data1;
    }

    public void setData1(WorkCreditBean.Bank100extendBean.Bank100CourtBean.BadBean data1) {
        this.data1 = data1;
    }

    public WorkCreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean getData2() {
        return data2;
    }

    public void setData2(WorkCreditBean.Bank100extendBean.Bank100CourtBean.ExcuteBean data2) {
        this.data2 = data2;
    }
}
