/*
 * Holds a list of reward-bill rows. Each amount is stored as a double and read back only as a
 * String from MoneyUtil.formatMoney, so callers never get the raw number from a getter.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import com.renvetra.linRunShengPi.util.MoneyUtil;

import java.util.List;

public class OrderRewardBill {

    /**
     * Starts null until setList runs. The caller's list is stored without copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int submissionTime;
        private String customerName;
        private double rewardPrize;
        private double loanPrize;
        private double unlockPrize;
        private double lockPrize;

        public int getSubmissionTime() {
            return submissionTime;
        }

        public void setSubmissionTime(int submissionTime) {
            this.submissionTime = submissionTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Each amount getter returns a formatted String while its setter takes a number, so get
         * and set types differ.
         */
        public String getRewardPrize() {
            return MoneyUtil.formatMoney(rewardPrize);
        }

        /**
         * The int argument widens to double: setRewardPrize(1500) stores 1500.0. Fractions cannot
         * pass through this setter or setLoanPrize, unlike the unlock and lock setters.
         */
        public void setRewardPrize(int rewardPrize) {
            this.rewardPrize = rewardPrize;
        }

        public String getLoanPrize() {
            return MoneyUtil.formatMoney(loanPrize);
        }

        public void setLoanPrize(int loanPrize) {
            this.loanPrize = loanPrize;
        }

        public String getUnlockPrize() {
            return MoneyUtil.formatMoney(unlockPrize);
        }

        public void setUnlockPrize(double unlockPrize) {
            this.unlockPrize = unlockPrize;
        }

        public String getLockPrize() {
            return MoneyUtil.formatMoney(lockPrize);
        }

        public void setLockPrize(double lockPrize) {
            this.lockPrize = lockPrize;
        }
    }
}
