/*
 * Runs one location request by starting network lookups, GPS lookups, or both through subclass
 * hooks. Each hook's callback stores its fix in a per-request list, cancels both lookups and wakes
 * a pool thread through a per-request lock. That thread hands the caller one outcome, preferring
 * the latest GPS fix, and reports failure if none arrives within the configured interval.
 * activeRequests counts requests in flight across calls, so stop() runs only when the last one
 * ends. getLastLocation picks the newer of the system's cached GPS and network fixes.
 */
package com.valbelor.framework.location.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.valbelor.framework.location.AmapLocationListener;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.LocationProvider;
import com.valbelor.framework.location.LocationStrategy;
import com.valbelor.framework.location.LocationType;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.ResultCode;
import com.valbelor.framework.location.error.LocationException;
import com.valbelor.framework.thread.ThreadPool;
import com.valbelor.framework.utils.NetworkUtils;
import com.valbelor.framework.utils.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 地图基类 具体逻辑实现
 */
public abstract class BaseLocationClient implements LocationProvider {

	/**
	 * Created lazily from context the first time getLastLocation runs.
	 */
	protected LocationManager locationManager;
	protected Context context;
	/**
	 * Shared by all requests on this client: each request increments it before its lookups start
	 * and decrements it in the waiter's finally block.
	 */
	private final AtomicInteger activeRequests = new AtomicInteger();

	public BaseLocationClient(Context context) {
		this.context = context;
	}

    @Override
    public void requestLocation(final Object key, final LocationStrategy strategy,
        final AmapLocationListener listener) throws Exception {
        //判断网络状态
        if (!NetworkUtils.isNetworkConnected()) {
            // With no connection the method throws the configured message before the counter
            // changes or any lookup starts.
            throw new LocationException(LocationClient2.getConfig()
                .getNetworkErrorMessage());

        }
        
        // Copy-on-write lists, because callbacks add fixes while the pool thread reads the sizes
        // and the last element.
        final List<AMapLocation> networkResults = new CopyOnWriteArrayList<AMapLocation>();
        final List<AMapLocation> gpsResults = new CopyOnWriteArrayList<AMapLocation>();
        // Derived keys, e.g. key "home" gives "homeGPS" and "homeNETWORK", so each lookup can be
        // cancelled on its own.
        final String gpsKey = key.toString() + LocationType.GPS;
        final String networkKey = key.toString() + LocationType.NETWORK;

        // A new lock for each request, so a notify wakes only this request's waiter.
        final Object lock = new Object();
        activeRequests.incrementAndGet();
        // Network
        if (LocationType.NETWORK == strategy.getAccuracy()
            || LocationType.BOTH == strategy.getAccuracy()) {

            try {
                // If starting the lookup throws, the error is logged and swallowed; the waiter
                // still runs and reports failure once the interval passes.
                requestNetworkLocation(networkKey, new AmapLocationListener() {

                    @Override
                    public void onLocated(AMapLocation amapLocation, boolean isCorrected,
                        ResultCode resultCode, LocatorType locatorType) {
                        networkResults.add(amapLocation);
                        if (networkResults.size() > 0) {
                            try {
                                // The first fix from either side cancels both lookups, so usually
                                // only one fix is collected.
                                cancelPending(networkKey);
                                cancelPending(gpsKey);
                            } catch (Throwable e) {
                                Logger.getInstance().error(e);
                            }

                            synchronized (lock) {
                                // If this notify runs before the worker reaches wait(), the
                                // worker finds the result in the lists and does not wait.
                                lock.notify();
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.getInstance().error(e);
            }
        }

        // GPS
        if (LocationType.GPS == strategy.getAccuracy()
            || LocationType.BOTH == strategy.getAccuracy()) {
            try {
                requestGpsLocation(gpsKey, new AmapLocationListener() {

                    @Override
                    public void onLocated(AMapLocation amapLocation, boolean isCorrected,
                        ResultCode resultCode, LocatorType locatorType) {
                        gpsResults.add(amapLocation);
                        if (gpsResults.size() > 0) {
                            try {
                                cancelPending(networkKey);
                                cancelPending(gpsKey);
                            } catch (Exception e) {
                                Logger.getInstance().error(e);
                            }

                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.getInstance().error(e);
            }
        }

        // The wait happens on a TYPE_WAIT pool thread, so requestLocation returns without blocking
        // and the listener is called from that thread.
        ThreadPool.execute(ThreadPool.TYPE_WAIT, new Runnable() {// 在线程中等待定位结果并回调

                    @Override
                    public void run() {
                        synchronized (lock) {
                            // Results from the GOOGLE locator are reported as not corrected.
                            boolean isCorrected = !(LocatorType.GOOGLE == getLocatorType());

                            try {
                                // Waits only if no fix has come yet. With the 60000 ms default, a
                                // network fix arriving after 2 s wakes it at 2 s; with no fix at
                                // all it wakes at 60 s.
                                if (networkResults.size() == 0 && gpsResults.size() == 0) {
                                    lock.wait(LocationClient2.getConfig().getInterval());
                                }
                                if (networkResults.size() > 0 || gpsResults.size() > 0) {
                                    // If both lists have entries, GPS wins; within a list, the
                                    // last added fix is used.
                                    AMapLocation amapLocation = gpsResults.size() > 0 ? gpsResults
                                        .get(gpsResults.size() - 1) :networkResults
                                        .get(networkResults.size() - 1);
                                    listener.onLocated(amapLocation, isCorrected,
                                        ResultCode.RESULT_CODE_OK, getLocatorType());
                                }
                                else {
                                    // The timeout path hands over a null location with
                                    // RESULT_CODE_FAILED.
                                    listener.onLocated(null, isCorrected, ResultCode.RESULT_CODE_FAILED, getLocatorType());
                                }
                            } catch (Exception e) {
                                Logger.getInstance().error(e);
                                // Any exception inside the try, including one thrown by the
                                // listener on the success path, leads to a failure call with a
                                // null location.
                                listener.onLocated(null, isCorrected,
                                    ResultCode.RESULT_CODE_FAILED, getLocatorType());
                            } finally {
                                // 取消监听
                                cancelPending(networkKey);
                                // Cancelling again covers the timeout path, where the lookups are
                                // still pending. On the success path removeRequests gets keys a
                                // callback already cancelled.
                                cancelPending(gpsKey);

                                // 停止
                                if (activeRequests.decrementAndGet() == 0) {
                                    // Stops only when the count reaches zero, so requests that
                                    // overlap do not stop each other's lookups.
                                    stop();
                                }
                            }
                        }
                    }

                });

	}

	//取消监听的异步任务
	private void cancelPending(String requestKey) {
		Logger.getInstance().debug("Base client cancel " + requestKey);
		removeRequests(requestKey);
	}

    @Override
    public Location getLastLocation() {
        // Stays null, and is returned as null, when neither provider has a cached fix.
        Location location = null;

        if (locationManager == null) {
            locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        }

        // Both providers' cached fixes are read. On Android these calls need location permission,
        // or they throw SecurityException.
        Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        Logger.getInstance().debug(
            "getLastKnowLocation gps location is null? : " + (null == gpsLocation));
        Logger.getInstance().debug(
            "getLastKnowLocation network location is null? : " + (null == networkLocation));
        if (null == gpsLocation && null == networkLocation) {
            return location;
        } else if (null == gpsLocation && null != networkLocation) {
            return networkLocation;
        } else if (null != gpsLocation && null == networkLocation) {
            return gpsLocation;
        } else if (null != gpsLocation && null != networkLocation) {
            // 时间相同时取GPS位置
            location = gpsLocation;
            // The newer fix by getTime wins, e.g. GPS at 1000 and network at 2000 returns network;
            // equal times keep GPS.
            if (gpsLocation.getTime() > networkLocation.getTime()) {
                Logger.getInstance().debug("getBetterLocation-> gps is better");
            } else if (gpsLocation.getTime() < networkLocation.getTime()) {
                Logger.getInstance().debug("getBetterLocation-> network is better");
                location = networkLocation;
            }
        }
        return location;
    }

    /**
     * Subclass hooks: requestLocation calls the network and GPS ones with the derived keys and
     * later cancels those keys through removeRequests.
     */
    public abstract void requestNetworkLocation(Object key, AmapLocationListener listener);

    public abstract void requestGpsLocation(Object key, AmapLocationListener listener);

    public abstract void requestFusedLocation(Object key, AmapLocationListener listener);
}
