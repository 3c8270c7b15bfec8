/*
 * Base RxJava observer that routes each ResponseResult by its status code. 200 hands the payload
 * to onSuccess; 401 and 409 show the message and restart at the login screen; 424 calls an
 * overridable hook; 510 opens the update screen with a version parsed from the payload; 503 opens
 * the maintenance screen; other codes go to onFailed. The screen-opening handlers start from the
 * top activity in ActivityManager and clear the task stack. onSubscribe, onError and onComplete
 * are left to subclasses.
 */
package com.renvetra.linRunShengPi.model.http.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.module.common.serviceup.activity.ServiceUpActivity;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.manager.ActivityManager;

import io.reactivex.Observer;

/**
 * Description：Rxjava加工管道转换器
 */

public abstract class HttpObserver<T> implements Observer<ResponseResult<T>> {

    private static final int CODE_SUCCEED = 200;
    private static final int CODE_LOGIN_OVERDUE_1 = 401;
    private static final int CODE_LOGIN_OVERDUE_2 = 409;
    private static final int CODE_LOGIN_PUSHED_DOWN = 424;
    private static final int CODE_SERVICE_UP = 503;
    private static final int CODE_UPDATE_APK = 510;


    /**
     * 成功的回调
     *
     * @param bean
     */
    protected abstract void onSuccess(T bean);


    /**
     * 失败的回调
     *
     * @param msg
     */
    protected abstract void onFailed(int code, String msg);

    /**
     * 被挤下线
     */
    protected void onLoginPushedDown() {

    }

    /**
     * 登陆已经过期，重新登陆
     */
    protected void onTokenOverdue(int code, String msg) {
        // Any exception here, from the toast, the activity lookup or starting login, is swallowed,
        // so neither onFailed nor the caller hears about it.
        try {
            ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
            Activity curActivity = ActivityManager.getInstance().getTopActivity();
            Intent intent = new Intent(curActivity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops every existing activity, so back from login cannot
            // return to the requesting screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            curActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 需要更新版本
     */
    protected void onUpdateApk(int code, String msg, T data) {
        try {
            Activity curActivity = ActivityManager.getInstance().getTopActivity();
            // The cast holds only when T is JsonElement. For any other T it throws, and the catch
            // reports the failure through onFailed without opening the update screen.
            VersionAll mVersionAll = new Gson().fromJson((JsonElement) data, VersionAll.class);
            Intent intent = new Intent(curActivity, UpVersionActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionBean", mVersionAll);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            curActivity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, whether the cast, bad version JSON or starting the screen, falls back
            // here with the original code 510 and message.
            onFailed(code, msg);
        }

    }

    /**
     * 服务升级维护
     */
    protected void onServiceUp(int code, String msg) {
        Activity curActivity = ActivityManager.getInstance().getTopActivity();
        Intent intent = new Intent(curActivity, ServiceUpActivity.class);
        intent.putExtra("context", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        curActivity.startActivity(intent);
    }


    @Override
    public void onNext(ResponseResult<T> value) {

        // value must be non-null, since code is read directly. For a reply
        // {"error_no":401,"error_msg":"..."}, Gson fills code with 401 through the alternate name,
        // so it reaches onTokenOverdue.
        switch (value.code) {
            case CODE_SUCCEED:
                onSuccess(value.data);
                break;
            // No break here: 401 falls through so both 401 and 409 take the same login path.
            case CODE_LOGIN_OVERDUE_1:
                //登录时间过期
            case CODE_LOGIN_OVERDUE_2:
                onTokenOverdue(value.code, value.msg);
                break;
            case CODE_LOGIN_PUSHED_DOWN:
                // Neither code nor message is passed. The base hook is empty, so unless a subclass
                // overrides it the reply produces no callback at all.
                onLoginPushedDown();
                break;
            case CODE_UPDATE_APK:
                onUpdateApk(value.code, value.msg, value.data);
                break;
            case CODE_SERVICE_UP:
                onServiceUp(value.code, value.msg);
                break;
            default:
                onFailed(value.code, value.msg);
                break;
        }

    }


}
