/*
 * Receives a status code with a Context; LocationClient2 reports error result codes through it.
 */
package com.valbelor.framework.location;

import android.content.Context;

public interface LocationStatusListener {

    void onStatusChanged(Context context, int status);
    
}
