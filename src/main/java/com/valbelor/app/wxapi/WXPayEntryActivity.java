/*
 * Receives WeChat Pay results through the WeChat SDK. onCreate and onNewIntent hand each incoming
 * intent to the IWXAPI, which calls back into onResp. onResp reads the current order type from the
 * OrderType singleton. For a payment response it then either opens the success screen and sends a
 * broadcast, or shows a failure or cancel toast, and it finishes the activity in each of those
 * three cases.
 */
package com.valbelor.app.wxapi;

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
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;
    private ORDER_TYPE orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this,AppUtils.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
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

        // Reloaded on every response, so the success screen gets whatever order type the singleton
        // holds at that moment.
        loadOrderType();
        // Responses of any other command type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any other error code leaves this activity open.
            if (resp.errCode==BaseResp.ErrCode.ERR_OK) {
                HashMap<String,Object> extras = new HashMap<>();
                extras.put("KEY_ORDER_TYPE",orderType);
                ActivityNavigator.startActivityWithExtras(WXPayEntryActivity.this,SqmPaySuccessActivity.class,extras);
                Intent intent = new Intent();
                // Only receivers registered for exactly this action string get the success
                // message.
                intent.setAction("com.valbelor.app.BaseOrderPayActivity");
                intent.putExtra("msg", "支付成功");
                WXPayEntryActivity.this.sendBroadcast(intent);
                WXPayEntryActivity.this.finish();
                Logger2.log("====="+resp.errCode);
            }else if(resp.errCode==BaseResp.ErrCode.ERR_COMM){
                ToastUtils.show("支付失败");
                WXPayEntryActivity.this.finish();
            }else if (resp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
                ToastUtils.show("取消支付");
                WXPayEntryActivity.this.finish();
            }
        }
    }
}
