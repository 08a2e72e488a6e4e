package com.valbelor.framework.location;

/**
 * 地图基类定位模式
 * Nework 网络定位   GPS GPS定位   BOTH 网络和GPS
 */

public enum LocationType {
	/**
	 * NETWORK and GPS request one source, BOTH requests both.
	 */
	NETWORK, GPS, BOTH
}
