/*
 * Gson-mapped model for a JSON object holding up to four groups under keys "01" to "04", each
 * holding entries under keys "12", "24" and "36", and each entry carrying one string field, loan.
 * ApplyMoneyDetailPresenter takes the "rate" member out of the bank-rate response, has Gson fill
 * this tree from its text, and hands the tree to the view through getRateSucceed. Gson binds by
 * field through the @SerializedName keys, so the get_$ and set_$ accessor names play no part in
 * parsing. Every class in the tree implements Serializable, so the whole object graph can go
 * through Java serialization.
 */
package com.renvetra.linRunShengPi.module.applymoney.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top of the tree: a key absent from the JSON leaves its group field null, so callers must
 * null-check each getter on the way down to loan.
 */
public class ApplyMoneyDetailBody implements Serializable {

    /**
     * The annotation, not the field name, decides which JSON key fills this field, so renaming
     * group01 is harmless while changing "01" breaks the mapping.
     */
    @SerializedName("01")
    private _$01Bean group01;
    @SerializedName("02")
    private _$02Bean group02;
    @SerializedName("03")
    private _$03Bean group03;
    @SerializedName("04")
    private _$04Bean group04;

    /**
     * Returns the "01" group as Gson left it, or null when that key was missing from the JSON.
     */
    public _$01Bean get_$01() {
        return group01;
    }

    public void set_$01(_$01Bean group01) {
        this.group01 = group01;
    }

    public _$02Bean get_$02() {
        return group02;
    }

    public void set_$02(_$02Bean group02) {
        this.group02 = group02;
    }

    public _$03Bean get_$03() {
        return group03;
    }

    public void set_$03(_$03Bean group03) {
        this.group03 = group03;
    }

    public _$04Bean get_$04() {
        return group04;
    }

    public void set_$04(_$04Bean group04) {
        this.group04 = group04;
    }


    /**
     * Group "04" has the same three-entry shape as the other groups but declares its own nested
     * classes with the XXX suffix, so its entries cannot be assigned to or from another group's
     * entry types.
     */
    public static class _$04Bean implements Serializable {

        /**
         * Keys "12", "24" and "36" map onto three separate fields, and Gson ignores any other key
         * found at this level.
         */
        @SerializedName("12")
        private _$12BeanXXX term12;
        @SerializedName("24")
        private _$24BeanXXX term24;
        @SerializedName("36")
        private _$36BeanXXX term36;

        public _$12BeanXXX get_$12() {
            return term12;
        }

        public void set_$12(_$12BeanXXX term12) {
            this.term12 = term12;
        }

        public _$24BeanXXX get_$24() {
            return term24;
        }

        public void set_$24(_$24BeanXXX term24) {
            this.term24 = term24;
        }

        public _$36BeanXXX get_$36() {
            return term36;
        }

        public void set_$36(_$36BeanXXX term36) {
            this.term36 = term36;
        }


        /**
         * Leaf entry: loan is kept as a String, so any numeric parsing of the value is left to
         * whoever reads it.
         */
        public static class _$36BeanXXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        public static class _$24BeanXXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }

        }

        public static class _$12BeanXXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }
    }


    /**
     * Group "03", whose entry classes carry the XX suffix and match the other groups field for
     * field.
     */
    public static class _$03Bean implements Serializable {

        @SerializedName("12")
        private _$12BeanXX term12;
        @SerializedName("24")
        private _$24BeanXX term24;
        @SerializedName("36")
        private _$36BeanXX term36;

        public _$12BeanXX get_$12() {
            return term12;
        }

        public void set_$12(_$12BeanXX term12) {
            this.term12 = term12;
        }

        public _$24BeanXX get_$24() {
            return term24;
        }

        public void set_$24(_$24BeanXX term24) {
            this.term24 = term24;
        }

        public _$36BeanXX get_$36() {
            return term36;
        }

        public void set_$36(_$36BeanXX term36) {
            this.term36 = term36;
        }


        /**
         * Same single loan field as every other leaf; it stays null when the entry object has no
         * loan key.
         */
        public static class _$36BeanXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        public static class _$24BeanXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }

        }

        public static class _$12BeanXX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }
    }


    /**
     * Group "02", whose entry classes carry the X suffix.
     */
    public static class _$02Bean implements Serializable {

        @SerializedName("12")
        private _$12BeanX term12;
        @SerializedName("24")
        private _$24BeanX term24;
        @SerializedName("36")
        private _$36BeanX term36;

        public _$12BeanX get_$12() {
            return term12;
        }

        public void set_$12(_$12BeanX term12) {
            this.term12 = term12;
        }

        public _$24BeanX get_$24() {
            return term24;
        }

        public void set_$24(_$24BeanX term24) {
            this.term24 = term24;
        }

        public _$36BeanX get_$36() {
            return term36;
        }

        public void set_$36(_$36BeanX term36) {
            this.term36 = term36;
        }


        /**
         * Leaf for key "36" of group "02"; only loan is read from the entry object.
         */
        public static class _$36BeanX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        public static class _$24BeanX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        public static class _$12BeanX implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }
    }


    /**
     * Group "01", whose entry classes have no suffix; the four groups differ only in the names of
     * these nested types.
     */
    public static class _$01Bean implements Serializable {

        @SerializedName("12")
        private _$12Bean term12;
        @SerializedName("24")
        private _$24Bean term24;
        @SerializedName("36")
        private _$36Bean term36;

        public _$12Bean get_$12() {
            return term12;
        }

        public void set_$12(_$12Bean term12) {
            this.term12 = term12;
        }

        public _$24Bean get_$24() {
            return term24;
        }

        public void set_$24(_$24Bean term24) {
            this.term24 = term24;
        }

        public _$36Bean get_$36() {
            return term36;
        }

        public void set_$36(_$36Bean term36) {
            this.term36 = term36;
        }


        /**
         * Leaf for key "36" of group "01"; a null loan means the entry had no such key.
         */
        public static class _$36Bean implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        public static class _$24Bean implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }

        /**
         * Leaf for key "12" of group "01", holding the same single loan string as the other
         * leaves.
         */
        public static class _$12Bean implements Serializable {

            private String loan;

            public String getLoan() {
                return loan;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }


        }
    }
}
