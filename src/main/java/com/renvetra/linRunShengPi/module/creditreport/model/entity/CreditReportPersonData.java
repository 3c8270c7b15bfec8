/*
 * Holds one person's detail as parsed from JSON by Gson. Plain fields take the JSON key equal to
 * their name, and the nested attachments object becomes one list of file entries per class. There
 * are no setters; Gson fills the fields by reflection, and any field whose key is absent stays
 * null.
 */
package com.renvetra.linRunShengPi.module.creditreport.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The detail of one person of a credit report. The attachments are grouped by file class under
 * the keys "1" (ID card), "2" (authorization) and "4" (household register).
 */
public class CreditReportPersonData {

    private String type;
    private String customer_name;
    private String member_name;
    private String usedname;
    private String has_usedname;
    private String id_card;
    private String idcard_valid_endtime;
    private String is_long_effective;
    private String loan_prize;
    private String operation_name;
    private String salesman_name;
    private String team_name;
    /**
     * Null when the JSON has no attachments object, so callers must check it before reading the
     * lists.
     */
    private AttachmentsBean attachments;

    public String getType() {
        return type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getUsedname() {
        return usedname;
    }

    public String getHas_usedname() {
        return has_usedname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIdcard_valid_endtime() {
        return idcard_valid_endtime;
    }

    public String getIs_long_effective() {
        return is_long_effective;
    }

    public String getLoan_prize() {
        return loan_prize;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public String getSalesman_name() {
        return salesman_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public static class AttachmentsBean {
        /**
         * A Java field cannot be named 1, so SerializedName maps the numeric JSON key to this
         * field. Gson skips any JSON key that has no mapped field, such as 3.
         */
        @SerializedName("1")
        private List<FileBean> _$1;
        @SerializedName("2")
        private List<FileBean> _$2;
        @SerializedName("4")
        private List<FileBean> _$4;

        /**
         * Returns null, not an empty list, when the JSON has no key 1.
         */
        public List<FileBean> get_$1() {
            return _$1;
        }

        public List<FileBean> get_$2() {
            return _$2;
        }

        public List<FileBean> get_$4() {
            return _$4;
        }
    }

    /**
     * One entry type serves all three attachment lists.
     */
    public static class FileBean {
        private String file_id;
        private String file_path;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_path() {
            return file_path;
        }
    }
}
