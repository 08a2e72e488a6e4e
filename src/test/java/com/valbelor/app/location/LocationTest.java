/*
 * Feeds the home screen a device location fix and checks where it ends up. The fix must be saved
 * in the app's LocationCache, and the home screen must reload its area-based requests. A later
 * request must be answered from the framework's cache. The preferred locator is set to ALL before
 * launch so the platform network provider is asked. Each step waits on the previous one, and
 * request counts are read from the server's received-call log.
 */
package com.valbelor.app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.valbelor.app.Launcher;
import com.valbelor.app.StandInApp;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LocationTest {

    private static int received(StandInServer server, String call) {
        // Counts exact "METHOD path" matches, so repeated calls are counted.
        return Collections.frequency(server.getReceived(), call);
    }

    @Test
    public void theDevicesFixIsSavedAndTheHomeReloadsItsAreaSections() {
        StandInServer server = StandInApp.server();
        server.reset();
        // As after a failed AMap lookup (it needs a key and its servers): every locator competes.
        LocationClient2.setPreferredType(LocatorType.ALL);
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        MainTabActivity main = Launcher.launchUntil(MainTabActivity.class, 5000);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated only after the network provider has a registered request;
        // Robolectric delivers a simulated location only to registered listeners.
        assertTrue(Launcher.waitFor(() -> !shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty(), 5000));
        // A latitude of 0 shows nothing has been cached yet.
        assertEquals(0, LocationCache.getLocation().getLat(), 0);
        // The current count is kept as a baseline, because the home screen has already asked for
        // banners once.
        int banners = received(server, "POST home/getBanners");

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setAccuracy(30);
        // A current timestamp makes the fix fresh.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        // An exact double comparison works because the same value is passed through unchanged; the
        // wait allows 10 s.
        assertTrue(Launcher.waitFor(() -> LocationCache.getLocation().getLat() == 30.2741, 10000));
        assertEquals(120.1551, LocationCache.getLocation().getLon(), 0);
        // The location confirm broadcast reloads the banners, the ad strip and the mall row.
        assertTrue(Launcher.waitFor(() -> received(server, "POST home/getBanners") > banners, 5000));

        // A request that accepts a minute-old fix is answered at once from the framework's cache.
        AMapLocation[] cached = new AMapLocation[1];
        // The callback stores into a one-element array, and cached[0] is checked straight after
        // the call with no wait, so the cached answer must arrive synchronously.
        LocationClient2.requestLocation("again", com.valbelor.framework.location.LocationCache.DEFAULT_TIMEOUT_MS,
                null, (location, corrected, code, type) -> cached[0] = location);
        assertNotNull(cached[0]);
        assertEquals(30.2741, cached[0].getLatitude(), 0);
    }
}
