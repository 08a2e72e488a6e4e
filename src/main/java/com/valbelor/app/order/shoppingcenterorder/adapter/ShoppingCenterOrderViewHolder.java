/*
 * Renders one shopping-center order row and turns taps on it into follow-up actions. setData
 * stores the order, and bindOrder fills the image, time, title, quantity, price and delivery
 * method. bindOrder then picks the state label colour and the state button's visibility and text
 * from the order's state code. onClick reads the same stored order. Tapping the row opens the
 * order detail screen. The button starts payment, confirms receipt through the network API, shows
 * the delivery code in a dialog or reopens the product page, depending on state and fetch type.
 */
package com.valbelor.app.order.shoppingcenterorder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.shoppingcenterorder.api.ShoppingCenterOrderApi;
import com.valbelor.app.order.shoppingcenterorder.activity.ShoppingCenterOrderDetailActivity;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCenterOrderViewHolder  extends BaseViewHolder<ShoppingCenterOrder>{
    private Context context;
    @Bind(R.id.tv_lifbeauty_createtime)
    TextView tvLifbeautyCreatetime;
    @Bind(R.id.tv_lifebeauty_order_state)
    TextView tvLifebeautyOrderState;
    @Bind(R.id.re_myorder_head)
    DrawLineRelativeLayout reMyorderHead;
    @Bind(R.id.iv_lifebeauty_product)
    ImageView ivLifebeautyProduct;
    @Bind(R.id.tv_lifebeauty_pruduct_name)
    TextView tvLifebeautyPruductName;
    @Bind(R.id.tv_lifebeauty_price_total)
    TextView tvLifebeautyPriceTotal;
    @Bind(R.id.tv_lifebeauty_num)
    TextView tvLifebeautyNum;
    @Bind(R.id.re_lifebeauty)
    DrawLineRelativeLayout reLifebeauty;
    @Bind(R.id.tv_dispatching_way)
    TextView tvDispatchingWay;
    @Bind(R.id.btn_my_order_state)
    Button btnMyOrderState;
    @Bind(R.id.re_order_bottom_layout)
    RelativeLayout reOrderBottomLayout;
    /**
     * Last order passed to setData; onClick and the dialog helpers read it, so a tap acts on the
     * order this holder currently shows.
     */
    private ShoppingCenterOrder order;

    public ShoppingCenterOrderViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_shopping_center_allorder);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(final ShoppingCenterOrder data) {
        // A null item is ignored, leaving the previous order and its views in place, so a recycled
        // row keeps showing the last order it bound.
        if (data != null) {
            this.order = data;
            bindOrder(data);
        }
    }

    private void bindOrder(final ShoppingCenterOrder order) {
        ImageLoader.loadSquareNoAnimation(order.getShowPic(),ivLifebeautyProduct);
        tvLifbeautyCreatetime.setText(order.getCreateTime());
        tvLifebeautyOrderState.setText(order.getStateInfo());
        tvLifebeautyPruductName.setText(order.getShowTitle());
        // Quantity is prefixed with x, so a num of 3 shows as x3.
        tvLifebeautyNum.setText("x"+order.getNum());
        PriceFormatter.setSmallAmount(tvLifebeautyPriceTotal,order.getPayPrice());
        tvLifebeautyOrderState.setText(order.getStateInfo());
        tvDispatchingWay.setText("配送方式: "+ order.getReceiptInfo());

        // States 1 and 8 both show a pay button, and onClick starts payment for both.
        if(order.getState().equals("1")||order.getState().equals("8")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            btnMyOrderState.setVisibility(View.VISIBLE);
            btnMyOrderState.setText("支付");
        }else if(order.getState().equals("2")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            btnMyOrderState.setVisibility(View.GONE);
        }else if(order.getState().equals("3")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            btnMyOrderState.setVisibility(View.VISIBLE);
            // In state 3 the button text depends on fetch type: "1" asks to confirm receipt, and
            // any other value offers the delivery code. onClick branches on the same test.
            if(order.getFetchType().equals("1")){
                btnMyOrderState.setText("确认收货");
            }else{
                btnMyOrderState.setText("提货码");
            }
        }else if(order.getState().equals("4")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#999999"));
            btnMyOrderState.setVisibility(View.VISIBLE);
            btnMyOrderState.setText("再来一单");
        }else if(order.getState().equals("5")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            btnMyOrderState.setVisibility(View.GONE);
        }else if(order.getState().equals("6")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#e84140"));
            btnMyOrderState.setVisibility(View.GONE);
        }else if(order.getState().equals("7")){
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#ff9600"));
            btnMyOrderState.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.re_lifebeauty, R.id.btn_my_order_state})
    public void onClick(View view) {
        // Both bound ids land here: the row opens details for any state, while the button acts
        // only for states 1, 8, 3 and 4.
        switch (view.getId()) {
            case R.id.re_lifebeauty:
                Intent intent = new Intent(context, ShoppingCenterOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The order travels as a Parcelable keyed orderInfo inside a Bundle stored under
                // the extra named bundle.
                bundle.putParcelable("orderInfo", order);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                break;
            case R.id.btn_my_order_state:
                switch (order.getState()){
                    case "1": // 待支付
                    case "8":
                        // States 1 and 8 both pay the full pay price, passing on the order code,
                        // title and picture.
                        startPayment(Float.valueOf(order.getPayPrice()), order.getOrderCode(), order.getShowTitle(), order.getShowPic());
                        break;
                    case "3":
                        // The confirm-receipt request is sent only when the user presses the
                        // dialog's single button, not when the dialog opens.
                        if(order.getFetchType().equals("1")){ // 确认收货
                            MAlertDialog.createSingleButton(context, "确认收货", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the token and the holder's current order id at press
                                    // time, not when the dialog was built.
                                    confirmReceipt(AppUtils.getToken2(),order.getOrderId());
                                }
                            }).show();

                        }else{
                            showDeliveryCode();
                        }
                        break;
                    case "4": // 再来一单
                        // Reuses the intent variable declared in the row case; only the product id
                        // is passed, under the extra id.
                        intent = new Intent(context, SqmMallProductDetailActivity.class);
                        intent.putExtra("id",order.getProductId());
                        context.startActivity(intent);
                        break;
                }
                break;
        }
    }
    private void showDeliveryCode(){
        // Example: a delivery code of AB12 puts the colon at index 8, the code at indices 9 to 12
        // and the first comma at 13.
        String content = "您的订单提货码为:"+order.getDeliveryCode()+",该提货码唯一使用,请注意保密";
        SpannableString span = new SpannableString(content);
        //设置提货码颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,content.indexOf(":")+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),content.indexOf(","),content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The accent colour covers only the text from just after the first colon up to the first
        // comma; in the example above that is indices 9 up to 13 exclusive.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#00cec9")),content.indexOf(":")+1,content.indexOf(","),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The confirm button only dismisses the dialog, and the title is set afterwards on the
        // returned Dialog.
        Dialog dialog = MAlertDialog.createWithConfirm(context, span, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setTitle("提货码");
        dialog.show();
    }
    /**
     * Builds a mall-order pay entity whose product list holds just the order title. It then opens
     * the pay screen with that entity, the picture URL and a flag marking the launch as coming
     * from the order list.
     */
    private void startPayment(float price, String orderCode, String title, String picUrl){
        ProductPayEntity entity = new ProductPayEntity();
        entity.setOrderInfoCode(orderCode);
        entity.setTotalPrice(price);
        entity.setOrderType(ORDER_TYPE.MALL_ORDER);
        List<String> list = new ArrayList<>();
        list.add(title);
        entity.setProductList(list);

        Intent intent = new Intent(context,BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity",entity);
        intent.putExtra("bundle",bundle);
        intent.putExtra("picUrl",picUrl);
        intent.putExtra("isFromMyorder",true);
        context.startActivity(intent);
    }
    private void confirmReceipt(String token, String orderid){
        // On success it shows a toast and sends a broadcast with the refresh action for any
        // registered receiver to act on.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("收货成功");
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.refresh.shoppingcenter.order");
                context.sendBroadcast(intent);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        ShoppingCenterOrderApi.buildUserAgent().confirmOrder(new BaseObserver(callback),token,orderid);
    }
}
