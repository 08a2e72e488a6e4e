package com.valbelor.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillActivity;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.fragment.SeckillListFragment;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.order.lifebeautyorder.activity.SeckillOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The life seckill sessions, reminders, grabbing an item and the seckill detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LifeSeckillTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        LocationCache.saveLocation(null);
        // Signing in here covers reminders and grabbing, which all tests use.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    /** The seckill screen as the route opens it, and the list of the session at the tab index once filled. */
    private LifeSeckillActivity openSessions() {
        // bizParams is a JSON string nested in the JSON, hence the double escaping; linkType 2
        // with this route name opens the sessions screen.
        LinkImage link = new Gson().fromJson("{\"linkType\":2,\"linkUrl\":\"lifeSecSkillRoutes\",\"bizParams\":\"{\\\"bizId\\\":\\\"0\\\"}\"}", LinkImage.class);
        Activity host = ShopScreens.host();
        // The route starts the screen from a host activity; the intent it started is then
        // launched.
        RouteDispatcher.dispatchJson(host, link);
        return (LifeSeckillActivity) Launcher.start(ShopScreens.next(host));
    }

    /**
     * Fragments are searched on every poll because tab fragments and their views appear later. The
     * one whose selectFragment argument equals the index and whose view exists is taken. The
     * one-element array lets the lambda set the result.
     */
    private static SqmRecyclerView session(LifeSeckillActivity activity, int index, int rows) {
        SqmRecyclerView[] list = new SqmRecyclerView[1];
        assertTrue(Launcher.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SeckillListFragment && fragment.getArguments().getInt("selectFragment") == index
                        && fragment.getView() != null) {
                    list[0] = (SqmRecyclerView) fragment.getView().findViewById(R.id.rv_seckill_list);
                }
            }
            // Waiting for at least rows items means the session's data has arrived, not only its
            // view.
            return list[0] != null && ShopScreens.adapter(list[0]).getCount() >= rows;
        }, 5000));
        return list[0];
    }

    private static void tapButton(SqmRecyclerView list, int position) {
        // The inner RecyclerView is laid out so the row's view holder exists before its button is
        // clicked.
        ShopScreens.layout(list.getRecyclerView());
        list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_product_state).performClick();
    }

    @Test
    public void sessionsShowAsTabsAndARunningItemOpensItsSeckillDetail() {
        LifeSeckillActivity sessions = openSessions();
        TabLayout tabs = (TabLayout) sessions.findViewById(R.id.tab_seckill_time);
        assertTrue(Launcher.waitFor(() -> tabs.getTabCount() == 2, 5000));
        // The first tab's text ends with a line break and the running-state label.
        assertTrue(tabs.getTabAt(0).getText().toString().endsWith("\n抢购中"));

        SqmRecyclerView running = session(sessions, 0, 2);
        // The first running item has kill id 501.
        SeckillEntity first = (SeckillEntity) ShopScreens.adapter(running).getItem(0);
        assertEquals(501, first.getKillId());
        ShopScreens.tapRow(running, 0);
        Intent detail = ShopScreens.next(sessions);
        assertEquals(LifeSeckillDetailActivity.class.getName(), ShopScreens.target(detail));
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals(501, detail.getIntExtra("killId", 0));
        // The detail shows the stock left that the list shows.
        TextView left = (TextView) Launcher.start(detail).findViewById(R.id.tv_sale_count);
        // The detail's sale count must equal the num of the list's entity, compared as text.
        assertTrue(Launcher.waitFor(() -> String.valueOf(first.getNum()).contentEquals(left.getText()), 5000));
    }

    @Test
    public void aComingItemsReminderIsSetThenCancelledOnTheServer() {
        SqmRecyclerView coming = session(openSessions(), 1, 1);

        tapButton(coming, 0);
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("seckillReminders").size() == 1, 5000));
        // A reminder set from the coming list is stored with type "30".
        assertEquals("30", server.snapshot().getAsJsonArray("seckillReminders").get(0).getAsJsonObject().get("type").getAsString());

        // Tapping the same button again cancels the reminder on the server.
        tapButton(coming, 0);
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("seckillReminders").size() == 0, 5000));
    }

    @Test
    public void grabFetchesTheItemAgainAndOpensTheOrderConfirm() {
        LifeSeckillActivity sessions = openSessions();
        // Row 0 of the running session can be grabbed; its button leads to the seckill order
        // confirm.
        tapButton(session(sessions, 0, 2), 0);

        Intent confirm = ShopScreens.next(sessions);
        assertEquals(SeckillOrderCheckActivity.class.getName(), ShopScreens.target(confirm));
        ProductDetail product = confirm.getBundleExtra("bundle").getParcelable("productDetail");
        assertEquals(501, product.getSpu().get(0).getKillId());
        // The item is passed with its seckill price of 49.0.
        assertEquals(49.0, product.getSpu().get(0).getSecSkillPrice(), 0.001);
    }

    @Test
    public void aSoldOutItemsButtonOpensTheProductDetail() {
        LifeSeckillActivity sessions = openSessions();
        // Row 1 of the running session is sold out; its button opens the ordinary product detail
        // for 102.
        tapButton(session(sessions, 0, 2), 1);

        Intent detail = ShopScreens.next(sessions);
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(), ShopScreens.target(detail));
        assertEquals("102", detail.getStringExtra("id"));
    }

    @Test
    public void seckillDetailFromItsRouteShowsPriceAndStockAndSetsTheReminder() {
        // bizParams carries the product id 103 as a string and the kill id 503 as a number.
        LinkImage link = new Gson().fromJson("{\"linkType\":2,\"linkUrl\":\"lifeSecSkillDetailRoutes\","
                + "\"bizParams\":\"{\\\"bizId\\\":\\\"103\\\",\\\"killId\\\":503}\"}", LinkImage.class);
        Activity host = ShopScreens.host();
        RouteDispatcher.dispatchJson(host, link);
        LifeSeckillDetailActivity detail = (LifeSeckillDetailActivity) Launcher.start(ShopScreens.next(host));
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        assertTrue(Launcher.waitFor(() -> title.getText().length() > 0, 5000));

        assertEquals("肩颈舒缓按摩", title.getText().toString());
        assertEquals("39.00", ((TextView) detail.findViewById(R.id.tv_price_seckill)).getText().toString());
        assertEquals("20", ((TextView) detail.findViewById(R.id.tv_sale_count)).getText().toString());
        Button buy = (Button) detail.findViewById(R.id.btn_buy);
        // With no location set yet, the button offers the remind-me text.
        assertEquals(detail.getString(R.string.remindme), buy.getText().toString());

        // The area is set only after opening the detail, before the tap that sets the reminder.
        ShopScreens.locateIn("330106", true);
        buy.performClick();
        // The button switches to the remind text once the reminder is set, and the server holds it
        // for kill id 503.
        assertTrue(Launcher.waitFor(() -> detail.getString(R.string.remind).equals(buy.getText().toString()), 5000));
        JsonArray reminders = server.snapshot().getAsJsonArray("seckillReminders");
        assertEquals("503", reminders.get(0).getAsJsonObject().get("killId").getAsString());
    }
}
