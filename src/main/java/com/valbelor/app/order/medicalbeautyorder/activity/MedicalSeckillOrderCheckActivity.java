/*
 * Adapts the medical order-check screen to seckill items. Prices, points and submission come from
 * SeckillRepository and are keyed by the first SPU's kill id rather than its product id. The
 * quantity picker is always hidden. Each price refresh ends in resetTotalPrice, which overwrites
 * tvPriceTotal with the formatted seckill price when the quantity is not editable.
 * loadOrderCheckInfo must succeed before submitOrder, because the submit sends the pay money and
 * usable score stored in orderCheckInfo, and the pay page receives the totalPrice set from that
 * reply.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.icu.text.DecimalFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

public class MedicalSeckillOrderCheckActivity extends MedicalCosmetologyOrderCheckActivity {

    /**
     * Holds the last text resetTotalPrice wrote to tvPriceTotal and starts out empty.
     */
    String priceText = "";

    /**
     * Needs API 24, because android.icu.text.DecimalFormat is only available from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void resetTotalPrice() {
        super.resetTotalPrice();
        quantityViewCount.setVisibility(View.GONE);
        if (!quantityEditable) {
            if(0.E0==productDetail.getSpu().get(0).getSecSkillPrice())
            {
                priceText="0";//值为0.0结果返回0.00这里这么处理一下
            }else{
                // The pattern groups thousands and keeps two decimals, so 1234.5 shows as
                // 1,234.50.
                priceText = new DecimalFormat("#,##0.00").format(productDetail.getSpu().get(0).getSecSkillPrice());
            }
            tvPriceTotal.setText(priceText);
        }
    }

    @Override
    protected void submitOrder(String skuId, int num, double payMoney, String useScore, int storeId) {
        if (TextUtils.isEmpty(this.storeId)) {
            ToastUtils.show("请选择相关分店");
        } else {
            ResultCallback<String> callback = new ResultCallback<String>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(String o) {
                    Logger2.log("Life Cosmetology order info = " + o);
                    if (TextUtils.isEmpty(o)) {
                        ToastUtils.show("未能正确生成订单");
                    } else {
                        // resetTotalPrice runs before the screen is left, so the price label is
                        // rewritten first. The amount passed on is the totalPrice set from the
                        // last order-check reply.
                        resetTotalPrice();
                        goToPayPage(o, totalPrice, MedicalCosmetologyOrderPayActivity.class, ORDER_TYPE.MEDICAL_ORDER);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                }
            };
            SeckillRepository.buildUserAgent().submitOrderWithRemark(new LoadingObserver(callback, getActivity()), String.valueOf(productDetail.getSpu().get(0).getKillId()),
                    quantityViewCount.getQuantity(), orderCheckInfo.getPayMoney(), orderCheckInfo.getUseScore(), String.valueOf(this.storeId));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void refreshPayMoney(boolean isSubstractScore) {
        // With points switched on, the shown amount is the server's pay money after the deduction.
        // With points off, it is the full seckill total.
        if (isSubstractScore) {
            PriceFormatter.setAmount(truePayText, orderCheckInfo.getPayMoney());
        } else {
            PriceFormatter.setAmount(truePayText, orderCheckInfo.getTotalSecSkillPrice());
        }
        // Runs last so that, when the quantity is fixed, tvPriceTotal shows the formatted seckill
        // price again.
        resetTotalPrice();
    }

    @Override
    protected void loadOrderCheckInfo(String skuId, String num, String storeId) {
        ResultCallback<OrderCheckInfo> callback = new ResultCallback<OrderCheckInfo>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(OrderCheckInfo o) {
                orderCheckInfo = o;
                // Keeps the pay money as totalPrice here, which goes to the pay screen; the product
                // screen keeps it in payMoney.
                totalPrice = orderCheckInfo.getPayMoney();
                totalPointText.setText("共" + o.getTotalPoint() + "积分,可用于抵扣的积分" + o.getUseScore());
                // Shows the pay amount with points deducted whatever the switch state, since
                // refreshPayMoney is not called here.
                PriceFormatter.setAmount(truePayText, orderCheckInfo.getPayMoney());
                // This value stays only while quantityEditable is true. Otherwise resetTotalPrice
                // on the next line replaces it with the single seckill price.
                PriceFormatter.setAmount(tvPriceTotal, o.getTotalSecSkillPrice());
                resetTotalPrice();
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        SeckillRepository.buildUserAgent().getOrderCheckInfo(new LoadingObserver(callback, getActivity()),
                quantityViewCount.getQuantity(), String.valueOf(productDetail.getSpu().get(0).getKillId()));
    }
}
