/*
 * Extends BaseObserver with a loading dialog that is built in the constructor, shown when the
 * subscription starts, and dismissed on completion or error. Each lifecycle override calls the
 * parent first, so on error the callback's onFailure runs before the dialog closes.
 */
package com.valbelor.app.network.callback;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import com.valbelor.app.framework.dialog.LoadingDialog;

/**
 * Observer that shows a loading dialog while the request is running.
 */
public class LoadingObserver<T> extends BaseObserver<T> {

    private LoadingDialog loadingDialog;

    /**
     * Uses a fixed default message.
     */
    public LoadingObserver(ResultCallback callback, Context context) {
        super(callback);
        createDialog(context, "正在拼命加载");
    }

    public LoadingObserver(ResultCallback callback, Context context, String message) {
        super(callback);
        createDialog(context, message);
    }

    private void createDialog(Context context, String message) {
        loadingDialog = new LoadingDialog(context, message);
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Clears the cancel listener and drops the reference, so a second call finds null and does
     * nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(null);
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        showLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissLoading();
    }
}
