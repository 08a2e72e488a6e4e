package com.valbelor.framework.location;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调的接口
 * 
 */
public interface AmapLocationListener {

    /**
     * @param amapLocation 定位结果
     * @param isCorrected  true,位置纠偏位置，false原始位置
     * @param resultCode   结果状态码
     * @param locatorType 使用哪个地图的定位
     */
    void onLocated(AMapLocation amapLocation, boolean isCorrected, ResultCode resultCode, LocatorType locatorType);
}
