/*
 * Opens the debug-only entries of the settings screen and follows each to its screen. setUp marks
 * the application debuggable before any settings screen is built, which the entries need in order
 * to show. The host switch test changes the static ApiConfig.baseUrl, so tearDown points it back
 * at the server. Otherwise later tests would send their requests to the chosen host. open taps an
 * entry, checks the target class of the started intent and starts that activity.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.setting.activity.HostSwitchActivity;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.app.test.TestDownloadActivity;
import com.valbelor.app.test.TestFFmpegActivity;
import com.valbelor.app.test.TestGlideActivity;
import com.valbelor.app.test.TestStyleActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The internal screens that settings shows in a debuggable build (AppFeatureGate).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DebugScreensTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // The flag is OR-ed into the live ApplicationInfo, so it must be set before
        // SettingsTest.openSettings builds the screen.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void tearDown() {
        ApiConfig.setBaseUrl(server.getBaseUrl());
    }

    private static Activity open(Activity from, int entry, Class<?> screen) {
        MeScreens.tap(from, entry);
        // The intent the tap started is read back from Robolectric's shadow, and the test fails
        // here if the tap started nothing.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Launcher.start(next);
    }

    @Test
    public void hostSwitchSavesTheChosenHostAndTheNextRequestsGoThere() {
        SettingActivity settings = SettingsTest.openSettings(server);
        Activity hosts = open(settings, R.id.app_host_setting, HostSwitchActivity.class);
        // Before any switch, the label shows the server's base URL that the tests use.
        assertEquals("当前选择host：" + server.getBaseUrl(), ((TextView) hosts.findViewById(R.id.hosttext)).getText().toString());

        MeScreens.tap(hosts, R.id.switchhost);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 1 of the host dialog is URL_DEV. The main looper is then idled so the work posted by
        // the click runs before the checks.
        shadowOf(choices).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen host is saved in prefs, applied to ApiConfig.baseUrl, and the label changes
        // its prefix.
        assertEquals(ApiConfig.URL_DEV, PrefsManager.getInstance().getString(PrefsManager.KEY_APP_HOST));
        assertEquals(ApiConfig.URL_DEV, ApiConfig.baseUrl);
        assertEquals("当前环境：" + ApiConfig.URL_DEV, ((TextView) hosts.findViewById(R.id.hosttext)).getText().toString());
    }

    @Test
    public void theDebugEntriesOpenTheirScreens() {
        SettingActivity settings = SettingsTest.openSettings(server);
        Activity style = open(settings, R.id.app_style_preview, TestStyleActivity.class);
        assertEquals("全部", ((Button) style.findViewById(R.id.tab_select)).getText().toString());

        Activity download = open(settings, R.id.app_download_apk, TestDownloadActivity.class);
        // Only the tap itself is checked here: it must not throw.
        MeScreens.tap(download, R.id.test);

        Activity ffmpeg = open(settings, R.id.app_video_ffmpeg, TestFFmpegActivity.class);
        assertNotNull(ffmpeg.findViewById(R.id.result_board));

        Activity glide = open(settings, R.id.app_test_glide, TestGlideActivity.class);
        MeScreens.tap(glide, R.id.btn);
        // In this package MeScreens.next yields the started class name as a String, so it is
        // compared with getName.
        assertEquals(BoxingActivity.class.getName(), MeScreens.next(glide));
    }
}
