/*
 * Carries a failed server reply as a checked exception, keeping the envelope's code and message;
 * the message also goes to Exception, so getMessage returns the same text.
 */
package com.valbelor.app.network.exception;

/**
 * A failed answer of the server: the envelope's code and message.
 */
public class ApiException extends Exception {

    private String errorCode;
    private String errorMessage;

    public ApiException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
