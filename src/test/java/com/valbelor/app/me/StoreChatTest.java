/*
 * Each test starts the store list for one store id as 1001, taps that store and checks the result.
 * It expects either a chat session with the store's account or a toast when the server has none.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Store chat: the store list in chat mode (selectType, as the product screens open it) asks
 * im/getChatIdbyRealStore for the store's customer-service account and opens the chat with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StoreChatTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // Every test runs signed in as 1001; the token is stored before any screen starts.
        PrefsManager.getInstance().putString("token", server.signIn("1001"));
    }

    private Activity storeList(String storeId) {
        // The list holds one upper store with the given storeId and an empty listStore, so the row
        // tapped below is that store.
        IntroduceStore stores = new Gson().fromJson("{\"upperStore\":{\"storeId\":\"" + storeId
                + "\",\"storeTitle\":\"旗舰店\",\"address\":\"深圳市南山区\",\"distance\":\"1.2km\"},\"listStore\":[]}",
                IntroduceStore.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalIntroduceStoreActivity.class)
                .putExtra("introduceStore", stores)
                .putExtra("selectType", true)
                .putExtra("title", "补水护理")
                .putExtra("icon", "")
                .putExtra("price", 99.0);
        return Launcher.start(intent);
    }

    @Test
    public void tappingAStoreOpensTheChatWithItsCustomerService() {
        Activity stores = storeList("1");
        MeScreens.tap(stores, R.id.tv_introduce_store_upperstore);
        // For store 1, the current NimUIKit session must become kf_store_1.
        assertTrue(Launcher.waitFor(() -> "kf_store_1".equals(NimUIKit.getCurrentSession()), 10000));
    }

    @Test
    public void aStoreWithoutCustomerServiceSaysSo() {
        Activity stores = storeList("9");
        MeScreens.tap(stores, R.id.tv_introduce_store_upperstore);
        // Store 9 has no account, so a toast shows instead of a chat.
        assertTrue(Launcher.waitFor(() -> "此店暂时没有客服".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The account lookup was requested exactly once for the tap.
        assertEquals(1, server.getReceived().stream().filter("GET im/getChatIdbyRealStore"::equals).count());
    }
}
