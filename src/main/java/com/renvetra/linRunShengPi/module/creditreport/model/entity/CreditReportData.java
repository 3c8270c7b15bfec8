package com.renvetra.linRunShengPi.module.creditreport.model.entity;

import java.util.List;

/**
 * One page of the credit report list (reports waiting to be claimed or being processed).
 */
public class CreditReportData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One person of a report. type is 1 for the buyer, 2 or 3 for the spouse or a guarantor of the
     * buyer named in customer_name; add_time is in Unix seconds.
     */
    public static class ListBean {
        private String id;
        private String work_id;
        private int type;
        private String customer_name;
        private String username;
        private String certificate_number;
        private String operation_name;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getWork_id() {
            return work_id;
        }

        public int getType() {
            return type;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getUsername() {
            return username;
        }

        public String getCertificate_number() {
            return certificate_number;
        }

        public String getOperation_name() {
            return operation_name;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
