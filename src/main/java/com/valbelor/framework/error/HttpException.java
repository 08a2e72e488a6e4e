/*
 * Checked exception for HTTP failures that can carry a numeric error code and the raw result text.
 * errorCode stays -1 and httpResultString stays null unless a constructor sets them.
 */
package com.valbelor.framework.error;

public class HttpException extends Exception {
    
    public int errorCode = -1;
    public String httpResultString;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    
    public HttpException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
    
    public HttpException(String detailMessage, int errorCode, String httpResultString) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.httpResultString = httpResultString;
    }
}
