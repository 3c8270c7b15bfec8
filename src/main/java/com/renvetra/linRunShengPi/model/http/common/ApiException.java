/*
 * Checked exception that wraps a cause; its constructor leaves the public code and msg fields
 * unset.
 */
package com.renvetra.linRunShengPi.model.http.common;

/**
 * Description : 异常处理
 */
public class ApiException extends Exception {

    /**
     * 错误码
     */
    public int code;

    public String msg;


    public ApiException(Throwable cause) {
        super(cause);
    }


}
