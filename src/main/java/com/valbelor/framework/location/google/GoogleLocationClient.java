/*
 * Adapts the platform LocationManager to this library's location client: each request builds a
 * GoogleLocationListener for the GPS or network provider, stores it under the caller's key and
 * registers it for updates. Fused requests use the network provider only. removeRequests
 * unregisters one caller's listener and stop unregisters every stored one. Each received Location
 * is wrapped as an AMapLocation, passed to the caller's AmapLocationListener and reported as a
 * GOOGLE stat.
 */
package com.valbelor.framework.location.google;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.valbelor.framework.location.AmapLocationListener;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.LocationType;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.ResultCode;
import com.valbelor.framework.location.client.BaseLocationClient;
import com.valbelor.framework.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleLocationClient extends BaseLocationClient {
    /**
     * Holds one listener per caller key; a later request with the same key replaces the entry, and
     * removeRequests or stop then reach only the stored listener. Keys must be non-null, since
     * ConcurrentHashMap rejects null keys.
     */
    private Map<Object, GoogleLocationListener> listeners = new ConcurrentHashMap<>();

    public GoogleLocationClient(Context context) {
        super(context);
        // Fills the locationManager field that the request and removal methods use.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void requestFusedLocation(Object who, AmapLocationListener listener) {
        Logger.getInstance().debug("[GoogleClient]getLocationByBoth called in " + this.getClass().getSimpleName());
        requestNetworkLocation(who, listener);
    }

    @Override
    public void requestGpsLocation(Object who, AmapLocationListener listener) {
        Logger.getInstance().debug("[GoogleClient]getLocationByGPS called in " + this.getClass().getSimpleName());
        GoogleLocationListener googleListener = new GoogleLocationListener(listener, LocationType.GPS);
        listeners.put(who, googleListener);
        // A minimum time of 0 ms and a minimum distance of 0 m ask for updates as often as the
        // provider delivers them, until removeUpdates is called.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                0, 0, googleListener);
    }

    @Override
    public void requestNetworkLocation(Object who, AmapLocationListener listener) {
        Logger.getInstance().debug("[GoogleClient]getLocationByNetwork called in " + this.getClass().getSimpleName());
        GoogleLocationListener googleListener = new GoogleLocationListener(listener, LocationType.NETWORK);
        listeners.put(who, googleListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                0, 0, googleListener);
    }

    @Override
    public void removeRequests(Object who) {
        // Returns early on a null key, which the ConcurrentHashMap lookup would otherwise reject
        // with an exception.
        if (who == null || locationManager == null) {
            return;
        }
        GoogleLocationListener googleListener = listeners.get(who);
        if (googleListener != null) {
            try {
                // A removal failure is logged and the entry is still dropped, so a later call does
                // not retry it.
                locationManager.removeUpdates(googleListener);
            } catch (Throwable e) {
                Logger.getInstance().error(e);
            }
            listeners.remove(who);
        }
    }

    @Override
    public void stop() {
        if (locationManager != null) {
            for (Map.Entry<Object, GoogleLocationListener> entry : listeners.entrySet()) {
                if (entry != null) {
                    LocationListener listener = entry.getValue();
                    if (listener != null) {
                        try {
                            locationManager.removeUpdates(listener);
                        } catch (Throwable e) {
                            Logger.getInstance().error(e);
                        }
                    }
                }
            }
            // Cleared only inside the null check; with no locationManager, entries stay in the
            // map.
            listeners.clear();
        }
    }

    @Override
    public LocatorType getLocatorType() {
        return LocatorType.GOOGLE;
    }

    static class GoogleLocationListener implements LocationListener {

        private AmapLocationListener callback;
        private LocationType provider;

        public GoogleLocationListener(AmapLocationListener callback, LocationType provider) {
            this.callback = callback;
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                try {
                    Logger.getInstance().debug("[GoogleClient]google receive a location: "
                            + location.getLatitude()
                            + "," + location.getLongitude()
                            + "," + location.getAccuracy() + "provider: "
                            + location.getProvider());
                    AMapLocation lbsLocation = new AMapLocation(location);
                    callback.onLocated(lbsLocation, false, ResultCode.RESULT_CODE_OK, LocatorType.GOOGLE);
                    // The second stat value is 0 for a NETWORK listener and 1 otherwise; for
                    // example a fused request, built as NETWORK, reports 0. Because this follows
                    // the callback inside the same try, a throwing callback skips the stat.
                    LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.GOOGLE.value(),
                            LocationType.NETWORK == provider ? 0 : 1);
                } catch (Throwable e) {
                    Logger.getInstance().error(e);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
