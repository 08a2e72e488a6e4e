package com.valbelor.framework;

/**
 * 缓存Key值
 */
public interface CacheKeys {
    // 设备唯一ID cacheKey
    String imeiCacheKey = "imei_cache";
    // 用户UID cacheKey
    String serverUidCacheKey = "server_uid_cache";

}
