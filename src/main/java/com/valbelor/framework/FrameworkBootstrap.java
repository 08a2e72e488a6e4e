/*
 * Installs the location configuration at startup: it builds a LocationConfig from the context, a
 * strategy and a DefaultLocationCache, then passes it to LocationClient2.setConfig. Framework.init
 * calls init with the application context.
 */
package com.valbelor.framework;

import android.content.Context;

import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.LocationConfig;
import com.valbelor.framework.location.LocationStrategy;
import com.valbelor.framework.location.LocationType;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.client.DefaultLocationCache;

public class FrameworkBootstrap {

    public static void init(Context context) {
        LocationConfig config = new LocationConfig.Builder()
                .setContext(context)
                .setStrategy(createStrategy())
                .setLocationCache(new DefaultLocationCache())
                .build();
        LocationClient2.setConfig(config);
    }

    /**
     * Returns a new strategy on each call, using the AMAP provider and BOTH accuracy.
     */
    public static LocationStrategy createStrategy() {

        LocatorType provider = LocatorType.AMAP;

        //根据需求选择高精度模式
        LocationType accuracy = LocationType.BOTH;

        LocationStrategy strategy = new LocationStrategy();
        strategy.setProvider(provider);
        strategy.setAccuracy(accuracy);

        return strategy;
    }
}
