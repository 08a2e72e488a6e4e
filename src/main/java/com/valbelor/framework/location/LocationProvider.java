/*
 * One location SDK as driven by LocationClient2: requestLocation answers through the callback,
 * stop halts locating and removeRequests cancels by tag.
 */
package com.valbelor.framework.location;

import android.location.Location;

public interface LocationProvider {

    Location getLastLocation();
    
    void stop();

    void removeRequests(Object tag);

    void requestLocation(Object tag, LocationStrategy strategy, AmapLocationListener callback) throws Exception;

    LocatorType getLocatorType();
}
