/*
 * Drives the account screens through Robolectric against StandInServer and checks both sides of
 * each refusal: the toast the screen shows, and what the server did or did not record. Each test
 * starts a screen with Launcher, fills fields and taps buttons through the AccountScreens helpers,
 * then reads the server's snapshot, its received-request log or the saved prefs. setUp resets the
 * shared server before every test, so seeded accounts such as 13800000001 with password "123456"
 * hold at the start of each one. Some refusals are checked locally, with no request sent, and
 * others only once the server answers.
 */
package com.valbelor.app.account;

import static com.valbelor.app.account.AccountScreens.screen;
import static com.valbelor.app.account.AccountScreens.smsCode;
import static com.valbelor.app.account.AccountScreens.tap;
import static com.valbelor.app.account.AccountScreens.type;
import static com.valbelor.app.account.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.account.activity.ChangePasswordActivity;
import com.valbelor.app.account.activity.ForgetPwActivity;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.account.activity.MsgLoginActivity;
import com.valbelor.app.account.activity.SignUpActivity;
import com.valbelor.app.account.activity.VerifyActivity;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checks the account jobs rest on: fields the screens refuse, and the failed answers of the
 * stand-in server that they show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AccountRulesTest {

    /**
     * The single server that StandInApp hands out; every test and helper reads this same instance.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // Without the reset, accounts, SMS codes and the received-request log from an earlier test
        // would leak into this one.
        server.reset();
    }

    /**
     * Returns a six-digit code that is sure to differ from the given one: for "000000" it gives
     * "111111", and for any other code (e.g. "482913") it gives "000000".
     */
    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Looks the phone up in the current users array of the snapshot, so a test can tell whether an
     * account was made.
     */
    private static JsonObject user(StandInServer server, String phone) {
        return StandInServer.find(server.snapshot().getAsJsonArray("users"), "phone", phone);
    }

    @Test
    public void loginRefusesBadFieldsLocallyAndShowsTheServersMessageForAWrongPassword() {
        Activity login = Launcher.start(screen(LoginActivity.class));
        // Each pair breaks one local rule: a ten-digit account with a valid password, then an
        // eleven-digit account with a five-character password.
        String[][] refused = {{"1380000000", "123456"}, {"13800000001", "12345"}};
        for (String[] fields : refused) {
            type(login, R.id.login_account, fields[0]);
            type(login, R.id.login_password, fields[1]);
            tap(login, R.id.login_btn);
            // The local refusal text uses 账户 while the server's answer below uses 账号, so the two
            // assertions tell which side refused.
            assertTrue(waitForToast("账户或密码错误"));
        }
        // The local checks must stop the request, so no login POST may appear in the server's log.
        assertFalse(server.getReceived().contains("POST user/login"));

        // The account field still holds "13800000001" from the last loop pass; only the password
        // changes, to one that differs from the seeded "123456".
        type(login, R.id.login_password, "654321");
        tap(login, R.id.login_btn);
        assertTrue(waitForToast("账号或密码错误"));
        assertFalse(login.isFinishing());
        // An empty token shows the failed login stored no session.
        assertTrue(PrefsManager.getInstance().getString("token").isEmpty());
    }

    @Test
    public void signUpCodesGoOnlyToNewPhonesAndAWrongCodeMakesNoAccount() {
        Activity signUp = Launcher.start(screen(SignUpActivity.class));
        type(signUp, R.id.ed_signup_phonenumber, "13800000001");
        tap(signUp, R.id.btn_signup_sendvertification);
        // 13800000001 is already registered, so the server refuses to send a code and records none
        // for it.
        assertTrue(waitForToast("该手机号已注册"));
        assertNull(server.lastSmsCode("13800000001"));

        type(signUp, R.id.ed_signup_phonenumber, "13900000004");
        tap(signUp, R.id.btn_signup_sendvertification);
        // smsCode waits for the code the server sent, and wrong() turns it into one that is sure
        // to fail.
        type(signUp, R.id.ed_signup_vetification, wrong(smsCode(server, "13900000004")));
        type(signUp, R.id.ed_signup_password, "newpass1");
        tap(signUp, R.id.btn_signup_register);
        assertTrue(waitForToast("验证码错误"));
        // No user with the new phone may exist after the failed sign-up.
        assertNull(user(server, "13900000004"));
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndShortOrUnequalPasswords() {
        Activity forget = Launcher.start(screen(ForgetPwActivity.class));
        type(forget, R.id.ed_forgetpassword_phone, "13900000005");
        tap(forget, R.id.bt_forgetpassword_sendverification);
        assertTrue(waitForToast("该手机号未注册"));

        type(forget, R.id.ed_forgetpassword_phone, "13800000001");
        // Each row is new password, repeat, expected toast: a five-character password is under the
        // six-character minimum, and the second row is long enough but unequal.
        String[][] refused = {{"12345", "12345", "密码长度应在6到29位之间"}, {"123457", "123458", "两次密码输入不一致"}};
        for (String[] fields : refused) {
            type(forget, R.id.ed_forgetpassword_newpassword, fields[0]);
            type(forget, R.id.ed_forgetpassword_passwordagin, fields[1]);
            tap(forget, R.id.btn_forgetpassword_resignup);
            assertTrue(waitForToast(fields[2]));
        }
        // Both refusals are local, so the password update must never reach the server.
        assertFalse(server.getReceived().contains("POST user/updatePwd"));
        assertEquals("123456", AccountScreens.password(server, "13800000001"));
    }

    @Test
    public void changePasswordRefusesBadFieldsAndAWrongOldPassword() {
        // Stores a session token for uid 1001 so the change-password screen acts for a signed-in
        // user.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        Activity change = Launcher.start(screen(ChangePasswordActivity.class));
        // Rows are old, new, repeat, expected toast: an empty old password, unequal new ones, then
        // a well-formed form with a wrong old password that only the server can refuse.
        String[][] refused = {{"", "abc12345", "abc12345", "请输入原密码"}, {"123456", "abc12345", "abc12346", "两次输入的新密码不一致"},
                {"654321", "abc12345", "abc12345", "原密码错误"}};
        for (String[] fields : refused) {
            type(change, R.id.ed_changepassword_old, fields[0]);
            type(change, R.id.ed_changepassword_new, fields[1]);
            type(change, R.id.ed_changepassword_again, fields[2]);
            tap(change, R.id.btn_changepassword_confirm);
            assertTrue(waitForToast(fields[3]));
        }
        // Every refusal keeps the screen open, and the seeded password stays "123456".
        assertFalse(change.isFinishing());
        assertEquals("123456", AccountScreens.password(server, "13800000001"));
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndMakesAnAccountForANewPhone() {
        Activity msgLogin = Launcher.start(screen(MsgLoginActivity.class));
        type(msgLogin, R.id.ed_signup_phonenumber, "13900000006");
        tap(msgLogin, R.id.btn_signup_sendvertification);
        String code = smsCode(server, "13900000006");
        // The first try uses a code sure to differ, so no account may be made for the new phone.
        type(msgLogin, R.id.ed_signup_vetification, wrong(code));
        tap(msgLogin, R.id.btn_signup_register);
        assertTrue(waitForToast("验证码错误"));
        assertNull(user(server, "13900000006"));

        // The same code works after the failed try, so a wrong attempt does not invalidate it.
        type(msgLogin, R.id.ed_signup_vetification, code);
        tap(msgLogin, R.id.btn_signup_register);
        // A correct code finishes the screen within five seconds, starts MainTabActivity and
        // stores the new user's uid in prefs.
        assertTrue(Launcher.waitFor(msgLogin::isFinishing, 5000));
        assertEquals(MainTabActivity.class.getName(), shadowOf(msgLogin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user(server, "13900000006").get("uid").getAsString(), PrefsManager.getInstance().getString("uid"));
    }

    @Test
    public void bindingAnExistingPhoneNeedsItsOwnPassword() {
        // The permission is granted before VerifyActivity starts, so the screen is not held up
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity verify = Launcher.start(screen(VerifyActivity.class).putExtra("uid", "wx-openid-8").putExtra("type", "2"));
        type(verify, R.id.ed_verify_phone_number, "13800000001");
        tap(verify, R.id.btn_verify_verification_code);
        // The SMS code is correct, so only the wrong password ("654321" against the seeded
        // "123456") can cause the refusal.
        type(verify, R.id.ed_verify_verification_code, smsCode(server, "13800000001"));
        type(verify, R.id.ed_verify_password, "654321");
        tap(verify, R.id.btn_verify_bind_phone);
        assertTrue(waitForToast("密码错误"));
        // The failed bind must not attach the uid extra to the existing account.
        assertFalse(user(server, "13800000001").has("wechatUid"));
    }

    @Test
    public void visitorPromptOffersTheLoginScreenAndASignedInUserPassesTheGuard() {
        Activity settings = Launcher.start(screen(SettingActivity.class));
        // With no token stored, checkLogin returns true and shows the visitor dialog.
        assertTrue(LoginGuard.getInstance().checkLogin(settings));
        MAlertDialog dialog = (MAlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper; idling it lets the login screen actually
        // start before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The started login screen carries isFromVisitor set to true.
        assertTrue(login.getBooleanExtra("isFromVisitor", false));

        PrefsManager.getInstance().put("token", server.signIn("1001"));
        // Once a token is stored, checkLogin returns false and the user passes.
        assertFalse(LoginGuard.getInstance().checkLogin(settings));
    }
}
