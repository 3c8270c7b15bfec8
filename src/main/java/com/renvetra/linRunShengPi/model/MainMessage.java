package com.renvetra.linRunShengPi.model;

/**
 * EventBus message from CreditEntryActivity to its fragments: the order title and the credit
 * detail JSON the screen was opened with.
 */
public class MainMessage {

    private String mOrderInfoTitle;
    private String mCreditDetail;

    public MainMessage(String orderInfoTitle, String creditDetail) {
        mOrderInfoTitle = orderInfoTitle;
        mCreditDetail = creditDetail;
    }

    public String getmCreditDetail() {
        return mCreditDetail;
    }
}
