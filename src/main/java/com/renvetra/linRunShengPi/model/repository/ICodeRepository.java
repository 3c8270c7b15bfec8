package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 验证码数据接口
 * </pre>
 */
public interface ICodeRepository {

    /**
     * getSmsCode and getSmsCode2 have identical parameters. type selects the kind of code.
     */
    Observable<ResponseResult<JsonElement>> getSmsCode(String phone, int type);
    Observable<ResponseResult<JsonElement>> getSmsCode2(String phone, int type);

    /**
     * 语音验证码
     */
    Observable<ResponseResult<JsonElement>> getSoundCode();

    /**
     * 验证验证码
     * @param phone       手机号码
     * @param type        验证码类型
     * @param   code   验证码
     * @return
     */
    Observable<ResponseResult<JsonElement>> validateCode(String phone, int type, String code);
}
