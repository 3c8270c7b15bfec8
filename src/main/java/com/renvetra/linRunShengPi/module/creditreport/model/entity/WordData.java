package com.renvetra.linRunShengPi.module.creditreport.model.entity;

/**
 * Answer of the credit document download call: the address of the generated document.
 */
public class WordData {

    private String url;

    public String getUrl() {
        return url;
    }
}
