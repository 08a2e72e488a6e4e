/*
 * Shows one life-beauty order as a list row and turns taps into navigation. setData stores the
 * order and fills in the texts, price and image, plus the colour and bottom button that depend on
 * the order's state. onClick later reads the stored order, so setData must have run for a row
 * before that row is tapped. A tap on the row body opens the order detail screen. The bottom
 * button's action depends on the state string: payment for "1" and "7", the appointment list for
 * "2", and reopening the product for "3".
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AllowAppointmentListActivity;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeBeautyOrderDetailActivity;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeBeautyOrderViewholder extends BaseViewHolder<LifeBeautyOrder> {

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
    @Bind(R.id.btn_my_order_state)
    Button btnMyOrderState;
    @Bind(R.id.re_order_bottom_layout)
    RelativeLayout reOrderBottomLayout;

    /**
     * Holds the order from the last setData call. It is replaced on each bind of this recycled
     * holder, so the click handlers act on the order currently shown.
     */
    private LifeBeautyOrder order;
    /**
     * Used to start activities in payOrder and onClick. The state "2" branch uses getContext()
     * instead.
     */
    private Context context;

    /**
     * The base class inflates item_life_beauty_allorder. The annotated fields stay null until
     * ButterKnife.bind returns.
     */
    public LifeBeautyOrderViewholder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_life_beauty_allorder);
        ButterKnife.bind(this, itemView);
        this.context = context;

    }

    @Override
    public void setData(LifeBeautyOrder order) {
        // A null order leaves the row showing the previous bind's content, and the stored order
        // keeps its old value.
        if (order != null) {
            this.order = order;
            bindOrderInfo(order);
            loadProductImage(order);
        }
    }

    private void loadProductImage(LifeBeautyOrder order) {
        ImageLoader.loadSquareNoAnimation(order.getShowPic(), ivLifebeautyProduct);
    }

    private void bindOrderInfo(LifeBeautyOrder order) {
        tvLifbeautyCreatetime.setText(order.getCreateTime());
        tvLifebeautyOrderState.setText(order.getStateInfo());
        tvLifebeautyPruductName.setText(order.getShowTitle());
        // The quantity is shown with an x in front, so num 2 displays as "x2".
        tvLifebeautyNum.setText("x" + order.getNum());
        PriceFormatter.setSmallAmount(tvLifebeautyPriceTotal, order.getPayPrice());
        tvLifebeautyOrderState.setText(order.getStateInfo());
        // States 1 and 7 both show the pay button, and onClick pays for both. A null state throws
        // here.
        if (order.getState().equals("1") ||order.getState().equals("7")) {
            // States 1/7, 2 and 3 show the bottom layout with their own button label. States 4, 5
            // and 6 hide it. A state outside 1 to 7 matches no branch, so the colour, visibility
            // and label stay as the last bind of this row left them.
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            reOrderBottomLayout.setVisibility(View.VISIBLE);
            btnMyOrderState.setText("支付");
        } else if (order.getState().equals("2")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            reOrderBottomLayout.setVisibility(View.VISIBLE);
            btnMyOrderState.setText("预约");

        } else if (order.getState().equals("3")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#999999"));
            reOrderBottomLayout.setVisibility(View.VISIBLE);
            btnMyOrderState.setText("再来一单");

        } else if (order.getState().equals("4")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#00cec9"));
            // Hiding the bottom layout also hides btnMyOrderState, and onClick has no case for
            // states 4 to 6.
            reOrderBottomLayout.setVisibility(View.GONE);

        } else if (order.getState().equals("5")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#e84140"));
            reOrderBottomLayout.setVisibility(View.GONE);

        } else if (order.getState().equals("6")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#ff9600"));
            reOrderBottomLayout.setVisibility(View.GONE);

        }
    }

    // 跳转至支付界面
    private void payOrder(float totalPrice, String orderCode, String productTitle, String picUrl) {
        // Builds a pay entity for a single product. The product list holds only productTitle, and
        // totalPrice is the pay price that onClick parses.
        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(orderCode);
        productPayEntity.setTotalPrice(totalPrice);
        List<String> productList = new ArrayList<>();
        productList.add(productTitle);
        productPayEntity.setProductList(productList);

        // The pay screen gets the entity under "ProductPayEntity" inside a Bundle stored as
        // "bundle", along with the picture URL and isFromMyorder set to true. These key names are
        // the contract with BaseOrderPayActivity.
        Intent intent = new Intent(context, BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("isFromMyorder", true);
        context.startActivity(intent);
    }


    @OnClick({R.id.re_lifebeauty, R.id.btn_my_order_state})
    public void onClick(View view) {
        // Both bound listeners call this method, so the view id decides between opening the detail
        // screen and handling the state button.
        switch (view.getId()) {
            case R.id.re_lifebeauty:
                    Intent intent = new Intent(context, LifeBeautyOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole order is passed as a Parcelable under "orderInfo", inside an outer
                    // extra named "bundle".
                    bundle.putParcelable("orderInfo", order);
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);

                break;
            case R.id.btn_my_order_state:
                // A String switch calls equals on the value, so a null state throws here too. Its
                // cases match the labels set in bindOrderInfo, and a tap in any other state does
                // nothing.
                switch (order.getState()) {
                    case "1":
                    case "7":
                        // Float.valueOf parses payPrice, so "128.00" becomes 128.0f. A non-numeric
                        // price throws NumberFormatException before the pay screen opens.
                        payOrder(Float.valueOf(order.getPayPrice()), order.getOrderCode(), order.getShowTitle(), order.getShowPic());

                        break;
                    case "2":

                        // The appointment list receives the appointment type LIFE and this order's
                        // id through an extras map.
                        HashMap<String,Object> extraMap = new HashMap<>();
                        extraMap.put("AppointmentType", AppointmentType.LIFE);
                        extraMap.put("OrderId", order.getOrderId());
                        ActivityNavigator.startActivityWithExtras(getContext(), AllowAppointmentListActivity.class,extraMap);

                        break;
                    case "3"://再来一单

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", order.getProductId());
                        // orderType "1" opens KonamiCosmetologyDetailActivity and "2" opens
                        // LifeComboProductActivity, both with the product id under "id". Any other
                        // type ignores the tap.
                        if (order.getOrderType().equals("1")) {
                            ActivityNavigator.startActivityWithBundle(context, KonamiCosmetologyDetailActivity.class, bundle1);
                        } else if (order.getOrderType().equals("2")) {
                            ActivityNavigator.startActivityWithBundle(context, LifeComboProductActivity.class, bundle1);
                        }
                        break;


                }


                break;


        }

    }

}
