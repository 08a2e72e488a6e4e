/*
 * Receives a request's result in onSuccess or its error in onFailure.
 */
package com.valbelor.app.network.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
