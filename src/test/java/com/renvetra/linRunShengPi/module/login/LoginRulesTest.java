package com.renvetra.linRunShengPi.module.login;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.common.serviceup.activity.ServiceUpActivity;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.login.activity.WelcomeActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.main.activity.UpVersionActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login jobs rest on: local checks, HttpObserver's code routing, the kept token. */
public class LoginRulesTest extends AppTest {

    @Test
    public void loginIsEnabledOnlyForAPhoneNumberAndALegalPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, "1380000000");
        type(login, R.id.etPassword, "123456");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPhoneNumber, "13800000001");
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPassword, "12345");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void httpObserverRoutesEachCode() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        String[] failed = new String[1];
        HttpObserver<JsonElement> observer = new HttpObserver<JsonElement>() {
            protected void onSuccess(JsonElement bean) {
                failed[0] = "ok " + bean;
            }

            protected void onFailed(int code, String msg) {
                failed[0] = code + " " + msg;
            }

            public void onSubscribe(Disposable d) {
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        };
        observer.onNext(result(400, "参数错误", "{}"));
        assertEquals("400 参数错误", failed[0]);
        observer.onNext(result(200, "", "[1]"));
        assertEquals("ok [1]", failed[0]);

        observer.onNext(result(409, "登录已过期", "{}"));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        observer.onNext(result(503, "00:00-06:00", "{}"));
        assertEquals(ServiceUpActivity.class.getName(), nextStarted());
        observer.onNext(result(510, "请更新", "{\"need_update\":\"1\",\"newversion\":{\"version\":\"2.0\"}}"));
        assertEquals(UpVersionActivity2.class.getName(), nextStarted());
        observer.onNext(result(424, "", "{}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theTokenIsKeptAcrossARestart() {
        login(MainActivity.class, "13800000001", "123456");
        String token = UserManager.getInstance().getTokenString();
        UserManager.getInstance().setUserAndToken(null, null);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(token, UserManager.getInstance().getTokenString());
        assertEquals("王业务", UserManager.getInstance().getUser().name);
    }

    private static ResponseResult<JsonElement> result(int code, String msg, String data) {
        ResponseResult<JsonElement> r = new ResponseResult<>();
        r.code = code;
        r.msg = msg;
        r.data = JsonParser.parseString(data);
        return r;
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
