/*
 * Checks two login rules that hold before and after a server call. The login button's enabled
 * state follows the fields: a 10-digit phone or a 5-character password leaves it off, while 11
 * digits with 6 characters turn it on. A token saved by a login comes back when WelcomeActivity
 * starts after the in-memory user and token have been cleared.
 */
package com.renvetra.linRunShengPi.module.login;

import android.app.Activity;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.module.login.activity.WelcomeActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the login jobs rest on: local checks, the kept token. */
public class LoginRulesTest extends AppTest {

    @Test
    public void loginIsEnabledOnlyForAPhoneNumberAndALegalPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, "1380000000");
        type(login, R.id.etPassword, "123456");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPhoneNumber, "13800000001");
        // Only the phone changed since the last check, so going from 10 to 11 digits is what
        // enables the button.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPassword, "12345");
        // Dropping the password to five characters disables it again even with a valid phone.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void theTokenIsKeptAcrossARestart() {
        login(MainActivity.class, "13800000001", "123456");
        String token = UserManager.getInstance().getTokenString();
        // This clears only what UserManager holds in memory; what the login stored stays, so
        // WelcomeActivity has to read the token and user back from it.
        UserManager.getInstance().setUserAndToken(null, null);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(token, UserManager.getInstance().getTokenString());
        assertEquals("王业务", UserManager.getInstance().getUser().name);
    }
}
