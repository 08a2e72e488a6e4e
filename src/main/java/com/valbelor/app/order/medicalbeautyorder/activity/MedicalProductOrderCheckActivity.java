/*
 * Drives the medical product order-check screen through three server calls on MedicalHospitalApi:
 * the hospital list, the price and points summary, and order submission. Each call goes through a
 * LoadingObserver tied to the activity, and each failure is only logged. The summary reply is kept
 * in orderCheckInfo and is followed by refreshPayMoney with the switch state, so the amount
 * submitOrder later sends depends on that load having returned. All three calls identify the
 * product by the id of the first SPU in productDetail and read the count from quantityViewCount.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.List;

public class MedicalProductOrderCheckActivity extends MedicalCosmetologyOrderCheckActivity {

    @Override
    protected void submitOrder(String skuId, int num, double payMoney, String useScore, int storeId) {
        // A store must be chosen before anything is sent; with no storeId the user only gets a
        // toast and no request is made.
        if (TextUtils.isEmpty(this.storeId)) {
            ToastUtils.show("请选择相关分店");
        } else {
            ResultCallback<String> callback = new ResultCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    Logger2.log("Life Cosmetology order info = " + o);
                    // An empty reply counts as a failed order: the user gets a toast and no pay
                    // page opens.
                    if (TextUtils.isEmpty(o)) {
                        ToastUtils.show("未能正确生成订单");
                    } else {
                        // The amount handed to the pay page is the field that the points reply and
                        // the switch set, not the payMoney parameter, so an order submitted
                        // before that load returns carries the field's earlier value.
                        goToPayPage(o, MedicalProductOrderCheckActivity.this.payMoney, MedicalCosmetologyOrderPayActivity.class, ORDER_TYPE.MEDICAL_ORDER);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed submit is only logged, so the user sees no message.
                    Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                }
            };
            // The request is built from the activity's fields and the quantity view, not from the
            // method's parameters. The product id comes from the first SPU, so productDetail must
            // hold at least one.
            MedicalHospitalApi.buildUserAgent().submitHospitalBooking(new LoadingObserver(callback, getActivity()),
                    String.valueOf(productDetail.getSpu().get(0).getId()),
                    quantityViewCount.getQuantity(), this.payMoney, this.useScore, String.valueOf(this.storeId));
        }
    }


    @Override
    protected void loadOrderCheckInfo(String skuId, String num, String storeId) {
        ResultCallback<OrderCheckInfo> callback = new ResultCallback<OrderCheckInfo>() {
            @Override
            public void onSuccess(OrderCheckInfo o) {
                // The reply is stored before the refresh, so anything that reads orderCheckInfo
                // from then on sees this reply.
                orderCheckInfo = o;
                refreshPayMoney(switchButton.isChecked());
                totalPointText.setText("共" + o.getTotalPoint() + "美豆,可用" + o.getUseScore() + "美豆抵扣¥" + o.getOffsetPrice());
                PriceFormatter.setAmount(tvPriceTotal, o.getTotalPrice());
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        MedicalHospitalApi.buildUserAgent().getOrderCheckInfo(new LoadingObserver(callback, getActivity()),
                quantityViewCount.getQuantity(), String.valueOf(productDetail.getSpu().get(0).getId()));
    }

    @Override
    protected void loadHospitals() {
        ResultCallback<List<HospitalInfo>> callback = new ResultCallback<List<HospitalInfo>>() {
            @Override
            public void onSuccess(List<HospitalInfo> list) {
                // Only the first hospital is shown, and a null or empty list leaves the label as
                // it was.
                if (list != null && list.size() > 0) {
                    hospitalText.setText("服务医院:" + list.get(0).getName());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        MedicalHospitalApi.buildUserAgent().getHospitalList(new LoadingObserver(callback, getActivity()),
                AppUtils.getToken2(), String.valueOf(productDetail.getSpu().get(0).getId()));
    }
}
