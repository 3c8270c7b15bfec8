/*
 * Drives the account screens under Robolectric after logging in with the AppTest helpers, and
 * checks how each one reacts when input or the server says no. The password form is checked row by
 * row for its local messages before a request reaches the server. The withdrawal form gets a real
 * SMS code first, then two refusals. The bank card list is opened after the server is stopped, and
 * the subordinates map is opened with a GPS preference saved beforehand. Each check reads the last
 * toast, a view's state or records in `server.store`.
 */
package com.renvetra.linRunShengPi.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesActivity;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MyBankCardActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingChangePassWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The rules my account's jobs rest on: the password and withdrawal checks, the GPS setting, the server's refusals. */
public class MineRulesTest extends AppTest {

    @Test
    public void thePasswordChecksStopAtTheFirstProblem() {
        login(MainActivity.class, "13800000001", "123456");
        SettingChangePassWordActivity change = Robolectric.buildActivity(SettingChangePassWordActivity.class).setup().get();
        // Each row is current password, new password, confirmation, then the toast expected. Each
        // row breaks only one rule, so the toast names the check that fires for that input. The
        // last row has matching four-character entries, so only the length check can fail.
        String[][] cases = {{"", "654321", "654321", "当前密码不能为空"}, {"123456", "", "654321", "新的密码不能为空"},
                {"123456", "654321", "", "确认密码不能为空"}, {"123456", "654321", "654322", "新的密码和再次确认密码不一致"},
                {"123456", "6543", "6543", "密码长度不能小于6位"}};
        for (String[] c : cases) {
            type(change, R.id.ceNowPW, c[0]);
            type(change, R.id.ceNewPW, c[1]);
            type(change, R.id.ceNewPWAgain, c[2]);
            click(change, R.id.tvSureChangePW);
            assertEquals(c[3], lastToast());
        }
        // These entries pass every local check, so the request goes to the server and its refusal
        // arrives asynchronously, hence `waitFor` instead of a direct assert.
        type(change, R.id.ceNowPW, "000000");
        type(change, R.id.ceNewPW, "654321");
        type(change, R.id.ceNewPWAgain, "654321");
        click(change, R.id.tvSureChangePW);
        waitFor("the refusal", () -> "当前密码错误".equals(lastToast()));
        // The user's stored `passwd_md5` still holds the expected value, so the refused change
        // wrote nothing.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", server.store.user("13800000001").get("passwd_md5").getAsString());
    }

    @Test
    public void theServerRefusesAWithdrawalOverTheBalanceOrWithAWrongCode() {
        login(MainActivity.class, "13800000001", "123456");
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        // `bankCardId` is a private field read by reflection. The form is not used until the
        // default card has loaded into it.
        waitFor("the default card", () -> !org.robolectric.util.ReflectionHelpers.<String>getField(money, "bankCardId").isEmpty());
        click(money, R.id.vSendSmsCode);
        waitFor("the code", () -> "获取短信验证码成功".equals(lastToast()));
        // The first row sends the server's real code with an amount just over the balance, so only
        // the balance can fail. The second row sends a plain amount with a wrong code.
        String[][] cases = {{"500.01", server.store.smsCode("13800000001", 101), "可提现余额不足"}, {"100", "000000", "验证码错误或已过期"}};
        for (String[] c : cases) {
            type(money, R.id.etMoney, c[0]);
            type(money, R.id.et_code, c[1]);
            click(money, R.id.btnCommit);
            waitFor(c[2], () -> c[2].equals(lastToast()));
        }
        assertEquals(2, server.store.all("withdrawals").size());
    }

    @Test
    public void theBankCardsShowTheErrorViewWhenTheServerCannotBeReached() {
        MainActivity main = login(MainActivity.class, "13800000001", "123456");
        // Stopping the server before the tap makes the card list request fail, which the screen
        // must show as its error view.
        server.stop();
        main.findViewById(R.id.rlBankCard).performClick();
        MyBankCardActivity cards = waitForStart(MyBankCardActivity.class);
        waitFor("the error view", () -> cards.findViewById(R.id.vLoadError).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withGpsOffTheSubordinatesMapSendsToSettings() {
        login(MainActivity.class, "13800000002", "123456");
        // The value is saved before the activity is built, so the screen sees it from creation.
        SystemPreferences.save(IntentKeys.KEY_GPS, 2);
        SubordinatesActivity subs = Robolectric.buildActivity(SubordinatesActivity.class).setup().get();
        RecyclerView list = subs.findViewById(R.id.recyclerView);
        waitFor("the subordinates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Tapping positioning on the first row must both toast and start `SettingActivity`.
        MineJobsTest.row(list, 0).findViewById(R.id.tvPositioning).performClick();
        assertEquals("请去设置开启定位", lastToast());
        waitForStart(SettingActivity.class);
    }
}
