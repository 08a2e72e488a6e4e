/*
 * Reacts to a network request: each emitted value goes to the ResultCallback's onSuccess, and an
 * error first produces a toast chosen by the exception type, then goes to onFailure. Exceptions
 * thrown by the callback are caught and logged, so they stay out of the stream. Completion is only
 * logged, and the callback is not told about it.
 */
package com.valbelor.app.network.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.valbelor.app.network.exception.ApiException;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Observer that reports network errors to the user and forwards results to a {@link ResultCallback}.
 */
public class BaseObserver<T> implements Observer<T> {

    /**
     * May be null; results and errors are then only logged or toasted and dropped.
     */
    protected ResultCallback callback;

    /**
     * Kept from onSubscribe so subclasses can reach the subscription.
     */
    protected Disposable disposable;

    public BaseObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onError(Throwable e) {
        Logger2.log("网络调用错误： " + e.getMessage());
        // A SocketTimeoutException gives the timeout toast, and ConnectException and
        // UnknownHostException share one toast text. ApiException shows its own error message, and
        // any other type gets no toast, only a log line and a stack trace.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.show("连接超时");
        } else if (e instanceof ConnectException) {
            ToastUtils.show("网络中断，请检查您的网络状态");
        } else if (e instanceof ApiException) {
            Logger2.log("网络调用错误： " + "ApiException");
            ToastUtils.show(((ApiException) e).getErrorMessage());
        } else if (e instanceof UnknownHostException) {
            ToastUtils.show("网络中断，请检查您的网络状态");
        } else {
            Logger2.log("网络调用错误： " + "出现未知错误");
            e.printStackTrace();
        }

        // Runs after the toast, so the user sees the message even if onFailure throws.
        if (callback != null) {
            try {
                callback.onFailure(e);
            } catch (Exception e1) {
                Logger.getInstance().error(e1);
            }
        }
    }

    @Override
    public void onComplete() {
        Logger.getInstance().info("成功获得网络数据");
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            try {
                callback.onSuccess(t);
            } catch (Exception e) {
                Logger.getInstance().error(e);
            }
        }
    }
}
