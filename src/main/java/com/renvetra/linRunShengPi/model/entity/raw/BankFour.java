package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * Reply of the bank card four-element check: code "0" and data.description.
 */
public class BankFour {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }
}
