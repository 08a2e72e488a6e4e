/*
 * Carries an HTTP status code, building the message from the localized client-error string with
 * the code appended in parentheses.
 */
package com.valbelor.framework.error;

import com.valbelor.framework.R;
import com.valbelor.framework.utils.DisplayUtils;

/**
* 简要描述：状态码错误异常
* 
*/
public class StatusCodeException extends HttpException {
    
    private static final long serialVersionUID = 1L;

    public int statusCode = -1;

    public StatusCodeException(int statusCode) {
        super(DisplayUtils.getString(R.string.errormsg_client) + "("+statusCode+")");
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        String msg = getLocalizedMessage();
        String cname = getClass().getName();
        if (msg == null) {
            return cname;
        }
        // For example, status 404 gives "<class name>: <client error>(404)[404]", so the code
        // shows twice.
        return cname + ": " + msg + "["+this.statusCode+"]";
    }

}
