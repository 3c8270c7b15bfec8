/*
 * Gson holder for the user's bank card list. Each entry carries the card's id, bank name and icon
 * name, card number, two display colours and the default-card flag, all read-only after parsing.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.util.List;

/**
 * The user's bank cards.
 */
public class BankCardList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isDefaultSelection is 1 for the default card.
     */
    public static class ListBean {

        private int bankCardId;
        private String bankName;
        private String bankIconName;
        private String bankCardNumber;
        /**
         * The two colours stay raw strings. Nothing here parses or checks their format.
         */
        private String bankCardLeftColor;
        private String bankCardRightColor;
        /**
         * An int, not a boolean, so any value other than 1 counts as not default.
         */
        private int isDefaultSelection;

        public int getBankCardId() {
            return bankCardId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankIconName() {
            return bankIconName;
        }

        /**
         * Kept as a String so leading zeros and numbers longer than a long can hold survive
         * unchanged.
         */
        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBankCardLeftColor() {
            return bankCardLeftColor;
        }

        public String getBankCardRightColor() {
            return bankCardRightColor;
        }

        public int getIsDefaultSelection() {
            return isDefaultSelection;
        }
    }
}
