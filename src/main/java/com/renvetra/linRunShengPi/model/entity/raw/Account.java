/*
 * Keeps three prize amounts as the raw strings given to the setters and formats them only on read,
 * so each getter calls MoneyUtil.formatMoney afresh and the raw text is never returned.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import com.renvetra.linRunShengPi.util.MoneyUtil;

public class Account {

    /**
     * rewardPrize : ¥0.00
     * unlockPrize : ¥0.00
     * lockPrize : ¥0.00
     */

    private String rewardPrize;
    private String unlockPrize;
    private String lockPrize;

    public String getRewardPrize() {
        return MoneyUtil.formatMoney(rewardPrize);
    }

    /**
     * Stores the text unformatted; formatting waits until the getter runs.
     */
    public void setRewardPrize(String rewardPrize) {
        this.rewardPrize = rewardPrize;
    }

    public String getUnlockPrize() {
        return MoneyUtil.formatMoney(unlockPrize);
    }

    public void setUnlockPrize(String unlockPrize) {
        this.unlockPrize = unlockPrize;
    }

    public String getLockPrize() {
        return MoneyUtil.formatMoney(lockPrize);
    }

    public void setLockPrize(String lockPrize) {
        this.lockPrize = lockPrize;
    }

}
