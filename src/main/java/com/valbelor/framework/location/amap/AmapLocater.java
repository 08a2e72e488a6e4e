/*
 * Wraps the AMap location SDK as a BaseLocationClient. Each request method starts a continuous
 * AMapLocationClient in one location mode and stores the client and its adapter listener under the
 * caller's tag. removeRequests(tag) or stop() later use those stored entries to unregister, stop
 * and destroy the clients. The nested AmapListener turns SDK callbacks into onLocated calls for
 * successful fixes and reports statistics for both successes and failures.
 */
package com.valbelor.framework.location.amap;

import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.AmapLocationListener;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.ResultCode;
import com.valbelor.framework.location.client.BaseLocationClient;
import com.valbelor.framework.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 高德定位客户端封装
 */
public class AmapLocater extends BaseLocationClient {
	/**
	 * Passed to setInterval, so a running client delivers a new fix about every 3000 ms until it
	 * is removed.
	 */
	public static final int INTERVAL_MS = 3000;
	public static final int RETRY_COUNT = 10;
	
	/**
	 * Both maps use the requester tag as key and are filled together by startClient.
	 * ConcurrentHashMap rejects null keys, so a null tag makes the put throw after the client has
	 * been created.
	 */
	private Map<Object, AMapLocationClient> clients = new ConcurrentHashMap<Object, AMapLocationClient>();
	private Map<Object, AMapLocationListener> listeners = new ConcurrentHashMap<Object, AMapLocationListener>();
	
	public AmapLocater(Context context) {
		super(context);
	}
	
	/**
	 * Fused requests map to Hight_Accuracy, GPS requests to Device_Sensors and network requests to
	 * Battery_Saving, all through startClient.
	 */
	@Override
	public void requestFusedLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[AMAP]getLocationByBoth called in AmapLocater");
		startClient(AMapLocationMode.Hight_Accuracy, tag, listener);
	}

	@Override
	public void requestGpsLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[AMAP]getLocationByGPS called in AmapLocater");
		startClient(AMapLocationMode.Device_Sensors, tag, listener);
	}

	@Override
	public void requestNetworkLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[AMAP]getLocationByNetwork called in AmapLocater");
		startClient(AMapLocationMode.Battery_Saving, tag, listener);
	}

	/**
	 * The client and listener are registered in the maps before startLocation, so removal can find
	 * them as soon as updates may arrive. A second request under the same tag replaces both map
	 * entries, so later removal reaches only the newest client.
	 */
	private void startClient(AMapLocationMode locationMode, Object requester, AmapLocationListener listener) {
		AMapLocationClient client = new AMapLocationClient(context);
		AmapListener l = new AmapListener(listener);
		client.setLocationListener(l);
		clients.put(requester, client);
		listeners.put(requester, l);
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(locationMode); //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
		option.setNeedAddress(true); //可选，设置是否返回逆地理地址信息
		// Continuous mode means callbacks keep coming until removeRequests or stop destroys the
		// client.
		option.setOnceLocation(false); //可选，设置是否单次定位
		option.setWifiActiveScan(true); //可选，设置是否开启wifi扫描
		option.setMockEnable(false); //可选，设置是否允许模拟位置，这里不允许模拟位置
		option.setInterval(INTERVAL_MS); //可选，设置定位间隔
		client.setLocationOption(option);
		client.startLocation(); //启动定位
	}
	
	@Override
	public void removeRequests(Object requester) {
		// Returns early because ConcurrentHashMap lookups throw on a null key.
		if (requester == null) {
			return; 
		}
		AMapLocationClient client = clients.remove(requester);  
		if (client != null) { 
			try { 
				// The client is already out of the map here; if no listener is stored for the tag,
				// it is neither stopped nor destroyed, and only a warning is logged.
				if (listeners.get(requester) != null) { 
					client.unRegisterLocationListener(listeners.get(requester));
					listeners.remove(requester);
					client.stopLocation();
					client.onDestroy();
				} else {
					Logger.getInstance().warn("[AMAP]warning: AmapLocater cancelAllListener not cancel " + requester);
				}
			} catch (Throwable t) {
				Logger.getInstance().error(t);
			}
		}
	}

	@Override
	public void stop() {
		// Each client is handled in its own try block, so an SDK failure on one is logged and the
		// loop still stops the rest; both maps are cleared afterwards.
		for (Map.Entry<Object, AMapLocationClient> entry : clients.entrySet()) { 
			if (entry != null) { 
				try { 
					if (entry.getValue() != null) { 
						AMapLocationClient client = entry.getValue(); 
						try { 
							if (listeners.get(entry.getKey()) != null) { 
								client.unRegisterLocationListener(listeners.get(entry.getKey()));
							}
							client.stopLocation();
							client.onDestroy();
						} catch (Throwable t) {
							Logger.getInstance().error(t);
						}
					} else {
						Logger.getInstance().warn("[AMAP]warning: AmapLocater cancelAllListener not cancel All");
					}
				} catch (Throwable t) {
					Logger.getInstance().error(t);
				}
			}
		}
		clients.clear();
		listeners.clear();
	}

	@Override
	public LocatorType getLocatorType() {
		return LocatorType.AMAP;
	}
	
	static class AmapListener implements AMapLocationListener {
		private AmapLocationListener listener;
		
		public AmapListener(AmapLocationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(AMapLocation loc) {
			// Only LOCATION_SUCCESS counts as a fix; every other error code, or a null location,
			// takes the failure branch.
			if (loc != null && loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				Logger.getInstance().info("[AMAP]onReceiveLocation Amap locate success " 
									+ loc.getLatitude() + ", " + loc.getLongitude() + ", " + loc.getAccuracy());
				if (listener != null) {
					ResultCode resultCode = ResultCode.RESULT_CODE_OK;
					// isFromMockProvider exists only from API 18, so on older devices a success
					// always carries RESULT_CODE_OK.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && loc.isFromMockProvider()) {
						resultCode = ResultCode.RESULT_CODE_MONI_LOCATIONSET;
					}
					listener.onLocated(loc, true, resultCode, LocatorType.AMAP);
				}
				// The fix is reported to stats, with its location type, even when no listener was
				// supplied.
				LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.AMAP.value(), loc.getLocationType());
			} else {
				Logger.getInstance().info("[AMAP]onReceiveLocation amap locate failed");
				// Each failure produces two stats: first -1, then -10 for a null result, or the
				// SDK error code under the AMAP value plus 1000.
				LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.AMAP.value(), -1);
				if (loc == null) {
					LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.AMAP.value(), -10);
				} else {
					LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.AMAP.value() + 1000, loc.getErrorCode());
				}
			}
		}
		
	}
}
