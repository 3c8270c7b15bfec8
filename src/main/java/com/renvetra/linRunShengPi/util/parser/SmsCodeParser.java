/*
 * Copies the Message, Code, RequestId and BizId string members of a JSON object into a new
 * SmsCode.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.util.JsonUtils;
import com.renvetra.linRunShengPi.util.SmsCode;

/**
 * 验证码解析
 */

public class SmsCodeParser {
    public static SmsCode parse(JsonElement response) {
        SmsCode smsCode = new SmsCode();
        // Key lookups are case-sensitive, so "message" in lowercase would not be matched here.
        smsCode.message = JsonUtils.getAsString(response.getAsJsonObject(), "Message");
        smsCode.code = JsonUtils.getAsString(response.getAsJsonObject(), "Code");
        smsCode.requestId = JsonUtils.getAsString(response.getAsJsonObject(), "RequestId");
        smsCode.bizId = JsonUtils.getAsString(response.getAsJsonObject(), "BizId");
        return smsCode;
    }
}
