/*
 * Drives the account screens against StandInServer: registering with an SMS code, logging in,
 * settings and logging out, changing the nickname and password, and the points on the welfare tab.
 * Screens are opened with open and pressed with tap, and each wait lets the looper run so server
 * replies reach the views. Screen results are read through resultUser. Many tests first call
 * loggedIn, which registers PHONE through HttpClient and stores the user, so the server and
 * UserManager share one known account before any screen opens.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.standin.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Issue 10: register, log in, settings and changing the account data, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTest {

    /**
     * Every test that registers or logs in uses this number, and StandInServer.smsCode looks codes
     * up by it.
     */
    static final String PHONE = "13800138000";

    /** A user the server knows (registered through the app's own requests) and the app has stored. */
    static UserBean loggedIn(String password) {
        // Filled by the callback's onData; the waits below poll it for a non-null value.
        AtomicReference<String> reply = new AtomicReference<>();
        SimpleStringCallback into = new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                reply.set(data);
            }
        };
        // The server must issue a code for PHONE before register can pass
        // StandInServer.smsCode(PHONE).
        HttpClient.sendSmsCode(PHONE, "app", into);
        runUntil(() -> reply.get() != null, 5_000);
        // Cleared so the next wait does not end at once on the SMS reply still held here.
        reply.set(null);
        // The password passes through RegisterActivity.reverseEncode, and later logins in the UI
        // with the plain password succeed against it, as logInReturnsTheUser shows.
        HttpClient.register(PHONE, StandInServer.smsCode(PHONE), RegisterActivity.reverseEncode(password), "", into);
        runUntil(() -> reply.get() != null, 5_000);
        // The register reply is parsed straight into a UserBean and saved, so UserManager then
        // reports this user as logged in.
        UserBean user = JSON.parseObject(reply.get(), UserBean.class);
        new UserManager().saveUser(user, null);
        return user;
    }

    /**
     * setup() takes the activity through create, start and resume, and the extra 300 ms of looper
     * time lets work posted during startup run before the test touches views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        runUntil(() -> false, 300);
        return activity;
    }

    /**
     * Each click is followed by 200 ms of looper time, so work posted by the click runs before the
     * next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        runUntil(() -> false, 200);
    }

    /**
     * Requires that the screen finished with the given code and a result intent whose state extra
     * is true, then parses its bean extra as a UserBean. A missing result intent fails here with a
     * NullPointerException.
     */
    private static UserBean resultUser(Activity activity, int code) {
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertTrue(data.getBooleanExtra("state", false));
        return JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
    }

    @Test
    public void registerWithTheReceivedCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // The send-code button stays unclickable until a phone number is typed.
        assertFalse(register.sendSmsBtn.isClickable());
        register.phone.setText(PHONE);
        assertTrue(register.sendSmsBtn.isClickable());
        tap(register.sendSmsBtn);
        // The button turns into a countdown right on the tap, before any reply arrives.
        assertEquals("59秒后重试", register.sendSmsBtn.getText().toString());
        assertTrue(runUntil(() -> StandInServer.smsCode(PHONE) != null, 5_000));
        // The code field is then expected to hold the server's code without the test typing it; 5
        // s of looper time lets that arrive.
        advance(5_000);
        assertEquals(StandInServer.smsCode(PHONE), register.smscode.getText().toString());
        register.psw.setText("abc123");
        assertTrue(register.reg.isEnabled());
        screenshot(register, "register");
        tap(register.reg);
        assertTrue(runUntil(register::isFinishing, 5_000));
        // app/cname is requested on the register path, and
        // shortPasswordOrEmptyFieldDoesNotRegister uses its absence to show that registering never
        // started.
        assertTrue(requested("app/cname"));
        // 890 is the register screen's result code; aUserRegisteredFromLoginIsLoggedIn feeds the
        // same code back to the login screen.
        UserBean user = resultUser(register, 890);
        assertEquals(PHONE, user.getPhone());
        assertEquals(user.getPid(), new UserManager().getUser().getPid());
        advance(1_800_000); // Rx's interval paces itself by the wall clock, which stands still here
        assertEquals("获取验证码", register.sendSmsBtn.getText().toString());
    }

    @Test
    public void agreementAndLoginLinks() {
        RegisterActivity register = open(RegisterActivity.class, null);
        tap(register.argument);
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The agreement link opens H5Activity on a page from the app's assets.
        assertTrue(page.getStringExtra("link").endsWith("android_asset/announce.html"));
        tap(register.findViewById(R.id.reg_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Going to login also finishes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void clearIconsEmptyTheirFields() {
        RegisterActivity register = open(RegisterActivity.class, null);
        register.phone.setText(PHONE);
        register.psw.setText("abc123");
        // Clearing the password leaves the phone untouched, so each icon empties only its own
        // field.
        tap(register.pswClear);
        assertEquals("", register.psw.getText().toString());
        assertEquals(PHONE, register.phone.getText().toString());
        tap(register.phoneClear);
        assertEquals("", register.phone.getText().toString());
    }

    @Test
    public void wrongCodeDoesNotRegister() {
        RegisterActivity register = open(RegisterActivity.class, null);
        register.phone.setText(PHONE);
        register.smscode.setText("0000");
        register.psw.setText("abc123");
        tap(register.reg);
        assertTrue(runUntil(() -> requested("user/register"), 5_000));
        // The wait's result is not asserted; the assertEquals after it reports the latest toast if
        // the server's message never came.
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3_000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // A rejected code stores no user.
        assertNull(new UserManager().getUser());
    }

    @Test
    public void shortPasswordOrEmptyFieldDoesNotRegister() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Worked cases for the register button: abc12 has five characters and abcdef has no digit,
        // so both leave it disabled, while abc123 enables it. The phone stays empty throughout.
        register.smscode.setText("1234");
        register.psw.setText("abc12");
        assertFalse(register.reg.isEnabled());
        register.psw.setText("abcdef");
        assertFalse(register.reg.isEnabled());
        register.psw.setText("abc123");
        assertTrue(register.reg.isEnabled());
        tap(register.reg);
        // The empty phone is caught on the tap itself.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        runUntil(() -> false, 500);
        // Half a second later there is still no app/cname request, so no registration call went
        // out.
        assertFalse(requested("app/cname"));
    }

    @Test
    public void logInReturnsTheUser() {
        String pid = loggedIn("abc123").getPid();
        // Drops the stored user, so only the login below can store it again;
        // wrongPasswordShowsTheServersMessage shows getUser is null after this.
        new UserManager().onUserFailed();
        LoginActivity login = open(LoginActivity.class, null);
        login.phone.setText(PHONE);
        login.psw.setText("abc123");
        tap(login.findViewById(R.id.login_btn));
        assertTrue(runUntil(login::isFinishing, 5_000));
        // The login screen finishes with 789 and carries the same pid the server assigned at
        // registration.
        assertEquals(pid, resultUser(login, 789).getPid());
        assertEquals(pid, new UserManager().getUser().getPid());
    }

    @Test
    public void aUserRegisteredFromLoginIsLoggedIn() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login.findViewById(R.id.login_register));
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        UserBean user = new UserBean();
        user.setPid("7");
        // Plays back the register screen's 890 result with a user of pid 7, which the login screen
        // must pass on in its own 789 result.
        shadowOf(login).receiveResult(register, 890, new Intent().putExtra("state", true).putExtra("bean", JSON.toJSONString(user)));
        assertEquals("7", resultUser(login, 789).getPid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        loggedIn("abc123");
        new UserManager().onUserFailed();
        LoginActivity login = open(LoginActivity.class, null);
        login.phone.setText(PHONE);
        // One digit off the registered abc123.
        login.psw.setText("abc124");
        tap(login.findViewById(R.id.login_btn));
        // The toast text comes from the server's reply, and the stored user stays cleared
        // afterwards.
        assertTrue(runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertFalse(login.isFinishing());
        assertNull(new UserManager().getUser());
    }

    @Test
    public void settingsShowTheUserAndLogOut() throws Exception {
        loggedIn("abc123");
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals(PHONE, ((TextView) setting.findViewById(R.id.setting_phone)).getText().toString());
        screenshot(setting, "setting");
        tap(setting.findViewById(R.id.setting_psw_row));
        // The password row opens the change screen with type 2, the same type
        // changeThePasswordThenLogInWithIt uses for a password change.
        assertEquals(2, nextStarted().getIntExtra("type", 0));
        tap(setting.findViewById(R.id.setting_logout));
        // Logging out returns 999 with a logout flag and clears the stored user.
        assertEquals(999, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("logout", false));
        assertNull(new UserManager().getUser());
        // A fresh settings screen now has no user. The password row starts nothing, and the same
        // button asks the caller to log in with result 900 and a login flag.
        SettingActivity loggedOut = open(SettingActivity.class, null);
        tap(loggedOut.findViewById(R.id.setting_psw_row));
        assertNull(nextStarted());
        tap(loggedOut.findViewById(R.id.setting_logout));
        assertEquals(900, shadowOf(loggedOut).getResultCode());
        assertTrue(shadowOf(loggedOut).getResultIntent().getBooleanExtra("login", false));
    }

    @Test
    public void changeTheNicknameWithAnSmsCode() {
        loggedIn("abc123");
        // Type 1 opens the nickname form of the change screen.
        SettingChangeActivity change = open(SettingChangeActivity.class, new Intent().putExtra("type", 1));
        change.nicknameEdit.setText("Neo");
        tap(change.smsSend);
        assertEquals("59秒后重试", change.smsSend.getText().toString());
        assertTrue(runUntil(() -> StandInServer.smsCode(PHONE) != null, 5_000));
        // As on the register screen, the code is expected to reach the code field by itself, so
        // smsEdit is never typed here.
        advance(5_000);
        tap(change.findViewById(R.id.change_save));
        assertTrue(runUntil(change::isFinishing, 5_000));
        assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("state", false));
        // Saving also updates the stored user's nickname.
        assertEquals("Neo", new UserManager().getUser().getNickname());
    }

    @Test
    public void changeThePasswordThenLogInWithIt() {
        loggedIn("abc123");
        SettingChangeActivity change = open(SettingChangeActivity.class, new Intent().putExtra("type", 2));
        tap(change.smsSend);
        assertTrue(runUntil(() -> StandInServer.smsCode(PHONE) != null, 5_000));
        // Here the code is typed from the server's record instead of waiting for it to arrive.
        change.smsEdit.setText(StandInServer.smsCode(PHONE));
        change.pswEdit.setText("xyz789");
        tap(change.findViewById(R.id.change_save));
        assertTrue(runUntil(change::isFinishing, 5_000));
        // A successful login with the new password shows the server replaced the old one.
        LoginActivity login = open(LoginActivity.class, null);
        login.phone.setText(PHONE);
        login.psw.setText("xyz789");
        tap(login.findViewById(R.id.login_btn));
        assertTrue(runUntil(login::isFinishing, 5_000));
    }

    @Test
    public void wrongCodeOrShortPasswordChangesNothing() {
        loggedIn("abc123");
        SettingChangeActivity change = open(SettingChangeActivity.class, new Intent().putExtra("type", 2));
        change.smsEdit.setText("0000");
        change.pswEdit.setText("abc");
        // abc has fewer than six characters, so the length rule's toast is already there right
        // after the tap.
        tap(change.findViewById(R.id.change_save));
        assertEquals("密码为6-16位字母和数字", ShadowToast.getTextOfLatestToast());
        change.pswEdit.setText("abc456");
        tap(change.findViewById(R.id.change_save));
        // With a valid password, the wrong code 0000 gets the server's failure toast, and the
        // screen stays open.
        assertTrue(runUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertFalse(change.isFinishing());
    }

    @Test
    public void theMyTabsRefreshKeepsTheStoredNicknamePendingPointsAndTotal() {
        UserBean registered = loggedIn("abc123");
        // the shop reports an order of goods 610001 under way: the login reply then carries its points
        Map<String, String> order = new HashMap<>();
        order.put("pid", registered.getPid());
        order.put("utoken", registered.getUtoken());
        order.put("orderId", "20261215001");
        order.put("sid", "610001");
        // Posted straight through OkHttpUtils, outside any screen, with the registered user's pid
        // and utoken.
        OkHttpUtils.post().url(HttpClient.BASE_URL + "user/order/submit").params(order).build().execute(new SimpleStringCallback());
        answered();
        LoginActivity login = open(LoginActivity.class, null);
        login.phone.setText(PHONE);
        login.psw.setText("abc123");
        tap(login.findViewById(R.id.login_btn));
        assertTrue(runUntil(login::isFinishing, 5_000));
        UserBean user = new UserManager().getUser();
        // Both values must be above zero, or the header checks below could pass on a reset to
        // zero.
        assertTrue(user.getWpoints() > 0 && user.getAmount() > 0);

        MainActivity main = open(MainActivity.class, null);
        answered();
        // Tapping the welfare tab leads to the user/info request awaited below.
        tap(main.findViewById(R.id.rb_welfare));
        assertTrue(runUntil(() -> requested("user/info"), 5_000));
        answered();
        // After that refresh the header still shows the pending points and total from the login
        // reply.
        assertEquals(String.valueOf(user.getWpoints()), ((TextView) main.findViewById(R.id.my_header_soon)).getText().toString());
        assertEquals(String.valueOf(user.getAmount()), ((TextView) main.findViewById(R.id.my_header_total)).getText().toString());
        SettingActivity setting = open(SettingActivity.class, null);
        // The nickname is still the phone number stored at login after the refresh.
        assertEquals(PHONE, ((TextView) setting.findViewById(R.id.setting_nickname)).getText().toString());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        InfoActivity info = open(InfoActivity.class, null);
        assertEquals("Briroza", ((TextView) info.findViewById(R.id.info_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) info.findViewById(R.id.info_version)).getText().toString());
    }
}
