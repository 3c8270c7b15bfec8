package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 用户相关数据接口
 * </pre>
 */
public interface IUserRepository {


    /**
     * ref_type and ref_id are passed through together, as in quickLogin.
     */
    Observable<ResponseResult<JsonElement>> login(String phone, String password, String ref_type, String ref_id);

    /**
     * 快速登录
     *
     * @param phone   手机号码
     * @param code    验证码
     * @param ref_type
     * @param ref_id
     * @return
     */
    Observable<ResponseResult<JsonElement>> quickLogin(String phone, String code, String ref_type, String ref_id);


    /**
     * 重置密码
     *
     * @param phone       手机号
     * @param code        验证码
     * @param newPassword 新密码
     * @return
     */
    Observable<ResponseResult<JsonElement>> resetPwdBySmsCode(String phone, String code, String newPassword);
}
