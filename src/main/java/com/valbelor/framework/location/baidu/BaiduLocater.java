/*
 * Wraps the Baidu location SDK as a BaseLocationClient. Each request method configures a
 * LocationClient for gcj02 coordinates and a 5000 ms scan span, stores it in a ClientHolder under
 * the tag, registers a BaiduListener and starts it. Cancelling sets the holder's cancelled flag as
 * well as unregistering and stopping, so a callback that still arrives after removal stops the
 * client itself. BaiduListener converts results whose loc type is 61, 161 or 66 into an
 * AMapLocation, so callers receive the same type as from the AMap wrapper. It also reports every
 * non-null result to stats.
 */
package com.valbelor.framework.location.baidu;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.AmapLocationListener;
import com.valbelor.framework.location.LocationType;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.ResultCode;
import com.valbelor.framework.location.client.BaseLocationClient;
import com.valbelor.framework.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 百度定位SDK封装
 */
public class BaiduLocater extends BaseLocationClient {

	/**
	 * Both maps are keyed by the requester tag and filled together by the request methods; a null
	 * tag makes the put throw.
	 */
	private Map<Object, ClientHolder> holders = new ConcurrentHashMap<Object, ClientHolder>();
	private Map<Object, BDLocationListener> listeners = new ConcurrentHashMap<Object, BDLocationListener>();
	
	/**
	 * Only COORD_TYPE_GCJ02 is passed to the SDK by the request methods, which keeps coordinates
	 * in the same system for every request mode.
	 */
	public final static String COORD_TYPE_GCJ02 = "gcj02";
	public final static String COORD_TYPE_BD09LL = "bd09ll";
	public final static String COORD_TYPE_BD09 = "bd09";
	public final static int SCAN_SPAN_MS = 5000;
	/**
	 * BaiduListener compares getLocType() against these three codes; any other code is not
	 * delivered to the callback.
	 */
	public final static int GPS_LOC_TYPE = 61;
	public final static int NETWORK_LOC_TYPE = 161;
	public final static int OFFLINE_LOC_TYPE = 66;
	
	public BaiduLocater(Context context) {
		super(context);
	}


	/**
	 * Differs from the other two request methods only in its mode and GPS flag: here GPS is on
	 * with Hight_Accuracy, GPS requests use Device_Sensors with GPS on, and network requests use
	 * Battery_Saving with GPS off.
	 */
	@Override
	public void requestFusedLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[BaiduClient]getLocationByBoth called in " + this.getClass().getSimpleName());
		LocationClientOption option = new LocationClientOption();
		// 可选，设置定位模式
		// LocationMode.Hight_Accuracy：高精度；
		// LocationMode. Battery_Saving：低功耗；
		// LocationMode. Device_Sensors：仅使用设备；
		option.setOpenGps(true); //可选，设置是否使用gps
		option.setCoorType(COORD_TYPE_GCJ02); //可选，设置返回经纬度坐标类型
		option.setScanSpan(SCAN_SPAN_MS); //可选，设置发起定位请求的间隔，单位ms
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 设置,后台定位连续定位，是否需要停止，即kill进程或者退出主界面（即监听者离开就要是否），是否继续定位 
		option.setIgnoreKillProcess(true);
		LocationClient client = new LocationClient(context);
		client.setLocOption(option);
		ClientHolder holder = new ClientHolder();
		holder.client = client;
		// The holder is stored before the listener is built, because the listener keeps this same
		// holder to see a later cancellation.
		holders.put(tag, holder);
		BaiduListener l = new BaiduListener(holder, LocationType.BOTH, listener);
		client.registerLocationListener(l);
		listeners.put(tag, l);
		client.start();
	}

	@Override
	public void requestGpsLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[BaiduClient]getLocationByGPS called in " + this.getClass().getSimpleName());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType(COORD_TYPE_GCJ02);
		option.setScanSpan(SCAN_SPAN_MS);
		option.setLocationMode(LocationMode.Device_Sensors);
		// 设置,后台定位连续定位，是否需要停止，即kill进程或者退出主界面（即监听者离开就要是否），是否继续定位 
		option.setIgnoreKillProcess(true);
		LocationClient client = new LocationClient(context);
		client.setLocOption(option);
		ClientHolder holder = new ClientHolder();
		holder.client = client;
		holders.put(tag, holder);
		BaiduListener l = new BaiduListener(holder, LocationType.GPS, listener);
		client.registerLocationListener(l);
		listeners.put(tag, l);
		client.start();
	}

	@Override
	public void requestNetworkLocation(Object tag, final AmapLocationListener listener) {
		Logger.getInstance().info("[BaiduClient]getLocationByNetwork called in " + this.getClass().getSimpleName());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType(COORD_TYPE_GCJ02);
		option.setScanSpan(SCAN_SPAN_MS);
		option.setLocationMode(LocationMode.Battery_Saving);
		// 设置,后台定位连续定位，是否需要停止，即kill进程或者退出主界面（即监听者离开就要是否），是否继续定位 
		option.setIgnoreKillProcess(true);
		LocationClient client = new LocationClient(context);
		client.setLocOption(option);
		ClientHolder holder = new ClientHolder();
		holder.client = client;
		holders.put(tag, holder);
		BaiduListener l = new BaiduListener(holder, LocationType.NETWORK, listener);
		client.registerLocationListener(l);
		listeners.put(tag, l);
		client.start();
	}
	
	/**
	 * 终止tag为requester的定位请求
	 * @param requester
	 */
	@Override
	public void removeRequests(Object requester) {
		// Returns early because ConcurrentHashMap lookups throw on a null key.
		if (requester == null) {
			return; 
		}
		ClientHolder holder = holders.remove(requester);
		if (holder != null) {
			try { 
				// The flag is set first, so a callback already in flight sees the cancellation and
				// stops the client even if the unregister below fails. Unlike the AMap wrapper,
				// the client is stopped even when no listener entry exists.
				holder.cancelled = true;
				if (listeners.get(requester) != null) {
					holder.client.unRegisterLocationListener(listeners.get(requester));
					listeners.remove(requester);
				}
				holder.client.stop();
			} catch (Throwable t) {
				Logger.getInstance().error(t);
			}
		}
	}
	
	/**
	 * 终止连接百度的client定位
	 */
	@Override
	public void stop() {
		// Every holder is flagged cancelled before its client is stopped; per-client failures are
		// logged so the loop continues, and both maps are cleared afterwards.
		for (Map.Entry<Object, ClientHolder> entry : holders.entrySet()) { 
			if (entry != null) { 
				entry.getValue().cancelled = true;
				LocationClient client = entry.getValue().client;
				try { 
					if (listeners.get(entry.getKey()) != null) { 
						client.unRegisterLocationListener(listeners.get(entry.getKey()));
					}
					client.stop();
				} catch (Throwable t) {
					Logger.getInstance().error(t);
				}
			}
		}
		holders.clear();
		listeners.clear();
	}
	
	/** 
	 * 从百度SDK获取最近一次已知的位置，没有时返回null
	 */
	@Override
	public Location getLastLocation() {
		// A fresh client is created on every call and is not stored in holders, so stop() never
		// touches it. The result uses NETWORK_PROVIDER with the Baidu radius as its accuracy, and
		// is null when the SDK has no last position.
		LocationClient client = new LocationClient(context);
		BDLocation loc = client.getLastKnownLocation();
		if (loc != null) { 
			double lat = loc.getLatitude();
			double lon = loc.getLongitude();
			Location location = new Location(LocationManager.NETWORK_PROVIDER);
			location.setLatitude(lat);
			location.setLongitude(lon);
			location.setAccuracy(loc.getRadius());
			return location;
		}
		return null;
	}

	@Override
	public LocatorType getLocatorType() {
		return LocatorType.BAIDU;
	}
	
	/**
	 * One instance is shared by the holders map entry and the BaiduListener; removeRequests and
	 * stop write cancelled, and onReceiveLocation reads it.
	 */
	static class ClientHolder {
		boolean cancelled = false; 
		LocationClient client = null;
	}
	
	static class BaiduListener implements BDLocationListener {
		ClientHolder holder; 
		LocationType locationMode;
		AmapLocationListener callback;
		
		public BaiduListener(ClientHolder holder, LocationType locationMode, AmapLocationListener callback) {
			this.holder = holder;
			this.callback = callback;
			this.locationMode = locationMode;
		}
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A cancelled request unregisters this listener and stops its client from within the
			// callback, then returns without delivering a fix or reporting stats.
			if (holder != null && holder.cancelled) { //被取消了
				try {
					holder.client.unRegisterLocationListener(this);
					holder.client.stop();
				} catch (Throwable t) {
					Logger.getInstance().error(t);
				} 
				return;
			}
			if (location != null) {
				Logger.getInstance().info("[BaiduClient]onReceiveLocation baidu receive a location errcode: " + location.getLocType());
			} else {
				Logger.getInstance().warn("[BaiduClient]onReceiveLocation , baiduLoc is null ");
			}
			// GPS、网络和离线定位结果视为定位成功
			if (location != null && (location.getLocType() == BaiduLocater.GPS_LOC_TYPE 
					|| location.getLocType() == BaiduLocater.NETWORK_LOC_TYPE 
					|| location.getLocType() == BaiduLocater.OFFLINE_LOC_TYPE)) {
				Logger.getInstance().info("[BaiduClient]onReceiveLocation baidu gps location succeed: "
						+ location.getLatitude() + ", " + location.getLongitude() + ", " + location.getRadius() + ", " + location.getLocType());
				// The fix is labelled GPS_PROVIDER whichever of the three success codes produced
				// it; accuracy comes from the Baidu radius before it is wrapped in an
				// AMapLocation.
				Location loc = new Location(LocationManager.GPS_PROVIDER);
				loc.setLatitude(location.getLatitude());
				loc.setLongitude(location.getLongitude());
				loc.setAccuracy(location.getRadius());
				if (callback != null) {  
					callback.onLocated(new AMapLocation(loc), true, ResultCode.RESULT_CODE_OK, LocatorType.BAIDU);
				}
			}
			// Stats are reported for both successful and failed non-null results, keyed by the raw
			// loc type; a null result produces no stats at all, unlike the AMap wrapper's -10.
			if (location != null) { 
				LocationClient2.getConfig().getEventLogger().reportStats(LocatorType.BAIDU.value(), location.getLocType());
			}
		}
	}
}
