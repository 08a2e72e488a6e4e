/*
 * Checks that RouteDispatcher turns a JSON link into the right screen start. linkUrl picks the
 * route, and linkType and bizParams add details. Guarded routes send visitors to login. Each
 * dispatch is read back as the next started intent, or null when nothing was started.
 */
package com.valbelor.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteDispatcherTest {

    /**
     * A plain Activity set up by Robolectric receives the starts. No StandInApp or server is
     * configured for these tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent dispatch(String json) {
        RouteDispatcher.dispatch(activity, json);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void routesOpenTheirScreenWithTheirExtras() {
        // bizParams is itself a JSON string, and its bizId 12 comes out as the int extra mealId.
        Intent combo = dispatch("{\"linkType\":2,\"linkUrl\":\"lifePackageRoutes\",\"bizParams\":\"{\\\"bizId\\\":\\\"12\\\"}\"}");
        assertEquals(LifeComboActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(12, combo.getIntExtra("mealId", 0));

        // Without a linkType, this route opens the main tabs at index 1.
        Intent discovery = dispatch("{\"linkUrl\":\"discoveryRoutes\"}");
        assertEquals(MainTabActivity.class.getName(), discovery.getComponent().getClassName());
        assertEquals(1, discovery.getIntExtra("key_select_tab_index_int", -1));

        // linkType 3 opens WebViewActivity at ApiConfig.baseUrl plus views/ plus the linkUrl.
        Intent page = dispatch("{\"linkType\":3,\"linkUrl\":\"privacyExplain.html\"}");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConfig.baseUrl + "views/privacyExplain.html", page.getStringExtra("url"));

        // With linkType 1 this route starts nothing. The unknown route below also starts nothing,
        // and afterwards the latest toast is the errormsg_downversion string.
        assertNull(dispatch("{\"linkType\":1,\"linkUrl\":\"lifeRoutes\"}"));
        assertNull(dispatch("{\"linkUrl\":\"futureRoutes\"}"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errormsg_downversion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardedRoutesAskVisitorsToLogIn() {
        // Logged out first, so the guarded route sees a visitor; the login intent carries
        // isFromVisitor true.
        AppUtils.logout();
        Intent visitor = dispatch("{\"linkUrl\":\"shopOrderRoutes\"}");
        assertEquals(LoginActivity.class.getName(), visitor.getComponent().getClassName());
        assertTrue(visitor.getBooleanExtra("isFromVisitor", false));

        // With a token stored, the same route opens the order list on tab 2.
        PrefsManager.getInstance().put("token", "t-1");
        Intent member = dispatch("{\"linkUrl\":\"shopOrderRoutes\"}");
        assertEquals(MyOrderActivity.class.getName(), member.getComponent().getClassName());
        assertEquals(2, member.getIntExtra("com.valbelor.app.order.select.tab", -1));
    }
}
