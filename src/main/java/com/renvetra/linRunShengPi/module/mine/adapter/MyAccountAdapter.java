package com.renvetra.linRunShengPi.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.OrderRewardBill;
import com.renvetra.linRunShengPi.util.DateUtils;

/**
 * Lists the reward bill of my account: one row per order with customer, submission date, loan
 * amount, reward and its unlocked and locked parts.
 */
public class MyAccountAdapter extends BaseQuickAdapter<OrderRewardBill.ListBean, BaseViewHolder> {

    public MyAccountAdapter() {
        super(R.layout.item_my_account, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRewardBill.ListBean item) {
        helper.setText(R.id.tvClientName, item.getCustomerName());
        // submissionTime is in seconds.
        helper.setText(R.id.time, DateUtils.timestamp2StrDate(item.getSubmissionTime() * 1000L));
        helper.setText(R.id.tvLoanMoney, item.getLoanPrize());
        helper.setText(R.id.rewardPrize, item.getRewardPrize());
        helper.setText(R.id.unlockPrize, item.getUnlockPrize());
        helper.setText(R.id.lockPrize, item.getLockPrize());
    }
}
