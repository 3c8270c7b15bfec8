/*
 * Read-only Gson holder for one person's credit inquiry detail. The fields bind to the reply's
 * snake_case keys. The attachments are nested: AttachmentsBean groups lists of FileBean, and each
 * FileBean is one stored file with its id and path.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.util.List;

/**
 * The credit inquiry detail of one person (v2/members/creditInquiryInfo): identity, loan bank, the
 * operator, and the id card (file_1), authorization (file_2) and used-name (file_4) images.
 */
public class CreditDetailBean {

    private String name;
    private String usedname;
    /**
     * A text flag, not a boolean; it is read together with usedname as they arrive.
     */
    private String has_usedname;
    private String id_card;
    private String idcard_valid_starttime;
    private String idcard_valid_endtime;
    private String is_long_effective;
    private String loan_bank;
    /**
     * The operator's member id, next to the display names in operation_name and team_name.
     */
    private String work_member_id;
    private String operation_name;
    private String team_name;
    /**
     * Gson leaves this null when the reply has no attachments key, so callers must check it before
     * reading the file lists.
     */
    private AttachmentsBean attachments;

    public String getName() {
        return name;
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

    public String getIdcard_valid_starttime() {
        return idcard_valid_starttime;
    }

    public String getIdcard_valid_endtime() {
        return idcard_valid_endtime;
    }

    public String getIs_long_effective() {
        return is_long_effective;
    }

    public String getLoan_bank() {
        return loan_bank;
    }

    public String getWork_member_id() {
        return work_member_id;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public static class AttachmentsBean {

        /**
         * Each list is one attachment group. A list is null when its key is absent and empty when
         * the server sends [], so both cases need handling.
         */
        private List<FileBean> file_1;
        private List<FileBean> file_2;
        private List<FileBean> file_4;

        public List<FileBean> getFile_1() {
            return file_1;
        }

        public List<FileBean> getFile_2() {
            return file_2;
        }

        public List<FileBean> getFile_4() {
            return file_4;
        }
    }

    /**
     * Holds one stored file: file_id identifies it and file_path locates it, both kept as strings.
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
