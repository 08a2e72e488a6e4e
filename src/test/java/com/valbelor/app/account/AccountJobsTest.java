/*
 * Robolectric tests of the account screens. Each screen is started from an explicit intent built
 * by AccountScreens.screen and driven by typing into fields and tapping views by id. Screens that
 * start others are followed with AccountScreens.follow. Results are checked in three places: the
 * session stored in PrefsManager, the next activity started, and the StandInServer's data and
 * request log. The server is shared by the JVM and reset before each test, and the sms codes it
 * issues are read back to fill the code fields.
 */
package com.valbelor.app.account;

import static com.valbelor.app.account.AccountScreens.follow;
import static com.valbelor.app.account.AccountScreens.nextName;
import static com.valbelor.app.account.AccountScreens.screen;
import static com.valbelor.app.account.AccountScreens.smsCode;
import static com.valbelor.app.account.AccountScreens.tap;
import static com.valbelor.app.account.AccountScreens.type;
import static com.valbelor.app.account.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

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
import com.valbelor.app.account.api.AccountApi;
import com.valbelor.app.account.model.User;
import com.valbelor.app.discovery.activity.DiscoveryOrderActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each account job from its screen, as the app's screens start one another, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AccountJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // Reset clears users and requests left by earlier tests, so each test begins from the
        // server's seeded accounts; the tests use uid 1001 with phone 13800000001 and password
        // 123456.
        server.reset();
    }

    /** Types the phone and password on the login screen and taps 登录. */
    private static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_btn);
    }

    /**
     * Signed in needs both a matching stored uid and a non-empty stored token.
     */
    private static boolean signedInAs(String uid) {
        return uid.equals(PrefsManager.getInstance().getString("uid"))
                && !PrefsManager.getInstance().getString("token").isEmpty();
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheMainTabs() {
        // LoginActivity is opened directly, not reached through the launcher.
        Activity login = Launcher.start(screen(LoginActivity.class));
        logIn(login, "13800000001", "123456");

        // Finishing marks the end of the login request; the next activity and the stored session
        // are checked only after it.
        assertTrue(Launcher.waitFor(login::isFinishing, 5000));
        assertEquals(MainTabActivity.class.getName(), nextName(login));
        assertTrue(signedInAs("1001"));
        assertEquals("13800000001", PrefsManager.getInstance().getString("userPhone"));
        assertTrue(waitForToast("登录成功!"));
    }

    @Test
    public void smsCodeLoginFromTheVisitorsLoginScreenSignsTheUserInAndClosesBoth() {
        // isFromVisitor marks a login screen opened by a guarded action; here it must close too
        // when the sms login succeeds.
        Activity login = Launcher.start(screen(LoginActivity.class).putExtra("isFromVisitor", true));
        tap(login, R.id.tv_msg_login);
        Activity msgLogin = follow(login);
        assertTrue(msgLogin instanceof MsgLoginActivity);

        type(msgLogin, R.id.ed_signup_phonenumber, "13800000001");
        // Sending first makes the server issue a code for this phone, which smsCode then reads
        // back.
        tap(msgLogin, R.id.btn_signup_sendvertification);
        type(msgLogin, R.id.ed_signup_vetification, smsCode(server, "13800000001"));
        tap(msgLogin, R.id.btn_signup_register);

        assertTrue(Launcher.waitFor(msgLogin::isFinishing, 5000));
        // The login screen underneath finishes as well, not only the sms screen.
        assertTrue(login.isFinishing());
        assertTrue(loginBroadcastSent());
        assertTrue(signedInAs("1001"));
    }

    private static boolean loginBroadcastSent() {
        // Searches every broadcast the application has sent so far for the login success action.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.valbelor.app.loginsuccess".equals(i.getAction()));
    }

    @Test
    public void qqAndWeChatSignInEndInTheFailureOfTheMissingPlatformApp() {
        // Granted before the screen starts, so the permission is already held when the buttons are
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Launcher.start(screen(LoginActivity.class));
        // Both buttons are tapped on the same screen, and each must end in a failure toast.
        for (int button : new int[]{R.id.qq, R.id.weixin}) {
            tap(login, button);
            assertTrue(waitForToast("失败"));
        }
        assertFalse(login.isFinishing());
        // No request reached user/login2, so both failures happened before any call to the server.
        assertFalse(server.getReceived().contains("GET user/login2"));
    }

    @Test
    public void bindingAPhoneToAnUnboundQqAccountSignsInAndLaterQqLoginsFindIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // What LoginActivity does when user/login2 answers token "0" for the QQ id.
        User unbound = thirdPartyLogin("qq-openid-7");
        // Token "0" is what sends this case to VerifyActivity rather than to the main tabs.
        assertEquals("0", unbound.getToken());
        // These extras are the ones the login screen hands over for an unbound QQ id; type "1"
        // matches the second argument given to thirdPartyLogin.
        Intent intent = screen(VerifyActivity.class).putExtra("uid", "qq-openid-7").putExtra("nickName", "QQ用户")
                .putExtra("headUrl", "").putExtra("type", "1").putExtra("isFromVisitor", false);
        Activity verify = Launcher.start(intent);

        type(verify, R.id.ed_verify_phone_number, "13900000002");
        tap(verify, R.id.btn_verify_verification_code);
        type(verify, R.id.ed_verify_verification_code, smsCode(server, "13900000002"));
        type(verify, R.id.ed_verify_password, "abcdef");
        tap(verify, R.id.btn_verify_bind_phone);

        // The bind finishes asynchronously, so the test waits on the stored phone.
        assertTrue(Launcher.waitFor(() -> "13900000002".equals(PrefsManager.getInstance().getString("userPhone")), 5000));
        assertEquals(MainTabActivity.class.getName(), nextName(verify));
        JsonObject user = StandInServer.find(server.snapshot().getAsJsonArray("users"), "phone", "13900000002");
        assertEquals("qq-openid-7", user.get("qqUid").getAsString());
        assertEquals("QQ用户", user.get("nickName").getAsString());
        assertTrue(signedInAs(user.get("uid").getAsString()));
        // A second third-party login for the same id now returns the new account's uid, showing
        // the binding was kept.
        assertEquals(user.get("uid").getAsString(), thirdPartyLogin("qq-openid-7").getUid());
    }

    /**
     * Calls the API directly and blocks in waitFor; onFailure is empty, so a failed call shows up
     * only as the five-second timeout assertion.
     */
    private static User thirdPartyLogin(String oid) {
        final User[] answer = new User[1];
        AccountApi.getInstance().thirdPartyLogin(new BaseObserver<User>(new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                answer[0] = user;
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }), oid, "1", "Android_test", "2");
        assertTrue(Launcher.waitFor(() -> answer[0] != null, 5000));
        return answer[0];
    }

    @Test
    public void signUpMakesTheAccountThenLogsIn() {
        Activity login = Launcher.start(screen(LoginActivity.class));
        tap(login, R.id.tv_sign_up);
        Activity signUp = follow(login);
        assertTrue(signUp instanceof SignUpActivity);

        type(signUp, R.id.ed_signup_phonenumber, "13900000003");
        tap(signUp, R.id.btn_signup_sendvertification);
        type(signUp, R.id.ed_signup_vetification, smsCode(server, "13900000003"));
        type(signUp, R.id.ed_signup_password, "newpass1");
        tap(signUp, R.id.btn_signup_register);

        // Sign-up then login takes more than one request, so the test waits for the next activity
        // to start.
        assertTrue(Launcher.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null, 5000));
        assertEquals(MainTabActivity.class.getName(), nextName(signUp));
        // AccountScreens.password reads back what the server now holds for the new phone.
        assertEquals("newpass1", AccountScreens.password(server, "13900000003"));
        assertEquals("13900000003", PrefsManager.getInstance().getString("userPhone"));
        // A password login appears in the request log, so sign-up is followed by a login request.
        assertTrue(server.getReceived().contains("POST user/login"));
    }

    @Test
    public void cancellingSignUpWithNothingFocusedClosesItAndTheLoginScreen() {
        Activity login = Launcher.start(screen(LoginActivity.class));
        tap(login, R.id.tv_sign_up);
        Activity signUp = follow(login);
        // Precondition for this case: nothing has focus when cancel is tapped.
        assertTrue(signUp.getCurrentFocus() == null);
        tap(signUp, R.id.iv_signup_cancel);
        // Checked at once with no wait, so both screens must finish during the tap itself.
        assertTrue(signUp.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheOldOneStopsWorking() {
        Activity login = Launcher.start(screen(LoginActivity.class));
        tap(login, R.id.tv_forget);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPwActivity);

        type(forget, R.id.ed_forgetpassword_phone, "13800000001");
        tap(forget, R.id.bt_forgetpassword_sendverification);
        type(forget, R.id.ed_forgetpassword_verification, smsCode(server, "13800000001"));
        type(forget, R.id.ed_forgetpassword_newpassword, "654321");
        type(forget, R.id.ed_forgetpassword_passwordagin, "654321");
        tap(forget, R.id.btn_forgetpassword_resignup);

        assertTrue(Launcher.waitFor(forget::isFinishing, 5000));
        assertEquals("654321", AccountScreens.password(server, "13800000001"));
        // Followed after finishing: the reset screen starts a LoginActivity as it closes.
        Activity again = follow(forget);
        assertTrue(again instanceof LoginActivity);
        // The old password must now be rejected with an error toast before the new one succeeds.
        logIn(again, "13800000001", "123456");
        assertTrue(waitForToast("账号或密码错误"));
        logIn(again, "13800000001", "654321");
        assertTrue(Launcher.waitFor(again::isFinishing, 5000));
    }

    @Test
    public void changePasswordFromTheSettingsReplacesIt() {
        // Only a token from server.signIn is stored; account 1001 is the one with phone
        // 13800000001 whose password is checked afterwards.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        Activity settings = Launcher.start(screen(SettingActivity.class));
        tap(settings, R.id.re_setting_changepassword);
        Activity change = follow(settings);
        assertTrue(change instanceof ChangePasswordActivity);

        type(change, R.id.ed_changepassword_old, "123456");
        type(change, R.id.ed_changepassword_new, "abc12345");
        type(change, R.id.ed_changepassword_again, "abc12345");
        tap(change, R.id.btn_changepassword_confirm);

        assertTrue(Launcher.waitFor(change::isFinishing, 5000));
        assertTrue(waitForToast("密码修改成功"));
        // The server holds the new password for the account's phone.
        assertEquals("abc12345", AccountScreens.password(server, "13800000001"));
    }

    @Test
    public void visitorLogsInFromAGuardedActionAndTheActionCarriesOn() {
        // The guide flag makes this a returning start that passes through the splash only.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        MainTabActivity main = Launcher.launchUntil(MainTabActivity.class, 5000);
        // Signed out, tapping the me tab and then the diary row must start a login prompt instead
        // of the diary screen.
        tap(main, R.id.tab_me);
        tap(main, R.id.re_aboutme_diary);
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertTrue(prompt.getBooleanExtra("isFromVisitor", false));

        Activity login = Launcher.start(prompt);
        logIn(login, "13800000001", "123456");
        assertTrue(Launcher.waitFor(login::isFinishing, 5000));
        assertTrue(loginBroadcastSent());
        // Logging in from the prompt starts no new screen; the app returns to the page underneath.
        assertEquals(null, nextName(login));

        // With a session in place, the same tap now opens DiscoveryOrderActivity.
        tap(main, R.id.re_aboutme_diary);
        assertEquals(DiscoveryOrderActivity.class.getName(), nextName(main));
    }
}
