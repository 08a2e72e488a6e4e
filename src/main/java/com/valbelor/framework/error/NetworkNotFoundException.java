/*
 * Signals that no network is available. Its message always comes from the localized
 * errormsg_network_unfind string; the detailMessage argument does not reach it.
 */
package com.valbelor.framework.error;

import com.valbelor.framework.R;
import com.valbelor.framework.utils.DisplayUtils;

public class NetworkNotFoundException extends HttpException {
    private static final long serialVersionUID = 1L;

    public NetworkNotFoundException(String detailMessage) {
        super(DisplayUtils.getString(R.string.errormsg_network_unfind));
    }

    public NetworkNotFoundException() {
        super(DisplayUtils.getString(R.string.errormsg_network_unfind));
    }
}
