/*
 * Plain data holder: an int id and four public string fields, with no logic.
 */
package com.renvetra.linRunShengPi.util;

public class SmsCode {
    public int id;

    public String code;
    public String message;
    public String bizId;
    public String requestId;
}
