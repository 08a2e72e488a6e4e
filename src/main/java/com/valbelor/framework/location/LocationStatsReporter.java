package com.valbelor.framework.location;

/**
 * Sink for statistics about location requests and results.
 */
public interface LocationStatsReporter {

    /**
     * @param locationSource  locatorType
     * @param nonNetworkMode  定位模式是否不是仅网络定位
     */
    void reportStats(int locationSource, boolean nonNetworkMode);

    /**
     * @param cacheLocationStat    1 纠偏位置，0 原始位置
     * @param resultCode           结果状态码
     * @param isLocationValid      位置坐标是否有效
     * @param isGpsMockOpen        是否打开了GPS mock
     */
    void reportStats(int cacheLocationStat, int resultCode, boolean isLocationValid, boolean isGpsMockOpen);

    /*
     * @param locationSource  LocatorType
     * @param resultCode    错误码
     */
    void reportStats(int locationSource, int resultCode);
}
