/*
 * Serializable data holder for a nested list structure. The top level holds a list of TongDunBean
 * groups, each group has an enable_query flag and a list of ListBean entries, and each entry
 * carries person fields, a query_status and a list of RiskDetailBean records. The types only store
 * and return values through getters and setters. Every nested class implements Serializable, so
 * the whole tree can be serialized together.
 */
package com.renvetra.linRunShengPi.module.familytask.model.entity;

import java.io.Serializable;
import java.util.List;

public class TongDunData implements Serializable {

    /**
     * Null until setTongDun is called; the getter returns this same list, so a caller's changes to
     * it show up in this object.
     */
    private List<TongDunBean> tongDun;

    public List<TongDunBean> getTongDun() {
        return tongDun;
    }

    public void setTongDun(List<TongDunBean> tongDun) {
        this.tongDun = tongDun;
    }

    public static class TongDunBean implements Serializable {
        /**
         * A primitive boolean, so it reads false until it is set.
         */
        private boolean enable_query;
        private List<ListBean> list;

        public boolean isEnable_query() {
            return enable_query;
        }

        public void setEnable_query(boolean enable_query) {
            this.enable_query = enable_query;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested class, so an entry needs no enclosing group instance to exist.
         */
        public static class ListBean implements Serializable {

            private String with_loaner_relation;
            private String realname;
            private String customer_certificate_number;
            /**
             * query_status is kept as a plain String; no values are checked or restricted here.
             */
            private String query_status;
            /**
             * One entry can hold any number of risk records; the list is null until setRisk_detail
             * is called.
             */
            private List<RiskDetailBean> risk_detail;

            public String getWith_loaner_relation() {
                return with_loaner_relation;
            }

            public void setWith_loaner_relation(String with_loaner_relation) {
                this.with_loaner_relation = with_loaner_relation;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getCustomer_certificate_number() {
                return customer_certificate_number;
            }

            public void setCustomer_certificate_number(String customer_certificate_number) {
                this.customer_certificate_number = customer_certificate_number;
            }

            public String getQuery_status() {
                return query_status;
            }

            public void setQuery_status(String query_status) {
                this.query_status = query_status;
            }

            public List<RiskDetailBean> getRisk_detail() {
                return risk_detail;
            }

            public void setRisk_detail(List<RiskDetailBean> risk_detail) {
                this.risk_detail = risk_detail;
            }

            public static class RiskDetailBean implements Serializable {

                private String risk_name;
                /**
                 * risk_count is stored as a String, so any numeric use needs parsing by the
                 * caller.
                 */
                private String risk_count;
                private String details;

                public String getRisk_name() {
                    return risk_name;
                }

                public void setRisk_name(String risk_name) {
                    this.risk_name = risk_name;
                }

                public String getRisk_count() {
                    return risk_count;
                }

                public void setRisk_count(String risk_count) {
                    this.risk_count = risk_count;
                }

                public String getDetails() {
                    return details;
                }

                public void setDetails(String details) {
                    this.details = details;
                }
            }
        }
    }
}
