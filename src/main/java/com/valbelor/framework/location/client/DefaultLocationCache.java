package com.valbelor.framework.location.client;

import com.valbelor.framework.location.LocationCache;

public class DefaultLocationCache implements LocationCache {
	
	/**
	 * Holds one entry only; each put replaces the previous entry.
	 */
	public CacheEntry cachedEntry;
	public long cachedTime;
	
	/**
	 * Returns the entry while it is at most maxAgeMs old; abs() also discards entries when the
	 * clock has moved back further than that.
	 */
	@Override
	public CacheEntry getCached(int maxAgeMs) {
		if (cachedEntry == null) {
			return null;
		}
		if (Math.abs(System.currentTimeMillis() - cachedTime) > maxAgeMs) {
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
