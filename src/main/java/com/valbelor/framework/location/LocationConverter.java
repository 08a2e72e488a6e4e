/*
 * Writes converted coordinates into locOut, returns a locType code, and may throw.
 */
package com.valbelor.framework.location;

import android.location.Location;

public interface LocationConverter {

    int correctLocation(Location locOut, double lat, double lng, float accuracy, int locType) throws Exception;

}
