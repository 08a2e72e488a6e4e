/*
 * Runs check-out for flash-sale items. It keeps the quantity row hidden and shows the
 * struck-through original price. onClickCheck checks that an SPU exists, then passes the quantity
 * from numb, totalPrice and the cached area code to submitOrder. submitOrder sends the SPU's kill
 * id, the parsed quantity, the parsed price and the area code as an int to SeckillRepository. A
 * non-empty response opens the pay screen with that price.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.text.TextUtils;
import android.view.View;

import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

public class SeckillOrderCheckActivity extends LifeCosmetologyOrderCheckActivity {
    @Override
    protected void refreshOrderInfo() {
        super.refreshOrderInfo();
        // The parent hides the original-price view, so it is switched back on after super runs.
        tvPriceOriginal.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These visibilities are set after the base views are initialised, so they override
        // whatever the parent chose.
        linear_num.setVisibility(View.GONE);
        linear_most_favorable.setVisibility(View.VISIBLE);
        linear_room.setVisibility(View.GONE);
    }

    @Override
    public void onClickCheck() {
        //获取数量信息
        if (productDetail == null || productDetail.getSpu() == null
                || productDetail.getSpu().size() == 0) {
            ToastUtils.show("未获取到商品详情");
            return;
        }
        SpuBean spu = productDetail.getSpu().get(0);
        LocationEntity entity = LocationCache.getLocation();
        String addCode = entity != null ? entity.getAdcode() : "";
        // The area code is passed in the type slot; with no location yet it is sent as 0.
        submitOrder(String.valueOf(spu.getId()), numb.getText().toString(), totalPrice + "", channel, addCode,
                "0");
    }

    @Override
    protected void submitOrder(String productId, String quantity, final String price, String channel, String type,
            String remark) {
        // The submitted price is reused as the amount shown on the pay screen.
        ResultCallback<String> orderInfoCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger2.log("Life Cosmetology order info = " + response);
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("未能正确生成订单");
                } else {
                    gotoPayActivity(response, price + "", LifeCosmetologyOrderPayActivity.class, ORDER_TYPE.LIFE_ORDER);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // The flash-sale request uses the SPU's kill id rather than productId or the SPU id.
        SpuBean spuBean = productDetail.getSpu().get(0);
        // quantity must be an integer string and price a decimal string; otherwise valueOf throws
        // NumberFormatException. An area code such as "110105" parses to 110105.
        SeckillRepository.buildUserAgent().submitSeckillOrder(new LoadingObserver(orderInfoCallback,
                        getActivity()),
                String.valueOf(spuBean.getKillId()), Integer.valueOf(quantity), Double.valueOf(price),
                TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type));
    }
}
