/*
 * Holds two mutable choices for location clients: the preferred locator provider, which defaults
 * to ALL, and the accuracy mode, which defaults to BOTH so that network and GPS are both
 * requested.
 */
package com.valbelor.framework.location;

public class LocationStrategy {

	/**
	 * provider:首选定位服务提供商，默认ALL
	 * accuracy:定位模式，默认GPS+NETWORK全开
	 */
	protected LocatorType provider = LocatorType.ALL;
	protected LocationType accuracy = LocationType.BOTH;

	public LocatorType getProvider() {
		return provider;
	}

	public void setProvider(LocatorType provider) {
		this.provider = provider;
	}

	public LocationType getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(LocationType accuracy) {
		this.accuracy = accuracy;
	}

}
