/*
 * Gson envelope for server replies: a status code, a message and a typed payload read from the
 * "result" key.
 */
package com.renvetra.linRunShengPi.model.http.common;

import com.google.gson.annotations.SerializedName;

/**
 * Description：从服务器返回的实体类
 */
public class ResponseResult<T> {
        /**
         * Replies using "error_no" and "error_msg" fill the same fields, so both formats route
         * alike.
         */
        @SerializedName(value = "code", alternate = "error_no")
        public int code;

        @SerializedName(value = "msg", alternate = "error_msg")
        public String msg;

        @SerializedName(value = "result")
        public T data;
}
