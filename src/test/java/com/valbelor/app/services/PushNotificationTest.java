/*
 * Sends the push library's broadcasts to the app and checks how its receiver reacts. An opened
 * notification whose extra names a route starts the main tabs and then the routed screen, with the
 * biz id passed on as an int extra. A custom message only shows a toast and starts nothing.
 */
package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valbelor.app.StandInApp;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity;
import com.valbelor.app.main.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openingANotificationStartsTheMainTabsThenItsRoute() {
        // setPackage limits delivery to this app's receivers.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        // bizParams is a JSON string inside the JSON, so its quotes are escaped twice; its bizId
        // "7" must arrive as the int extra mealId.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"linkUrl\":\"lifePackageRoutes\",\"bizParams\":\"{\\\"bizId\\\":\\\"7\\\"}\"}");
        app.sendBroadcast(opened);
        // Draining the main looper runs the receiver and the activity starts it makes.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The latest start comes first: the route, after the main tabs it opened on.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(LifeComboActivity.class.getName(), route.getComponent().getClassName());
        // The default 0 would fail here, so the extra must be present with the value 7.
        assertEquals(7, route.getIntExtra("mealId", 0));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCustomMessageOnlyTellsItIsNotSupported() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("自定义消息暂时不支持。。。", ShadowToast.getTextOfLatestToast());
        // No start is recorded, so the toast is the only effect.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
