/*
 * Reports a failed request either as an exception or as an error message.
 */
package com.valbelor.app.callback;

public interface RequestCallback {
    void onError(Exception e);
    void onErrorMessage(String error);
}
