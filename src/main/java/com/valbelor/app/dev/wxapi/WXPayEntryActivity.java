/*
 * Receives WeChat Open SDK callbacks: an IWXAPI built with the app's WeChat app id gets the
 * launching intent in onCreate and any redelivered intent in onNewIntent, and handleIntent calls
 * back onReq or onResp here. For a pay response, success opens SqmPaySuccessActivity with the
 * current order type, broadcasts a success message and finishes. A common error or a user cancel
 * shows a toast and finishes. Other error codes and non-pay responses leave the activity open.
 */
package com.valbelor.app.dev.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.valbelor.app.AppUtils;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.sqpay.activity.SqmPaySuccessActivity;
import com.valbelor.app.order.sqpay.model.OrderType;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having already run.
     */
    private IWXAPI wxApi;
    private ORDER_TYPE orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this redelivered intent
        // rather than the launching one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

        Logger2.log("---" + intent.getStringExtra(""));
    }

    private void loadOrderType(){
        orderType = OrderType.getInstence().getOrderType();
        Logger2.log("WXPayEntryActivity order_type = "+orderType);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Read on every response rather than at creation, so the type is whatever the OrderType
        // singleton holds when the payment result arrives.
        loadOrderType();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                //支付成功
                HashMap<String, Object> paras = new HashMap<>();
                paras.put("KEY_ORDER_TYPE",orderType);
                ActivityNavigator.startActivityWithExtras(this, SqmPaySuccessActivity.class, paras);
                // Alongside the success screen, any receiver registered for this action gets the
                // success text under the msg key.
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.BaseOrderPayActivity");
                intent.putExtra("msg","支付成功");
                this.sendBroadcast(intent);
                finish();
                Logger2.log("=====" + resp.errCode);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                ToastUtils.show("支付失败");
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show("取消支付");
                finish();
            }
        }
    }
}
