package com.valbelor.framework.location.client;

import com.valbelor.framework.location.LocationCache;
import com.valbelor.framework.location.ResultCode;

public class DefaultLocationCache implements LocationCache {
	
	/**
	 * Holds one entry only; each put replaces the previous entry.
	 */
	public CacheEntry cachedEntry;
	public long cachedTime;
	
	@Override
	public CacheEntry getCached(int resultcode) {

        // Only OK lookups are served from the cache.
        if (cachedEntry == null || ResultCode.RESULT_CODE_OK.value() != resultcode) {
            return null;
        }

		// Entries expire after 60 seconds; abs() also discards entries when the clock has moved
		// back more than that.
		if (Math.abs(System.currentTimeMillis() - cachedTime) > (60 * 1000)) {

            return null;
		}
		return cachedEntry;
	}
	
	@Override
	public void putCached(CacheEntry entry) {
		cachedEntry = entry;
		cachedTime = System.currentTimeMillis();
	}
}
