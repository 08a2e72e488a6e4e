/*
 * Settings for location requests, built through Builder. The Builder starts with defaults: a
 * 60-second interval, a 15-second timeout, and fixed texts. build() fills every unset collaborator
 * with a stand-by implementation, then copies each field into the config. The fields are
 * package-private, so classes in this package can read them directly as well as through the
 * getters. The stored context is the application context passed to setContext.
 */
package com.valbelor.framework.location;

import android.content.Context;
import android.location.Location;

import com.valbelor.framework.location.client.DefaultLocationCache;
import com.valbelor.framework.utils.log.Logger;

/**
 * 地图基类配置信息，不同类型的定位可以配置各种参数
 */

public class LocationConfig {

	/**
	 * Milliseconds. BaseLocationClient waits at most this long for a fix before reporting failure.
	 */
	long interval;
	long timeout;
	String networkErrorMessage;
	String unknownText;
	String hiddenText;
	String mockMessage;
	LocationController chainRecorder;
	LocationConverter gpsConverter;
	LocationStatsReporter eventLogger;
	LocationStatusListener errorProcessor;
	LocationStrategy strategy;
	com.valbelor.framework.location.LocationCache locationCache;
	Context context;


	public Context getContext() {
		return context;
	}
	public long getInterval() {
		return interval;
	}

	public long getTimeout() {
		return timeout;
	}

	public String getNetworkErrorMessage() {
		return networkErrorMessage;
	}

	public String getUnknownText() {
		return unknownText;
	}

	public String getHiddenText() {
		return hiddenText;
	}

	public String getMockMessage() {
		return mockMessage;
	}

	public LocationController getChainRecorder() {
		return chainRecorder;
	}

	public LocationConverter getGpsConverter() {
		return gpsConverter;
	}

	public LocationStatsReporter getEventLogger() {
		return eventLogger;
	}

	public LocationStatusListener getErrorProcessor() {
		return errorProcessor;
	}

	public LocationStrategy getStrategy() {
		return strategy;
	}

	public LocationCache getLocationCache() {
		return locationCache;
	}

	/**
	 * Only Builder.build calls this, after applyDefaults, so the five collaborators are never
	 * null. The context stays null unless setContext was called.
	 */
	LocationConfig(Builder builder) {
		interval = builder.interval;
		timeout = builder.timeout;
		networkErrorMessage = builder.networkErrorMessage;
		unknownText = builder.unknownText;
		hiddenText = builder.hiddenText;
		mockMessage = builder.mockMessage;
		chainRecorder = builder.chainRecorder;
		gpsConverter = builder.gpsConverter;
		eventLogger = builder.eventLogger;
		errorProcessor = builder.errorProcessor;
		strategy = builder.strategy;
		locationCache = builder.locationCache;

		context = builder.context;
	}

	public static class Builder {

		/**
		 * Defaults: 60000 ms for the interval and 15000 ms for the timeout.
		 */
		long interval = 60000;
		long timeout = 15000;
		String networkErrorMessage = "当前网络不可用，请检查";
		String unknownText = "未知";
		String hiddenText = "隐身";
		String mockMessage = "检测到设备开启[允许模拟位置]。必须关闭才能继续使用，现在去设置吗？";
		LocationController chainRecorder;
		LocationConverter gpsConverter;
		LocationStatsReporter eventLogger;
		LocationStatusListener errorProcessor;
		LocationStrategy strategy;
		LocationCache locationCache;
		Context context;

		/**
		 * applyDefaults writes into this builder, so building twice from one builder shares the
		 * same default collaborator instances.
		 */
		public LocationConfig build() {
			applyDefaults();
			return new LocationConfig(this);
		}

		private void applyDefaults() {
			if (chainRecorder == null) {
				// The default controller only logs start and stop.
				chainRecorder = new LocationController() {

					@Override
					public void start() {
						Logger.getInstance().debug("Default IChainRecorder startRequestLocation");
					}

					@Override
					public void stop() {
						Logger.getInstance().debug("Default IChainRecorder endRequestLocation");
					}
				};
			}
			if (gpsConverter == null) {
				gpsConverter = new LocationConverter() {

					@Override
					public int correctLocation(Location locOut, double lat, double lng, float accuracy, int locType) throws Exception {
						Logger.getInstance().debug("Default IGpsLocationConverter convertGPSLocation");
						return 1;
					}
				};
			}
			if (eventLogger == null) {
				// Each of the three default reportStats overloads only writes its arguments to the
				// debug log.
				eventLogger = new LocationStatsReporter() {

					@Override
					public void reportStats(int requestType, boolean asOpenGps) {
						Logger.getInstance().debug("Default ILocationEventLogger logRequestLocation"
								+ "  type=" + requestType + " openGps=" + asOpenGps);
					}

					@Override
					public void reportStats(int requestType, int resultType, boolean isAvailableLocation, boolean isFromMock) {
						Logger.getInstance().debug("Defaultl ILocationEventLogger logLocationResult"
								+ " type=" + requestType + " resultCode=" + resultType + " isAvailableLocation="
								+ isAvailableLocation + " isFromMock=" + isFromMock);
					}

					@Override
					public void reportStats(int requestType, int resultCode) {
						Logger.getInstance().debug("Defaultl " + "logLocationResultType" + " type="
								+ requestType + " resultCode=" + resultCode);
					}
				};
			}
			if (errorProcessor == null) {
				// The default listener only logs the result code, so nothing is shown to the user.
				errorProcessor = new LocationStatusListener() {

					@Override
					public void onStatusChanged(Context context, int resultCode) {
						Logger.getInstance().debug("Default ICommonLocationErrorProcessor resultcode="
								+ resultCode);
					}
				};
			}
			if (strategy == null) {
				// A fresh strategy asks for every provider and for both network and GPS.
				strategy = new LocationStrategy();
			}
			if (locationCache == null) {
				// The default cache keeps a single entry together with the time it was stored.
				locationCache = new DefaultLocationCache();
			}
		}

		public Builder setContext(Context context) {
			// Keeps the application context rather than the given one, so the config does not hold
			// on to a short-lived context. A null argument throws NullPointerException.
			this.context = context.getApplicationContext();
			return this;
		}
		public Builder setInterval(long interval) {
			this.interval = interval;
			return this;
		}

		public Builder setTimeout(long timeout) {
			this.timeout = timeout;
			return this;
		}

		public Builder setNetworkErrorMessage(String networkErrorMessage) {
			this.networkErrorMessage = networkErrorMessage;
			return this;
		}

		public Builder setUnknownText(String unknownText) {
			this.unknownText = unknownText;
			return this;
		}

		public Builder setHiddenText(String hiddenText) {
			this.hiddenText = hiddenText;
			return this;
		}

		public Builder setMockMessage(String mockMessage) {
			this.mockMessage = mockMessage;
			return this;
		}

		public Builder setChainRecorder(LocationController chainRecorder) {
			this.chainRecorder = chainRecorder;
			return this;
		}

		public Builder setGpsConverter(LocationConverter gpsConverter) {
			this.gpsConverter = gpsConverter;
			return this;
		}

		public Builder setEventLogger(LocationStatsReporter eventLogger) {
			this.eventLogger = eventLogger;
			return this;
		}

		public Builder setErrorProcessor(LocationStatusListener errorProcessor) {
			this.errorProcessor = errorProcessor;
			return this;
		}

		public Builder setStrategy(LocationStrategy strategy) {
			this.strategy = strategy;
			return this;
		}

		public Builder setLocationCache(LocationCache locationCache) {
			this.locationCache = locationCache;
			return this;
		}
	}
}
