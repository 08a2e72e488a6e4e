/*
 * Runs an Alipay payment off the main thread and reports the outcome through PayCallback. pay
 * hands an AlipayPayTask to AsyncTaskHelper keyed by this singleton's hashCode, and cancel uses
 * that key to stop it. The task calls the SDK's payV2 in the background. On the result side it
 * wraps the returned map in PayResult, then shows a toast and calls onPaySuccess or onPayFailure
 * depending on the status code. An exception produces only a failure toast.
 */
package com.valbelor.app.order.sqpay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valbelor.app.order.sqpay.callback.PayCallback;
import com.valbelor.app.order.sqpay.model.PayResult;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.Map;

/**
 * @desc 支付宝支付
 */
public class AlipayManager {
    private AlipayManager() {
    }

    public static AlipayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void pay(Activity activity, String orderInfo, PayCallback callback) {
        // The singleton's hashCode does not change, so every pay call and cancel use the same key.
        AsyncTaskHelper.execute(1, hashCode(), new AlipayPayTask(activity, orderInfo, callback));
    }

    public void cancel() {
        AsyncTaskHelper.cancel(hashCode());
    }

    private static class SingletonHolder {
        private static final AlipayManager INSTANCE = new AlipayManager();
    }

    private class AlipayPayTask extends AsyncTaskHelper.AsyncTaskCallback {
        private Activity activity;
        private String orderInfo;
        private PayCallback callback;


        public AlipayPayTask(Activity activity, String orderInfo, PayCallback callback) {
            this.activity = activity;
            this.orderInfo = orderInfo;
            this.callback = callback;
        }

        @Override
        protected Object runInBackground(Object[] params) throws Exception {
            // fetchPayResult works from the orderInfo field given to the constructor.
            return fetchPayResult((String[]) params);
        }

        @Override
        protected void onResult(Object result) {
            showResult((Map<String, String>) result);
        }

        protected Map<String, String> fetchPayResult(String... params) throws Exception {
            PayTask goodsPay = new PayTask(activity);
            // payV2 blocks until the Alipay flow finishes, which is why it runs in
            // runInBackground. It returns the result as a key-value map.
            Map<String, String> map = goodsPay.payV2(orderInfo, true);
            return map;
        }


        @Override
        protected void onError(Exception e) {
            // On an exception the callback is not told, and only the toast appears.
            super.onError(e);
            ToastUtils.showText("支付失败");
        }

        protected void showResult(Map<String, String> result) {
            super.onResult(result);
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            Logger2.log("resultInfo = " + resultInfo + "; resultStatus = " + resultStatus);
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show("支付成功", 0);
                if (callback != null) {
                    callback.onPaySuccess();
                }
            } else {
                ToastUtils.show("支付失败", 0);
                if (callback != null) {
                    callback.onPayFailure();
                }
            }
        }
    }
}
