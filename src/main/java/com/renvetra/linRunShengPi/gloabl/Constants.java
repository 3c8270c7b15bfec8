/*
 * Code tables for form fields: each nested class holds a list of display names and a list of codes
 * aligned by position. Its getCodeByName and getNameByCode convert one to the other by finding the
 * index in one list and reading the same index in the other. A value not found, including null,
 * yields an empty string. LoanPeriod holds a single list without lookups, and SMS_CODE_TIME is a
 * standalone number.
 */
package com.renvetra.linRunShengPi.gloabl;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Names and codes pair by index, so both lists must keep the same length and order; editing
     * one without the other shifts every later mapping.
     */
    public static class Occupation {
        /**
         * Arrays.asList gives a fixed-size list, so add or remove on these lists throws
         * UnsupportedOperationException.
         */
        public static final List<String> NAME = Arrays.asList("公务员", "其他行业职业", "军人", "自由职业者", "农民", "学生", "管理人员", "无职业", "私人业主");
        public static final List<String> CODE = Arrays.asList("1", "3", "4", "5", "7", "17", "26", "29", "30");

        /**
         * Example: "军人" is at index 2, so its code is "4"; an unknown name gives index -1 and the
         * method returns "".
         */
        public static String getCodeByName(String name) {
            int index = NAME.indexOf(name);
            return index < 0 ? "" : CODE.get(index);
        }

        /**
         * Example: code "17" is at index 5 and maps back to "学生"; indexOf compares with equals, so
         * "017" finds nothing and returns "".
         */
        public static String getNameByCode(String code) {
            int index = CODE.indexOf(code);
            return index < 0 ? "" : NAME.get(index);
        }
    }


    /**
     * Codes are not consecutive; for example "民营" maps to "110".
     */
    public static class CompanyType {
        public static final List<String> NAME = Arrays.asList("国有", "私营", "个体", "民营", "其他");
        public static final List<String> CODE = Arrays.asList("10", "60", "70", "110", "190");

        public static String getCodeByName(String name) {
            int index = NAME.indexOf(name);
            return index < 0 ? "" : CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = CODE.indexOf(code);
            return index < 0 ? "" : NAME.get(index);
        }
    }

    /**
     * Pairs a role in the loan with a code, using lists that carry the MARRIAGE_ prefix; "配偶" maps
     * to "2".
     */
    public static class Identity {
        public static final List<String> MARRIAGE_NAME = Arrays.asList("主贷人", "配偶", "担保人");
        public static final List<String> MARRIAGE_CODE = Arrays.asList("1", "2", "3");

        public static String getCodeByName(String name) {
            int index = MARRIAGE_NAME.indexOf(name);
            return index < 0 ? "" : MARRIAGE_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = MARRIAGE_CODE.indexOf(code);
            return index < 0 ? "" : MARRIAGE_NAME.get(index);
        }
    }

    public static class CreditReport {
        public static final List<String> CreditReport_NAME = Arrays.asList("通过", "不通过");
        public static final List<String> CreditReport_CODE = Arrays.asList("1", "2");

        public static String getCodeByName(String name) {
            int index = CreditReport_NAME.indexOf(name);
            return index < 0 ? "" : CreditReport_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = CreditReport_CODE.indexOf(code);
            return index < 0 ? "" : CreditReport_NAME.get(index);
        }
    }

    /**
     * Both sides are text here: the code for "2年" is the string "24个月", the same text as index 1
     * of LoanPeriod.LOAN_PERIODS.
     */
    public static class LoanLimit {
        public static final List<String> LoanLimit_NAME = Arrays.asList("1年", "2年", "3年");
        public static final List<String> LoanLimit_CODE = Arrays.asList("12个月", "24个月", "36个月");

        public static String getCodeByName(String name) {
            int index = LoanLimit_NAME.indexOf(name);
            return index < 0 ? "" : LoanLimit_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = LoanLimit_CODE.indexOf(code);
            return index < 0 ? "" : LoanLimit_NAME.get(index);
        }
    }


    /**
     * A plain list with no lookup methods; its entries equal the LoanLimit codes in the same
     * order.
     */
    public static class LoanPeriod {
        public static final List<String> LOAN_PERIODS = Arrays.asList("12个月", "24个月", "36个月");
    }

    /**
     * Codes keep a leading zero, so a lookup must use "01", not "1".
     */
    public static class Bank {
        public static final List<String> BANK_NAME = Arrays.asList("济南市中工行", "济南乐源支行", "临沂经开行", "杭州朝晖支行");
        public static final List<String> BANK_CODE = Arrays.asList("01", "02", "03", "04");

        public static String getCodeByName(String name) {
            int index = BANK_NAME.indexOf(name);
            return index < 0 ? "" : BANK_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = BANK_CODE.indexOf(code);
            return index < 0 ? "" : BANK_NAME.get(index);
        }
    }

    /**
     * Codes are letters rather than digits: "新车" pairs with "XC" and "二手车" with "ES".
     */
    public static class CarType {
        public static final List<String> CAR_TYPE_NAME = Arrays.asList("新车", "二手车");
        public static final List<String> CAR_TYPE_CODE = Arrays.asList("XC", "ES");

        public static String getCodeByName(String name) {
            int index = CAR_TYPE_NAME.indexOf(name);
            return index < 0 ? "" : CAR_TYPE_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = CAR_TYPE_CODE.indexOf(code);
            return index < 0 ? "" : CAR_TYPE_NAME.get(index);
        }
    }

    public static class House {
        public static final List<String> HOUSE_NAME = Arrays.asList("自有住房", "分期付款购房", "租房", "其他", "集体宿舍", "单位分配");
        public static final List<String> HOUSE_CODE = Arrays.asList("1", "2", "3", "4", "5", "6");

        public static String getCodeByName(String name) {
            int index = HOUSE_NAME.indexOf(name);
            return index < 0 ? "" : HOUSE_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = HOUSE_CODE.indexOf(code);
            return index < 0 ? "" : HOUSE_NAME.get(index);
        }
    }

    /**
     * Code "0" is a real entry, so getCodeByName("未知") returns "0" while an unmatched name returns
     * "", and callers can tell the two apart.
     */
    public static class Marriage {
        public static final List<String> MARRIAGE_NAME = Arrays.asList("未知", "已婚", "未婚", "离婚", "丧偶", "分居", "其他");
        public static final List<String> MARRIAGE_CODE = Arrays.asList("0", "1", "2", "3", "4", "5", "6");

        public static String getCodeByName(String name) {
            int index = MARRIAGE_NAME.indexOf(name);
            return index < 0 ? "" : MARRIAGE_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = MARRIAGE_CODE.indexOf(code);
            return index < 0 ? "" : MARRIAGE_NAME.get(index);
        }
    }

    /**
     * Eleven entries with codes "0" to "10"; "朋友" at index 8 maps to "8".
     */
    public static class Relationship {
        public static final List<String> Relationship_NAME = Arrays.asList("其他", "父子", "母子", "父女", "母女", "兄弟姐妹", "亲属", "同学", "朋友", "同事", "同乡");
        public static final List<String> Relationship_CODE = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");

        public static String getCodeByName(String name) {
            int index = Relationship_NAME.indexOf(name);
            return index < 0 ? "" : Relationship_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = Relationship_CODE.indexOf(code);
            return index < 0 ? "" : Relationship_NAME.get(index);
        }
    }

    /**
     * The codes run against list order: "长期有效" maps to "1" and "具体有效日期" to "0".
     */
    public static class ValidityIdcard {
        public static final List<String> ID_CARD_NAME = Arrays.asList("长期有效", "具体有效日期");
        public static final List<String> ID_CARD_CODE = Arrays.asList("1", "0");

        public static String getCodeByName(String name) {
            int index = ID_CARD_NAME.indexOf(name);
            return index < 0 ? "" : ID_CARD_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = ID_CARD_CODE.indexOf(code);
            return index < 0 ? "" : ID_CARD_NAME.get(index);
        }
    }

    /**
     * Each code is its index as text, from "0" for "未知" to "9" for "小学及以下".
     */
    public static class Education {
        public static final List<String> EDUCATION_NAME = Arrays.asList("未知", "博士及以上", "硕士研究生", "大学本科", "大学专科", "中专", "技校职高", "高中", "初中", "小学及以下");
        public static final List<String> EDUCATION_CODE = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");

        public static String getCodeByName(String name) {
            int index = EDUCATION_NAME.indexOf(name);
            return index < 0 ? "" : EDUCATION_CODE.get(index);
        }

        public static String getNameByCode(String code) {
            int index = EDUCATION_CODE.indexOf(code);
            return index < 0 ? "" : EDUCATION_NAME.get(index);
        }
    }

    public static final int SMS_CODE_TIME = 60;
}
