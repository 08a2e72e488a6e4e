/*
 * Storage contract for the last location result. LocationClient2.dispatchResult stores each OK
 * result, and requestLocation asks for an entry within its maxAgeMs before starting any SDK.
 */
package com.valbelor.framework.location;

import android.location.Location;

public interface LocationCache {

    /** 获取缓存位置，返回null，说明无有效缓存 */
    CacheEntry getCached(int maxAgeMs);

    /** 缓存位置 */
    void putCached(CacheEntry cacheEntry);

    public static final int DEFAULT_TIMEOUT_MS = 60000;
    public static final int SHORT_TIMEOUT_MS = 100;

    /**
     * dispatchResult fills the fields directly, and requestLocation reads them back to replay the
     * same callback arguments.
     */
    static class CacheEntry {
        protected Location location;
        protected boolean corrected;
        protected ResultCode resultCode;
        protected LocatorType locatorType;
    }
}
