/*
 * Checks the share flow for book 12 of author 2001 as signed-in user 1001: the toolbar menu
 * fetches the share from StandInServer, and ShareHelper builds and sends it. The first test drives
 * the screen's menu and reads the server's request log; the second calls ShareHelper directly and
 * collects results through callbacks stored in one-element arrays. Without any platform app
 * installed under Robolectric, sharing ends in the listener's onError.
 */
package com.valbelor.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valbelor.app.AppUtils;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiaryShareTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        DiscoveryScreens.signIn(server, "1001");
    }

    /**
     * Opens book 12 without waiting for its entries; these tests need only the screen and its
     * toolbar.
     */
    private static DiaryListActivity openBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryListActivity.class);
        intent.putExtra("diaryId", "12");
        intent.putExtra("diaryuserid", "2001");
        return DiscoveryScreens.open(intent);
    }

    @Test
    public void theBooksShareMenuFetchesTheShareAndOpensTheSharePanel() {
        DiaryListActivity book = openBook();
        ((Toolbar) book.findViewById(R.id.toolbar_id)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        // The menu action must reach the server's share endpoint.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET myInfo/getMyShare"), 5000));
        // The condition is never true, so this only lets 500 ms pass for the answer to be handled;
        // its result is ignored.
        Launcher.waitFor(() -> false, 500);
        // "分享失败" would tell of an empty answer; with no platform app the panel ends in an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDiaryShareNamesTheAuthorAndTheShareStandInReportsNoApp() {
        DiaryListActivity book = openBook();
        MyShare[] share = new MyShare[1];
        // Fetches the diary share for author 2001 with the current token; the callback stores the
        // result for the wait below.
        ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Diary, "2001", loaded -> share[0] = loaded);
        assertTrue(Launcher.waitFor(() -> share[0] != null, 5000));
        // Title and text are built from the author's name and the counts of book 12 (one book, two
        // entries).
        assertEquals("阿丽的美丽日记", share[0].getTitle());
        assertEquals("1本日记本，2篇日记，快来看看变美的过程", share[0].getContent());

        SHARE_MEDIA[] failed = new SHARE_MEDIA[1];
        // Only onError records anything, so the wait below ends only when a platform reports an
        // error.
        ShareHelper.shareContent(book, share[0], new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                failed[0] = platform;
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        assertTrue(Launcher.waitFor(() -> failed[0] != null, 5000));
        // The error is reported for QQ.
        assertEquals(SHARE_MEDIA.QQ, failed[0]);
    }
}
