/*
 * Wraps a list of withdrawal summaries; each ListBean carries an id, a bank icon name, an amount
 * and an int time.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import com.renvetra.linRunShengPi.util.MoneyUtil;

import java.util.List;

public class WithdrawList {

    /**
     * Stays null until setList runs, so callers see an absent list differently from an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int putForwardId;
        private String bankIconName;
        private String putForwardPrize;
        private int putForwardTime;

        public int getPutForwardId() {
            return putForwardId;
        }

        public void setPutForwardId(int putForwardId) {
            this.putForwardId = putForwardId;
        }

        public String getBankIconName() {
            return bankIconName;
        }

        public void setBankIconName(String bankIconName) {
            this.bankIconName = bankIconName;
        }

        /**
         * Returns the stored amount after MoneyUtil.formatMoney rather than the string given to
         * setPutForwardPrize, the same way WithdrawInfo.getPutForwardPrize does.
         */
        public String getPutForwardPrize() {
            return MoneyUtil.formatMoney(putForwardPrize);
        }

        public void setPutForwardPrize(String putForwardPrize) {
            this.putForwardPrize = putForwardPrize;
        }

        public int getPutForwardTime() {
            return putForwardTime;
        }

        public void setPutForwardTime(int putForwardTime) {
            this.putForwardTime = putForwardTime;
        }
    }
}
