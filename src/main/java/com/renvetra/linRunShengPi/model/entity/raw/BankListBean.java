/*
 * Gson holder for the banks offered when binding a card. Each entry has a code, a display name and
 * an icon name, all read-only strings.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.util.List;

/**
 * The banks a card can be bound for.
 */
public class BankListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String bankCode;
        private String bankName;
        private String bankIconName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankIconName() {
            return bankIconName;
        }
    }
}
