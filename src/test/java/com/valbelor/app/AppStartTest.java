/*
 * Robolectric tests of app start against the shared StandInServer, which is reset before each
 * test. They cover a first run through the guide and splash to the main tabs, a signed-in start
 * that collects the daily points, and the API layer turning a failed envelope into an ApiException
 * with its code and message.
 */
package com.valbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.welcome.activity.GuideActivity;
import com.valbelor.app.welcome.activity.SplashActivity;
import com.valbelor.app.welcome.api.WelcomeLinkApi;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AppStartTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // The server lives for the whole JVM, so reset keeps one test's users and requests out of
        // the next.
        server.reset();
    }

    @Test
    public void firstRunPassesTheGuideThenReachesTheMainTabs() {
        // Stops on the guide instead of passing it, so this test drives the guide step itself.
        GuideActivity guide = Launcher.launchUntil(GuideActivity.class, 5000);
        assertNotNull(guide);
        Launcher.passGuide(guide);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Passing the guide must have stored the guide flag.
        assertTrue(PrefsManager.getInstance().getBoolean(PrefsManager.KEY_START_GUIDE_FLAG));

        Activity splash = Launcher.start(next);
        // The splash starts its next screen later, so the looper is run until it asks to.
        assertTrue(Launcher.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        assertTrue(Launcher.start(shadowOf(splash).getNextStartedActivity()) instanceof MainTabActivity);
        assertTrue(server.getReceived().contains("GET home/listStartAdvert"));
    }

    @Test
    public void signedInStartCollectsTheDailyPoints() {
        // The guide flag and a token from server.signIn make this a returning, signed-in start
        // before launch.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        PrefsManager.getInstance().putString("token", server.signIn("1001"));

        // With the guide flag set, launchUntil meets no guide on the way.
        assertNotNull(Launcher.launchUntil(MainTabActivity.class, 5000));
        // The splash asks for the daily points; the server may answer after the main tabs show.
        assertTrue(Launcher.waitFor(() -> StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", "1001")
                .get("points").getAsInt() == 120 + 5, 5000));
    }

    @Test
    public void failedEnvelopeBecomesApiExceptionWithCodeAndMessage() {
        // A one-slot array lets the anonymous callback hand the failure back to the test.
        final Throwable[] failure = new Throwable[1];
        // No sign-in happens in this test; the failed answer is expected to arrive through
        // onFailure.
        WelcomeLinkApi.buildUserAgent().loadLinkImagesForUser(new BaseObserver<>(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Throwable e) {
                failure[0] = e;
            }
        }));
        assertTrue(Launcher.waitFor(() -> failure[0] != null, 5000));
        // The cast is part of the check: any other failure type fails the test with
        // ClassCastException.
        ApiException error = (ApiException) failure[0];
        assertEquals("03", error.getErrorCode());
        assertEquals("登录已失效，请重新登录", error.getErrorMessage());
    }
}
