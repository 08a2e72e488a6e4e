/*
 * Tests of the settings hub reached from the Me tab's gear. They cover its version and cache
 * labels and links, clearing the cache, logging out, the upgrade check with optional and forced
 * releases, the store link, feedback, and the update offer at start. Dialogs are read through
 * ShadowDialog and confirmed by tapping their positive button. Server effects are checked in the
 * received-request log or in a snapshot of its data.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.account.model.User;
import com.valbelor.app.dialog2.UpdateDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.profile.activity.AddressAdaministrationActivity;
import com.valbelor.app.profile.activity.MyInfoActivity;
import com.valbelor.app.profile.api.UserInfoApi;
import com.valbelor.app.setting.activity.FeedbackActivity;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.server.MeEndpoints;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SettingsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** The settings hub as the Me tab's gear opens it. */
    static SettingActivity openSettings(StandInServer server) {
        // Starts as 1001 and taps the gear. The recorded intent is then started, so the hub is a
        // running activity.
        MainTabActivity main = MeScreens.start(server, "1001");
        MeScreens.tap(main, R.id.tab_me);
        MeScreens.tap(main.getTabFragment(MeScreens.TAB_ME).getView().findViewById(R.id.iv_setting));
        // openSettings is static so other tests can reach the hub the same way.
        return (SettingActivity) Launcher.start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Presses the positive button of the newest alert. If the last dialog shown is no AlertDialog,
     * latestAlert gives null and this call throws.
     */
    private static void confirm() {
        AlertDialog dialog = latestAlert();
        MeScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The most recent dialog when it is an AlertDialog, else null, so waits can poll this before
     * any dialog has appeared.
     */
    static AlertDialog latestAlert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void hubShowsVersionAndCacheSizeAndOpensItsLinks() {
        SettingActivity settings = openSettings(server);
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.app_version_name)).getText().toString());
        // The cache label is either 0K or a number followed by K, M or G and B, for example 1.5MB.
        assertTrue(((TextView) settings.findViewById(R.id.tv_app_cache)).getText().toString().matches("0K|[0-9.]+[KMG]B"));
        MeScreens.tap(settings, R.id.re_setting_userinfo);
        assertEquals(MyInfoActivity.class.getName(), MeScreens.next(settings));
        MeScreens.tap(settings, R.id.re_setting_address);
        assertEquals(AddressAdaministrationActivity.class.getName(), MeScreens.next(settings));
        MeScreens.tap(settings, R.id.re_setting_feedback);
        assertEquals(FeedbackActivity.class.getName(), MeScreens.next(settings));
    }

    @Test
    public void clearingTheCacheAfterTheConfirmEmptiesItAndRefreshesTheSize() throws IOException {
        SettingActivity settings = openSettings(server);
        // Writes a 200 KB file into the cache dir, so clearing has something to remove.
        File cached = new File(settings.getCacheDir(), "cached-picture");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[200 * 1024]);
        }
        // The tap only asks. The file is removed and the label reset to 0K after confirm().
        MeScreens.tap(settings, R.id.re_clear_cache);
        confirm();
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_app_cache)).getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAndReopensTheFirstTabAsAVisitor() {
        MainTabActivity main = MeScreens.start(server, "1001");
        MeScreens.tap(main, R.id.tab_me);
        TextView nickname = (TextView) main.getTabFragment(MeScreens.TAB_ME).getView().findViewById(R.id.tv_aboutme_nickname);
        assertTrue(Launcher.waitFor(() -> "小美".contentEquals(nickname.getText()), 5000));
        MeScreens.tap(main.getTabFragment(MeScreens.TAB_ME).getView().findViewById(R.id.iv_setting));
        SettingActivity settings = (SettingActivity) Launcher.start(shadowOf(main).getNextStartedActivity());
        // Saved before logout, so the last part can show that this token no longer opens the
        // session.
        String token = AppUtils.getToken2();
        MeScreens.tap(settings, R.id.tv_setting_logoff);
        confirm();
        // Logout sends deleteToken to the server and drops the stored user.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET myInfo/deleteToken"), 5000));
        assertNull(AppUtils.getCurrentUser());

        // Settings then starts the main tabs with index 0 selected.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(0, next.getIntExtra(MainTabActivity.KEY_SELECT_TAB_INDEX, -1));
        // The running main tabs (singleTask) get the intent.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
        // After onNewIntent, the running tabs show index 0.
        assertEquals(0, main.getCurrentIndex());
        MeScreens.tap(main, R.id.tab_me);
        // The condition never holds, so this call only lets 300 ms pass before the Me tab is read
        // as a visitor.
        Launcher.waitFor(() -> false, 300);
        assertEquals("未登录", ((TextView) main.getTabFragment(MeScreens.TAB_ME).getView()
                .findViewById(R.id.tv_aboutme_nickname)).getText().toString());

        // The old token no longer opens the session.
        final Throwable[] failure = new Throwable[1];
        // Requests the user info with the saved token. The callback keeps the failure in an array,
        // so the test thread can wait for it.
        UserInfoApi.buildUserAgent().getMyInfo(new BaseObserver<User>(new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(Throwable e) {
                failure[0] = e;
            }
        }), token);
        assertTrue(Launcher.waitFor(() -> failure[0] != null, 5000));
        // The server rejects the old token with an ApiException whose error code is 03.
        assertEquals("03", ((ApiException) failure[0]).getErrorCode());
    }

    @Test
    public void upgradeCheckToastsWhenCurrentAndOffersTheDownloadOfANewerRelease() {
        SettingActivity settings = openSettings(server);
        MeScreens.tap(settings, R.id.versionlayout);
        // With no newer release published, the check ends in this toast.
        assertTrue(Launcher.waitFor(() -> "已经是最新版了，暂无更新信息".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Publishes a newer release whose apk is served by the same server, so accepting it shows
        // up as a request in the log.
        MeEndpoints.publishRelease(server, 2, 0, "修复问题", server.getBaseUrl() + "apk/app-2.0.0.apk");
        MeScreens.tap(settings, R.id.versionlayout);
        assertTrue(Launcher.waitFor(() -> latestAlert() != null
                && latestAlert().isShowing(), 5000));
        AlertDialog offer = latestAlert();
        // This optional offer keeps a visible negative button with this label.
        assertEquals("暂不升级", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Accepting starts the download, seen as the GET for the apk path.
        MeScreens.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET apk/app-2.0.0.apk"), 5000));
    }

    @Test
    public void aForcedUpgradeCannotBeDismissed() {
        // Published before the hub opens; it passes 1 where the optional release above passes 0,
        // and the test expects a forced offer.
        MeEndpoints.publishRelease(server, 2, 1, "必须升级", server.getBaseUrl() + "apk/app-2.0.0.apk");
        SettingActivity settings = openSettings(server);
        MeScreens.tap(settings, R.id.versionlayout);
        // Waits until the newest alert is the offer, recognised by its positive button's text.
        assertTrue(Launcher.waitFor(() -> latestAlert() != null
                && "升级".contentEquals(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).getText()), 5000));
        AlertDialog offer = latestAlert();
        // A forced offer can't be closed by back or by a touch outside it, and its negative button
        // is gone.
        assertFalse(shadowOf(offer).isCancelable());
        assertFalse(shadowOf(offer).isCancelableOnTouchOutside());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void storePageOpensThroughAMarketChooser() {
        SettingActivity settings = openSettings(server);
        MeScreens.tap(settings, R.id.about_app);
        // The store link is a chooser wrapping a market intent for the app's package.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent market = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.valbelor.app", market.getDataString());
    }

    @Test
    public void feedbackOf20To140CharactersIsSaved() {
        SettingActivity settings = openSettings(server);
        MeScreens.tap(settings, R.id.re_setting_feedback);
        Activity feedback = Launcher.start(shadowOf(settings).getNextStartedActivity());
        TextView content = (TextView) feedback.findViewById(R.id.edit_feedback_content);

        // Three characters are too few, so confirming only shows the length rule in a toast.
        content.setText("太短了");
        MeScreens.tap(feedback, R.id.btn_confirm);
        assertEquals("意见反馈请控制在20-140字", ShadowToast.getTextOfLatestToast());

        // This text is 25 characters, within the 20 to 140 range. So it is sent, the screen
        // finishes and a success toast shows.
        String text = "预约很方便，希望增加更多门店和晚间的服务时间，谢谢";
        content.setText(text);
        MeScreens.tap(feedback, R.id.btn_confirm);
        assertTrue(Launcher.waitFor(feedback::isFinishing, 5000));
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The text must appear as feedContent in the server's feedbacks array.
        assertNotNull(StandInServer.find(server.snapshot().getAsJsonArray("feedbacks"), "feedContent", text));
    }

    @Test
    public void aNewerReleaseIsOfferedWhenTheMainTabsOpen() {
        // Published before the start, and with no one signed in, the update dialog still has to
        // appear when the main tabs open.
        MeEndpoints.publishRelease(server, 2, 0, "新版本", server.getBaseUrl() + "apk/app-2.0.0.apk");
        MeScreens.start(server, null);
        // Every shown dialog is searched, not only the latest one.
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog), 5000));
    }
}
