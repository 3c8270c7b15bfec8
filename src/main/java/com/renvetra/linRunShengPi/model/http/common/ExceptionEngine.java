/*
 * Maps any Throwable raised during a request to an ApiException with a numeric code and a Chinese
 * message for display. handleException checks the throwable's type top-down and fills code and msg
 * from the first branch that matches.
 */
package com.renvetra.linRunShengPi.model.http.common;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Description : 把请求过程中的异常转换成ApiException(code + msg), 供onError显示
 * <p>
 * An HTTP error keeps its status code, so 401/409 (login overdue) and 503 (service up) read the
 * same as the codes HttpObserver routes; errors with no HTTP status get the codes below.
 */
public class ExceptionEngine {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误(连接失败)
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1003;

    /**
     * Private HTTP statuses that pick a special message; the code stored is still the raw status.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int LOGIN_OVERDUE = 409;
    private static final int SERVICE_UNAVAILABLE = 503;

    public static ApiException handleException(Throwable e) {
        // Built around the original throwable; exactly one of the branches below then sets both
        // code and msg.
        ApiException ex = new ApiException(e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex.code = httpException.code();
            // For example, a 404 keeps code 404 and gets the generic network message, while 401
            // and 409 share the login-expired message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case LOGIN_OVERDUE:
                    ex.msg = "登录已过期,请重新登录";
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.msg = "服务器升级维护中";
                    break;
                default:
                    ex.msg = "网络错误";
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof MalformedJsonException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson and org.json parse failures, plus java.text.ParseException, all map to 1001.
            ex.code = PARSE_ERROR;
            ex.msg = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // A refused connection and a failed DNS lookup are both reported as a connection
            // failure, code 1002.
            ex.code = NETWORK_ERROR;
            ex.msg = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException is not a ConnectException, so the branch order does not hide
            // timeouts.
            ex.code = TIMEOUT_ERROR;
            ex.msg = "网络连接超时";
        } else {
            // Every other throwable, including any IOException not matched above, falls back to
            // 1000.
            ex.code = UNKNOWN;
            ex.msg = "未知错误";
        }
        return ex;
    }
}
