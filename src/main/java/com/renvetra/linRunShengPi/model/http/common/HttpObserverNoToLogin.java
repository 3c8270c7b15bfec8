/*
 * Variant of HttpObserver with the same code routing, for requests that must not force a new
 * login. On 401 or 409 it only shows a fixed toast on the top activity instead of opening the
 * login screen. A 510 reply is ignored entirely, reaching neither the update screen nor onFailed.
 * 200, 424, 503 and other codes are handled as in HttpObserver.
 */
package com.renvetra.linRunShengPi.model.http.common;

import android.app.Activity;
import android.content.Intent;

import com.renvetra.linRunShengPi.module.common.serviceup.activity.ServiceUpActivity;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.manager.ActivityManager;

import io.reactivex.Observer;

/**
 * Description：Rxjava加工管道转换器
 */

public abstract class HttpObserverNoToLogin<T> implements Observer<ResponseResult<T>> {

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
        //这里不做重新登录的动作，只提示
        Activity curActivity = ActivityManager.getInstance().getTopActivity();
        // The fixed text is shown whatever the server's msg says; both code and msg are unused
        // here.
        ToastUtilStance.getToastUtil().showToast(curActivity, "您已被挤下线,请重新登录");
    }

    /**
     * 需要更新版本
     */
    protected void onUpdateApk(int code, String msg, T data) {

    }

    /**
     * 服务升级维护
     */
    protected void onServiceUp(int code, String msg) {
        // There is no try/catch here, so a failure to get the top activity or start the screen is
        // thrown out of onNext.
        Activity curActivity = ActivityManager.getInstance().getTopActivity();
        Intent intent = new Intent(curActivity, ServiceUpActivity.class);
        intent.putExtra("context", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        curActivity.startActivity(intent);
    }


    @Override
    public void onNext(ResponseResult<T> value) {
        switch (value.code) {
            case CODE_SUCCEED:
                onSuccess(value.data);
                break;
            case CODE_LOGIN_OVERDUE_1:
                //登录时间过期
            case CODE_LOGIN_OVERDUE_2:
                onTokenOverdue(value.code, value.msg);
                break;
            case CODE_LOGIN_PUSHED_DOWN:
                onLoginPushedDown();
                break;
            // Because onNext never calls onUpdateApk, overriding that method has no effect through
            // this path, and the subscriber gets no callback for 510.
            case CODE_UPDATE_APK:
                // 这里不处理版本更新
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
