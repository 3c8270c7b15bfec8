/*
 * Walks the three login flows through the real login screens against the server held by AppTest. A
 * password login fails first on a wrong password and then succeeds. An SMS-code login is refused
 * for a wrong code and then accepted for the issued one. A password reset by SMS code rejects
 * mismatched entries and is followed by a login with the new password. Server refusals come back
 * as toasts and are awaited with waitFor, while the local check is asserted straight after the
 * click.
 */
package com.renvetra.linRunShengPi.module.login;

import android.app.Activity;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.module.login.activity.FindPasswordActivity;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.login.activity.QuickLoginActivity;
import com.renvetra.linRunShengPi.module.login.activity.ResetPasswordActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Log in, quick login with an SMS code, reset a forgotten password. */
public class LoginJobsTest extends AppTest {
    /**
     * The account all three flows use; it logs in with 123456 before any reset.
     */
    static final String PHONE = "13800000001";

    @Test
    public void logsInWithPasswordAndShowsTheServersMessageForAWrongOne() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, PHONE);
        type(login, R.id.etPassword, "654321");
        click(login, R.id.btnLogin);
        // The refusal comes from the server, so the toast is awaited rather than read at once.
        waitFor("the server's message", () -> "账号或密码错误".equals(lastToast()));

        login(MainActivity.class, PHONE, "123456");
        assertEquals("王业务", UserManager.getInstance().getUser().name);
        // A successful login replaces "-1", the token value UserManager reports when no one is
        // logged in.
        assertNotEquals("-1", UserManager.getInstance().getTokenString());
    }

    @Test
    public void logsInWithAnSmsCodeButNotAWrongOne() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvQuickLogin);
        Activity quick = waitForStart(QuickLoginActivity.class);
        type(quick, R.id.etPhoneNumber, PHONE);
        click(quick, R.id.vSendSmsCode);
        // smsCode(PHONE, 4) reads the code the server issued to this phone under 4, the number the
        // quick-login send uses; a non-null result means the send has finished.
        waitFor("the SMS code", () -> server.store.smsCode(PHONE, 4) != null);
        String code = server.store.smsCode(PHONE, 4);
        // Picks a code that surely differs from the issued one: 222222 if the code is 111111, else
        // 111111.
        type(quick, R.id.etSmsCode, code.equals("111111") ? "222222" : "111111");
        click(quick, R.id.btnQuickLogin);
        waitFor("the server's message", () -> "验证码错误或已过期".equals(lastToast()));
        type(quick, R.id.etSmsCode, code);
        click(quick, R.id.btnQuickLogin);
        waitForStart(MainActivity.class);
        assertEquals("王业务", UserManager.getInstance().getUser().name);
    }

    @Test
    public void resetsAForgottenPasswordOnlyWhenBothEntriesAgreeAndItThenLogsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvFindPassword);
        Activity find = waitForStart(FindPasswordActivity.class);
        type(find, R.id.etPhoneNumber, PHONE);
        click(find, R.id.vSendSmsCode);
        waitFor("the SMS code", () -> server.store.smsCode(PHONE, 2) != null);
        // The reset flow's code is read under 2, not under the 4 that quick login uses.
        type(find, R.id.etSmsCode, server.store.smsCode(PHONE, 2));
        click(find, R.id.btnNext);
        Activity reset = waitForStart(ResetPasswordActivity.class);
        type(reset, R.id.etNewPwd, "abc12345");
        type(reset, R.id.etConfirmPwd, "abc12346");
        click(reset, R.id.btnCommit);
        // The mismatch between the two entries is caught before any request goes out, so the toast
        // is checked without waiting.
        assertEquals("两次密码不一致", lastToast());
        type(reset, R.id.etNewPwd, "abc12345");
        type(reset, R.id.etConfirmPwd, "abc12345");
        click(reset, R.id.btnCommit);
        waitForStart(LoginActivity.class);

        // Logging in with the new password shows the server stored it.
        login(MainActivity.class, PHONE, "abc12345");
    }
}
