/*
 * Static location service. requestLocation answers with a mock fix or a cached fix if one is
 * available; otherwise it queues the listener, and only the first queued caller starts an SDK
 * request through doLocate. dispatchResult then caches an OK result and hands it to every queued
 * listener. Each outcome adjusts the chosen LocatorType's shared weight (+1 for a fast success, -1
 * for a slow one, -2 for a failure) and rewrites the preferred provider. getLocation wraps all
 * this in a blocking call, and setConfig must run first because nearly every path reads config.
 */
package com.valbelor.framework.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.valbelor.framework.location.error.LocationException;
import com.valbelor.framework.location.error.MockLocationException;
import com.valbelor.framework.location.amap.AmapLocater;
import com.valbelor.framework.location.baidu.BaiduLocater;
import com.valbelor.framework.location.google.GoogleLocationClient;
import com.valbelor.framework.thread.ThreadPool;
import com.valbelor.framework.utils.DeviceInfo;
import com.valbelor.framework.utils.NetworkUtils;
import com.valbelor.framework.utils.id.UuidGenerator;
import com.valbelor.framework.utils.log.Logger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 定位客户端，按权重在各定位SDK之间调度，并缓存与分发定位结果
 * 
 */
public class LocationClient2 {

    /**
     * Holds one provider per LocatorType, created lazily by getProvider and reused; stopAll and
     * removeRequests reach only the providers created here.
     */
    static Map<LocatorType, LocationProvider> providers = new ConcurrentHashMap<LocatorType, LocationProvider>();
    /**
     * Listeners waiting for the single in-flight request. A non-empty queue means a request is
     * running; dispatchResult or stopAll empties it.
     */
    static LinkedBlockingDeque<AmapLocationListener> pendingListeners = new LinkedBlockingDeque<AmapLocationListener>();

    /**
     * Shared settings read by nearly every method. setPreferredType and setLocationMode mutate its
     * strategy, so a change affects every later request that relies on the default strategy.
     */
    static LocationConfig config;
    /**
     * A successful fix that arrives more than 2000 ms after the request counts as slow: onTimeout
     * lowers the weight by 1 instead of onSuccess raising it.
     */
    private static final Long SLOW_THRESHOLD_MS = 2 * 1000L;

    /**
     * While enabled with a non-null mockLocation, requestLocation, locateAll, dispatchResult and
     * getLocation all answer with mockLocation instead of asking an SDK.
     */
    private static boolean mockEnabled = false;
    private static Location mockLocation = null;

    public static void setConfig(LocationConfig config) {
        LocationClient2.config = config;
    }

    public static LocationConfig getConfig() {
        return config;
    }

    /**
     * Any type other than GOOGLE, BAIDU or AMAP yields null, and a ConcurrentHashMap rejects null
     * values, so callers pass only concrete types and never ALL.
     */
    static LocationProvider createProvider(LocatorType lct) {
        return LocatorType.GOOGLE == lct ? new GoogleLocationClient(config.context)
                : (LocatorType.BAIDU == lct ? new BaiduLocater(config.context)
                        : (LocatorType.AMAP == lct ? new AmapLocater(config.context) : null));
    }

    private static LocationProvider getProvider(LocatorType lct) {
        LocationProvider provider = providers.get(lct);

        // The provider is created on first use and stored, so later requests, stopAll and
        // removeRequests all see the same instance.
        if (provider == null) {
            provider = createProvider(lct);

            providers.put(lct, provider);
        }

        return provider;
    }

    /**
     * Reads only the Google provider's last known fix. On API 18 and above a fix flagged as coming
     * from a mock provider is dropped, and any exception is logged; both cases return null.
     */
    public static synchronized Location getLastLocation() {
        Location location = null;
        try {
            LocationProvider client = getProvider(LocatorType.GOOGLE);
            Location lastLocation = client.getLastLocation();

            if (lastLocation != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (!lastLocation.isFromMockProvider()) {
                        location = lastLocation;
                    }
                } else {
                    location = lastLocation;
                }
            }

        } catch (Exception e) {
            Logger.getInstance().error(e);
        }

        return location;
    }

    /**
     * 根据tag值移除定位请求
     */
    public static synchronized void removeRequests(Object tag) {
        // Cancels requests carrying this tag in every provider created so far, with the tag being
        // the one passed to requestLocation or getLocation.
        for (Map.Entry<LocatorType, LocationProvider> p : providers.entrySet()) {
            if (p != null) {
                p.getValue().removeRequests(tag);
            }
        }
    }

    /**
     * 先前的监听事件以错误回执 <关闭正在定位的所有sdk>
     */
    public static synchronized void stopAll() {
        // stop all location provider
        for (Map.Entry<LocatorType, LocationProvider> p : providers.entrySet()) {
            if (p != null) {
                p.getValue().stop();
            }
        }
        // notify pending listeners with cancel
        if (pendingListeners != null) {
            // Each waiting listener receives CANCEL with a null location, labelled with the
            // current preferred provider. Clearing the queue afterwards lets the next
            // requestLocation start a fresh request.
            for (AmapLocationListener pendingListener : pendingListeners) {
                pendingListener.onLocated(null, false, ResultCode.RESULT_CODE_CANCEL,
                        config.getStrategy().getProvider());
            }
            pendingListeners.clear();
        }
    }

    /**
     * 以定位事件回执
     */
    public static synchronized void requestLocation(AmapLocationListener listener) {
        // The overloads fill in a fresh UUID tag, a 100 ms cache age and the configured strategy
        // wherever they are not given, and all of them end in the four-argument form.
        requestLocation(UuidGenerator.generate(), listener);
    }

    public static synchronized void requestLocation(LocationStrategy strategy, AmapLocationListener listener) {
        requestLocation(UuidGenerator.generate(), strategy, listener);
    }

    public static synchronized void requestLocation(int maxAgeMs, AmapLocationListener listener) {
        requestLocation(UuidGenerator.generate(), maxAgeMs, listener);
    }

    public static synchronized void requestLocation(Object tag, AmapLocationListener listener) {
        requestLocation(tag, 100, config.getStrategy(), listener);
    }

    public static synchronized void requestLocation(Object tag, LocationStrategy strategy, AmapLocationListener listener) {
        requestLocation(tag, 100, strategy, listener);
    }

    /**
     * maxAgeMs is the cache age limit, not a polling interval.
     */
    public static synchronized void requestLocation(Object tag, int maxAgeMs, AmapLocationListener listener) {
        requestLocation(tag, maxAgeMs, config.getStrategy(), listener);
    }

    public static synchronized void requestLocation(Object tag, int maxAgeMs, LocationStrategy strategy,
            AmapLocationListener listener) {

        // The mock check runs before the cache check, so a mock position wins even over a fresh
        // cached fix.
        if (mockEnabled && mockLocation != null) {// 开启mock后，直接返回模拟位置
            if (strategy == null) {
                strategy = config.getStrategy();
            }
            listener.onLocated(new AMapLocation(mockLocation), true, ResultCode.RESULT_CODE_OK,
                    strategy.getProvider());
            return;
        }

        // getCached decides freshness from maxAgeMs. A usable entry is replayed immediately
        // without touching the queue, the chain recorder or any SDK.
        LocationCache.CacheEntry cache = config.getLocationCache().getCached(maxAgeMs);
        if (cache != null && cache.location != null && GeoUtils.isValidLocation(cache.location)) {
            listener.onLocated(new AMapLocation(cache.location), cache.corrected, cache.resultCode, cache.locatorType);
            return;
        }

        // start chain record
        config.chainRecorder.start();

        // Only the caller that finds the queue empty starts an SDK request; later callers just
        // enqueue. The first caller is queued too, so it is answered by the same dispatchResult
        // drain as everyone else rather than directly.
        if (pendingListeners.size() <= 0) {

            pendingListeners.offer(listener);

            // The start time lets the callback measure how long the SDK took and compare it with
            // SLOW_THRESHOLD_MS.
            final AtomicLong startTime = new AtomicLong(System.currentTimeMillis());

            AmapLocationListener l = new AmapLocationListener() {

                @Override
                public void onLocated(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode,
                        LocatorType locatorType) {

                    // stats
                    long duration = System.currentTimeMillis() - startTime.get();
                    Logger.getInstance().debug(
                            "[Locationclient]getLocationInQueue callback  by " + locatorType + " : resultCode="
                                    + resultCode + ", duration " + duration);

                    // 无效位置按失败处理
                    if (!GeoUtils.isValidLocation(amapLocation)) {
                        // An invalid location is downgraded to FAILED, so dispatchResult neither
                        // caches it nor passes it on as OK.
                        resultCode = ResultCode.RESULT_CODE_FAILED;
                    }
                    dispatchResult(amapLocation, isCorrected, resultCode, locatorType);

                    // Weights are updated after dispatching. For example, if AMAP answers OK after
                    // 2500 ms, its weight goes from 10 to 9; if it answers after 800 ms, its
                    // weight goes from 10 to 11 and AMAP becomes the preferred provider.
                    if (resultCode == ResultCode.RESULT_CODE_OK && amapLocation != null) {

                        if (System.currentTimeMillis() - startTime.get() > SLOW_THRESHOLD_MS) {
                            onTimeout(locatorType);
                        } else {
                            onSuccess(locatorType);
                        }
                    } else {
                        onFailure(locatorType);
                    }
                }
            };

            try {

                // A null strategy falls back to the shared configured strategy.
                if (strategy == null) {
                    strategy = config.getStrategy();
                }

                doLocate(tag, strategy, l);
            } catch (Exception e) {
                
                ResultCode errorCode;
                
                // doLocate throws MockLocationException when mock locations are enabled on the
                // device and LocationException when the network is down. Only other errors count
                // against the provider's weight, and every queued listener, including this one,
                // then receives a null location with the chosen code.
                if (e instanceof LocationException) {
                    errorCode = ResultCode.RESULT_CODE_NET_DISCONNECTED;
                } else if (e instanceof MockLocationException) {
                    errorCode = ResultCode.RESULT_CODE_MONI_LOCATIONSET;
                } else {
                    onFailure(strategy.provider);
                    errorCode = ResultCode.RESULT_CODE_FAILED;
                }
                
                // The code is not OK, so nothing is cached; the call only drains the queue.
                dispatchResult(null, false, errorCode, strategy.provider);
            }
        } else{
            pendingListeners.offer(listener);
        }
    }

    /**
     * Adds 1 to the weight and makes this type the preferred provider for later requests that use
     * the default strategy.
     */
    private static void onSuccess(LocatorType locatorType) {
        if (locatorType != null) {
            locatorType.weight++;
            Logger.getInstance().debug(
                    "[Locationclient]getLocation SUCCESS by " + locatorType + " ,increase weight to "
                            + locatorType.weight);

            setPreferredType(locatorType);
            Logger.getInstance().debug(
                    "[Locationclient]get Location Success, reset LocaterType to " + locatorType);
        }
    }

    /**
     * Subtracts 2 from the weight and switches the preferred provider to ALL, so the next default
     * request queries every SDK at once.
     */
    private static void onFailure(LocatorType locatorType) {
        if (locatorType != null) {
            locatorType.weight = locatorType.weight - 2;
            Logger.getInstance().debug(
                    "getLocation FAILED by " + locatorType + " ,decrease weight to " + locatorType.weight);

            setPreferredType(LocatorType.ALL);
            Logger.getInstance().debug("[Locationclient]get Location Failed, reset LocaterType to ALL");
        }
    }

    /**
     * Subtracts 1 from the weight. The preference changes only if this slow type is currently
     * preferred: for example, a slow BAIDU drops from 10 to 9 and, with AMAP at 11, AMAP becomes
     * preferred.
     */
    private static void onTimeout(LocatorType locatorType) {
        // too slow
        if (locatorType != null) {
            locatorType.weight--;
            Logger.getInstance().debug(
                    "getLocation time too long by " + locatorType + ", decrease weight to " + locatorType.weight);

            if (config.getStrategy().provider == locatorType) {
                final LocatorType lct = getMaxWeightType();
                setPreferredType(lct);
                Logger.getInstance().debug(
                        "[Locationclient]get Location time too long, reset LocaterType to maxWeightType " + lct);
            }
        }
    }

    /**
     * The mock flag can only be read on API 18 and above. Failures in reporting are logged and
     * swallowed so stats never stop a result from being delivered.
     */
    private static void notifyStats(Location location, int cacheLocationStat, int resultCode,
            boolean isLocationValid) {
        boolean isGpsMockOpen = false;
        try {
            if (location != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    isGpsMockOpen = location.isFromMockProvider();
                }
            }
            config.eventLogger.reportStats(cacheLocationStat, resultCode, isLocationValid, isGpsMockOpen);
        } catch (Exception e) {
            Logger.getInstance().error(e);
        }
    }

    /**
     * 定位主方法
     */
    private static synchronized void doLocate(Object tag, LocationStrategy strategy, final AmapLocationListener listener)
            throws Exception {
        // Both preconditions are checked before any SDK is touched, device mock setting first and
        // then connectivity. Each throws, and requestLocation turns the exception into a result
        // code.
        if (DeviceInfo.isMockLocationEnabled()) {
            throw new MockLocationException(config.mockMessage);
        }
        if (!NetworkUtils.isNetworkConnected()) {
            throw new LocationException(config.networkErrorMessage);
        }

        if (strategy == null) {
            strategy = config.getStrategy();
        }
        final LocatorType lct = strategy.provider;
        final LocationType accuracy = strategy.getAccuracy();

        // Reports the chosen provider code and whether the accuracy mode is anything other than
        // network-only.
        config.eventLogger.reportStats(lct.value(), accuracy != LocationType.NETWORK);

        //
        // do location
        //
        Logger.getInstance().debug("[LocationClient]current locater_type: " + lct);

        // wrap listener
        AmapLocationListener l = new AmapLocationListener() {

            @Override
            public void onLocated(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode,
                    LocatorType locatorType) {
                // Stats are reported for every callback. An invalid fix is forwarded as a null
                // location together with the SDK's own result code.
                boolean isLocationValid = GeoUtils.isValidLocation(amapLocation);
                notifyStats(amapLocation, isCorrected ? 1 : 0, resultCode.value(), isLocationValid);

                if (isLocationValid) {
                    listener.onLocated(amapLocation, isCorrected, resultCode, locatorType);
                } else {
                    listener.onLocated(null, isCorrected, resultCode, locatorType);
                }
            }
        };

        // do request
        if (LocatorType.ALL == lct) {
            // ALL receives the unwrapped listener, so those callbacks skip the stats above;
            // locateAll reports its own stats.
            locateAll(tag, strategy, listener);
        } else {
            LocationProvider provider = getProvider(lct);

            // A single SDK answers through the wrapper l, which is what ties the result back to
            // requestLocation's weight handling.
            provider.requestLocation(tag, strategy, l);
        }

    }

    /**
     * ALL类型的策略定位, 同时定位, 最快的定位上返回
     */
    private static void locateAll(Object tag, LocationStrategy strategy, final AmapLocationListener listener)
            throws Exception {

        Logger.getInstance().debug("[LocationClient]AllType locating....");

        // The mock position is reported as an AMAP fix and no SDK is started.
        if (mockEnabled && mockLocation != null) {// 开启mock后，直接返回模拟位置
            listener.onLocated(new AMapLocation(mockLocation), true, ResultCode.RESULT_CODE_OK, LocatorType.AMAP);
            return;
        }

        // located records that some SDK has delivered. The watchdog reports failure only if
        // located is still false once it holds lock.
        final AtomicBoolean located = new AtomicBoolean(false);
        final Object lock = new Object();

        // 同时进行的定位,按照权重进行排列
        Iterator<LocatorType> iterator = getLocatorTypes().iterator();

        // Every concrete SDK is asked at the same time, heaviest weight first, and all the
        // callbacks share located and lock.
        while (iterator.hasNext()) {
            LocatorType lct = iterator.next();
            LocationProvider provider = getProvider(lct);
            if (strategy == null) {
                strategy = config.getStrategy();
            }
            provider.requestLocation(tag, strategy, new AmapLocationListener() {

                @Override
                public void onLocated(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode,
                        LocatorType locatorType) {
                    boolean isLocationValid = GeoUtils.isValidLocation(amapLocation);
                    // Failed or invalid callbacks are ignored here; only the watchdog reports
                    // failure in this mode.
                    if (isLocationValid) {
                        synchronized (lock) {
                            Logger.getInstance().debug("[LocationClient]callback in " + locatorType);
                            // The result is sent as OK for any valid fix, whatever code the SDK
                            // gave; the stats below still use the SDK's own code.
                            listener.onLocated(amapLocation, isCorrected, ResultCode.RESULT_CODE_OK, locatorType);

                            notifyStats(amapLocation, isCorrected ? 1 : 0, resultCode.value(), isLocationValid);
                            // listener has already run dispatchResult synchronously and emptied
                            // the queue, so the following stopAll mainly stops the other SDKs
                            // rather than cancelling anyone.
                            located.set(true);

                            // 首个最快定位回传成功，则停止其他定位线程
                            stopAll();

                            // Wakes the watchdog early; because located is true, it reports
                            // nothing.
                            lock.notify();
                        }
                    }
                }
            });
        }

        // The type is captured into a final local because strategy is reassignable and the
        // Runnable needs a final value.
        final LocatorType type = strategy.provider;
        // The watchdog runs on a pool thread, so locateAll returns immediately.
        ThreadPool.execute(ThreadPool.TYPE_WAIT, new Runnable() {

            public void run() {
                synchronized (lock) {
                    try {
                        // The wait is bounded by the configured timeout (15000 ms by default).
                        long timeout = config.timeout;
                        // The wait is skipped when a fix arrived before this thread got the lock,
                        // because that fix's notify has already happened and would otherwise be
                        // lost.
                        if (!located.get()) {
                            lock.wait(timeout);
                        }

                        // Reached after the timeout with no valid fix. Through requestLocation's
                        // listener, this also applies onFailure to type.
                        if (!located.get()) {
                            // fail
                            listener.onLocated(null, false, ResultCode.RESULT_CODE_FAILED, type);
                            notifyStats(null, 0, ResultCode.RESULT_CODE_FAILED.value(), false);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(e);
                        // fail
                        listener.onLocated(null, false, ResultCode.RESULT_CODE_FAILED, type);
                        notifyStats(null, 0, ResultCode.RESULT_CODE_FAILED.value(), false);
                    } finally {
                        // Runs unless a fix already stopped the SDKs, so that no SDK keeps locating
                        // after the wait ends.
                        if (!located.get()) {
                            stopAll();
                        }
                    }
                }
            }
        });

    }

    /**
     * The getLocation overloads default to a fresh UUID tag, the configured strategy and no WGS-84
     * conversion.
     */
    public static GeoLocation getLocation() {
        return getLocation(UuidGenerator.generate(), config.getStrategy(), false);
    }

    public static GeoLocation getLocation(boolean toWgs84) {
        return getLocation(UuidGenerator.generate(), config.getStrategy(), toWgs84);
    }

    public static GeoLocation getLocation(LocationStrategy strategy) {
        return getLocation(UuidGenerator.generate(), strategy, false);
    }

    public static GeoLocation getLocation(Object tag) {
        return getLocation(tag, config.getStrategy(), false);
    }

    public static GeoLocation getLocation(Object tag, boolean toWgs84) {
        return getLocation(tag, config.getStrategy(), toWgs84);
    }

    public static GeoLocation getLocation(Object tag, LocationStrategy strategy) {
        return getLocation(tag, strategy, false);
    }

    public static GeoLocation getLocation(Object tag, LocationStrategy strategy, final boolean toWgs84) {
        // This is a blocking lookup: it posts requestLocation to the main looper and waits on lock
        // for up to 61 s. If called on the main thread, the posted request cannot start until that
        // wait ends.
        final Context context = config.getContext();
        // A null tag is replaced so that removeRequests and requestCallbacks still have a key.
        if (tag == null) {
            tag = UuidGenerator.generate();
        }

        final Object lock = new Object();
        GeoLocation geo = new GeoLocation();

        // The mock fills geo directly as a corrected AMAP fix with locType 1, and nothing is
        // posted.
        if (mockEnabled && mockLocation != null) {// 开启模拟后；直接返回模拟的location
            geo.setAccuracy(mockLocation.getAccuracy());
            geo.setLatitude(mockLocation.getLatitude());
            geo.setLongitude(mockLocation.getLongitude());
            geo.setLocType(1);
            geo.setCorrected(true);
            geo.setLocationSource(LocatorType.AMAP.value());

        } else {
            final GeoLocation geoHolder = geo;
            final AtomicBoolean answered = new AtomicBoolean(false);
            final AmapLocationListener callback = new AmapLocationListener() {

                public void onLocated(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode,
                        LocatorType locatorType) {
                    synchronized (lock) {
                        if (GeoUtils.isValidLocation(amapLocation)) {

                            // Only an uncorrected fix is converted, and only when toWgs84 is set,
                            // so the converter always receives locType 0 here. A corrected fix is
                            // returned unchanged even when toWgs84 is set.
                            if (!isCorrected && toWgs84) {
                                Location wgs84Loc = new Location(LocationManager.GPS_PROVIDER);

                                try {

                                    // The converter writes into wgs84Loc and returns the locType.
                                    // The SDK coordinates are then kept in original.
                                    int locType = config.gpsConverter.correctLocation(wgs84Loc, amapLocation.getLatitude(),
                                            amapLocation.getLongitude(), amapLocation.getAccuracy(),
                                            isCorrected ? 1 : 0);

                                    geoHolder.setAccuracy(wgs84Loc.getAccuracy());
                                    geoHolder.setLatitude(wgs84Loc.getLatitude());
                                    geoHolder.setLongitude(wgs84Loc.getLongitude());
                                    geoHolder.setLocType(locType);
                                    geoHolder.setCorrected(true);
                                    geoHolder.setOriginal(new GeoLocation(amapLocation.getLatitude(), amapLocation
                                            .getLongitude(), amapLocation.getAccuracy()));

                                    geoHolder.setLocationSource(locatorType.value());

                                } catch (Exception e) {

                                    // When the conversion throws, geoHolder keeps its -1
                                    // coordinates, so the caller receives null.
                                    Logger.getInstance().error(e);

                                    reportError(context, ResultCode.RESULT_CODE_CONVERT);
                                }
                            } else {
                                geoHolder.setAccuracy(amapLocation.getAccuracy());
                                geoHolder.setLatitude(amapLocation.getLatitude());
                                geoHolder.setLongitude(amapLocation.getLongitude());
                                // locType is 1 for a corrected fix and 0 for a raw one.
                                geoHolder.setLocType(isCorrected ? 1 : 0);
                                geoHolder.setCorrected(isCorrected);
                                geoHolder.setLocationSource(locatorType.value());
                            }
                        } else {
                            // The failure is reported through the error processor; geo stays at -1
                            // and the caller receives null.
                            reportError(context, resultCode);
                        }
                        // answered is set on failure as well, so the waiting thread wakes at once
                        // instead of waiting out the full 61 s.
                        answered.set(true);
                        lock.notify();
                    }
                }
            };

            try {
                // The callback is registered under this tag only while this call is running; the
                // finally block removes it.
                requestCallbacks.put(tag, callback);

                // request location in main thread
                final LocationStrategy strategy_ = strategy;
                final Object tag_ = tag;
                // The request runs on the main looper while this thread blocks in the wait below.
                new Handler(context.getMainLooper()).post(new Runnable() {

                    public void run() {
                        // Requested under this lookup's own tag, so removeRequests(tag) cancels it;
                        // the cache age falls back to 100 ms.
                        LocationClient2.requestLocation(tag_, strategy_, callback);
                    }
                });

                synchronized (lock) {
                    // The wait is skipped if the callback already ran, because its notify would
                    // otherwise be missed.
                    if (!answered.get()) {
                        lock.wait(61 * 1000);
                    }
                }

                // The -1 defaults mean nothing was filled in. A timeout, an invalid fix and a
                // conversion error all end up returning null.
                if (geo.getLatitude() == -1 || geo.getLongitude() == -1) {
                    geo = null;
                }
            } catch (Exception e) {
                Logger.getInstance().error(e);

                reportError(context, ResultCode.RESULT_CODE_FAILED);
                geo = null;
            } finally {
                requestCallbacks.remove(tag);
            }
        }

        return geo;
    }

    /**
     * Maps each pending getLocation tag to its callback for the duration of that call.
     */
    static Map<Object, AmapLocationListener> requestCallbacks = new ConcurrentHashMap<Object, AmapLocationListener>();

    /**
     * Forwards a result code to the configured error processor along with the Context.
     */
    private static void reportError(Context context, ResultCode resultCode) {
        config.errorProcessor.onStatusChanged(context, resultCode.value());
    }

    /**
     * This is the single exit of a queued request. It caches OK results and answers every queued
     * listener in FIFO order, and emptying the queue lets the next requestLocation start a new SDK
     * request.
     */
    private static void dispatchResult(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode,
            LocatorType locatorType) {

        // cached it only if result is OK
        if (ResultCode.RESULT_CODE_OK == resultCode) {

            // stats
            config.chainRecorder.stop();

            // Stores the same location object with its flags, so a later getCached call within
            // maxAgeMs replays exactly this callback.
            LocationCache.CacheEntry c = new LocationCache.CacheEntry();
            c.location = amapLocation;
            c.corrected = isCorrected;
            c.resultCode = resultCode;
            c.locatorType = locatorType;
            config.locationCache.putCached(c);
        }

        // poll can return null if another thread emptied the queue first; continue then re-checks
        // the size.
        while (pendingListeners.size() > 0) {
            AmapLocationListener l = pendingListeners.poll();
            if (l == null) {
                continue;
            }

            if (mockEnabled && mockLocation != null) {// 开启mock后，直接返回模拟位置
                l.onLocated(new AMapLocation(mockLocation), true, ResultCode.RESULT_CODE_OK, LocatorType.AMAP);
                // Each queued listener receives the mock position.
                continue;
            }

            // A mock fix is sent as MONI_LOCATIONSET with 0,0 coordinates to each queued listener.
            if (amapLocation != null && resultCode == ResultCode.RESULT_CODE_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // If isFromMockProvider fails, the error is logged and the fix is treated as not
                // mocked.
                boolean isMock = false;
                try {
                    isMock = amapLocation.isFromMockProvider();

                } catch (Throwable er) {
                    Logger.getInstance().error(er);
                }
                // 模拟位置设为0
                if (isMock) {
                    amapLocation.setLatitude(0);
                    amapLocation.setLongitude(0);

                    l.onLocated(amapLocation, false, ResultCode.RESULT_CODE_MONI_LOCATIONSET, locatorType);
                    continue;
                }
            }
            // A non-mock fix, or any non-OK result, is passed on unchanged.
            l.onLocated(amapLocation, isCorrected, resultCode, locatorType);
        }
    }

    /**
     * Writes into the shared config.strategy, changing the provider for every later call that does
     * not pass its own strategy.
     */
    public static void setPreferredType(LocatorType locaterType) {
        config.strategy.provider = locaterType;
    }

    public static void setLocationMode(LocationType locationMode) {
        config.strategy.accuracy = locationMode;
    }

    /**
     * Setting enable false, or passing a null location, turns the mock short-circuits off.
     */
    public static void setMockLocation(boolean enable, Location location) {
        mockEnabled = enable;
        mockLocation = location;
    }

    // 按权重排序，返回权重最高的非ALL类型
    private static LocatorType getMaxWeightType() {
        // values() returns a fresh array, so sorting it by descending weight does not reorder the
        // enum itself.
        LocatorType[] types = LocatorType.values();
        Arrays.sort(types, weightComparator);

        LocatorType bestLct = null;
        for (LocatorType lct : types) {
            if (lct != LocatorType.ALL) {
                bestLct = lct;
                break;
            }
        }

        return bestLct;
    }

    /**
     * Builds the concrete types ordered heaviest first, leaving out ALL.
     */
    private static Set<LocatorType> getLocatorTypes() {
        final TreeSet<LocatorType> orderTreeSet = new TreeSet<LocatorType>(weightComparator);
        for (LocatorType lct : LocatorType.values()) {
            if (lct != LocatorType.ALL) {
                orderTreeSet.add(lct);
            }
        }
        return orderTreeSet;

    }

    /**
     * Orders by descending weight. Distinct types with equal weight never compare as 0, so a
     * TreeSet keeps both of them.
     */
    private static Comparator<LocatorType> weightComparator = new Comparator<LocatorType>() {

        public int compare(LocatorType object1, LocatorType object2) {
            return compareTypes(object1, object2);
        }

        protected int compareTypes(LocatorType o1, LocatorType o2) {
            // A null element throws NullPointerException.
            if (o1 == null || o2 == null) {
                throw new NullPointerException();
            }
            return o1.equals(o2) ? 0 : (o1.weight > o2.weight ? -1 : 1);
        }
    };

}
