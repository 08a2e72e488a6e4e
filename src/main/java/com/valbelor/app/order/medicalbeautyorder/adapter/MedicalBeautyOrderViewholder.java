/*
 * Shows one medical beauty order in the list and turns taps into navigation. setData keeps the
 * order and fills the row with the time, state text, title, count, price and product picture. The
 * state code picks the state colour, whether the bottom button shows, and what the button says. A
 * tap on the row opens the order detail with the whole order. A tap on the button is dispatched on
 * the same state code, to the pay screen, the appointment slot list or the product detail. Both
 * click paths read the order stored by setData.
 */
package com.valbelor.app.order.medicalbeautyorder.adapter;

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
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalOrderDetailActivity;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalBeautyOrderViewholder extends BaseViewHolder<MedicalBeautyOrder> {
    /**
     * These row views are filled by ButterKnife.bind in the constructor, through the generated
     * binder.
     */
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

    private Context context;

    /**
     * Holds the last non-null order passed to setData. onClick reads it, so a click before any
     * bind would find it null.
     */
    private MedicalBeautyOrder order;

    public MedicalBeautyOrderViewholder(Context context, ViewGroup parent) {
        // The base class inflates the item layout into itemView, and binding must come after that
        // so the views exist.
        super(parent, R.layout.item_medical_beauty_allorder);
        ButterKnife.bind(this, this.itemView);
        this.context = context;
    }

    @Override
    public void setData(MedicalBeautyOrder order) {
        // A null order changes nothing, so a reused holder keeps the previous order's views and
        // click target.
        if (null != order) {
            this.order = order;
            bindOrderInfo(order);
            loadProductPic(order);
        }
    }

    private void loadProductPic(MedicalBeautyOrder order) {
        ImageLoader.loadSquareNoAnimation(order.getShowPic(),ivLifebeautyProduct);
    }


    private void bindOrderInfo(MedicalBeautyOrder order) {
        tvLifbeautyCreatetime.setText(order.getCreateTime());
        tvLifebeautyOrderState.setText(order.getStateInfo());
        tvLifebeautyPruductName.setText(order.getShowTitle());
        // The count gets an x prefix, so 2 shows as x2.
        tvLifebeautyNum.setText("x" + order.getNum());
        PriceFormatter.setSmallAmount(tvLifebeautyPriceTotal, order.getPayPrice());
        // States 1 and 7 both show a "pay" button, and a tap on it opens the pay screen in both
        // states.
        if (order.getState().equals("1") || order.getState().equals("7")) {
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
            reOrderBottomLayout.setVisibility(View.GONE);
        } else if (order.getState().equals("5")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#e84140"));
            reOrderBottomLayout.setVisibility(View.GONE);
        } else if (order.getState().equals("6")) {
            tvLifebeautyOrderState.setTextColor(Color.parseColor("#ff9600"));
            reOrderBottomLayout.setVisibility(View.GONE);
        }
        // For any state outside 1 to 7, only the text is set here; the colour and bar visibility
        // stay as the holder's previous use left them.
        tvLifebeautyOrderState.setText(order.getStateInfo());
    }

    /**
     * Packs what the pay screen needs: the order code, the total, and a product list holding only
     * the title. picUrl and the isFromMyorder flag go as separate extras.
     */
    private void gotoPay(float total, String orderCode, String title, String picUrl) {
        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(orderCode);
        productPayEntity.setTotalPrice(total);
        List<String> list = new ArrayList<>();
        list.add(title);
        productPayEntity.setProductList(list);
        Intent intent = new Intent(context, BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        // The entity goes inside a Bundle under ProductPayEntity, and that Bundle goes under the
        // bundle extra, so the pay screen must unpack both levels.
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("isFromMyorder", true);
        context.startActivity(intent);
    }

    @OnClick({R.id.re_lifebeauty, R.id.btn_my_order_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_lifebeauty:
                // The whole order is passed as a parcelable under orderInfo, inside the bundle
                // extra.
                Intent intent = new Intent(context, MedicalOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("orderInfo", order);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                break;
            case R.id.btn_my_order_state:
                // Each branch matches a button label from bindOrderInfo: 1 and 7 pay, 2 lists
                // appointment slots, 3 reopens the product detail to order again.
                switch (order.getState()) {
                    case "1":
                    case "7":
                        gotoPay(Float.valueOf(order.getPayPrice()), order.getOrderCode(), order.getShowTitle(), order.getShowPic());
                        break;
                    case "2":
                        // The appointment list receives the MEDICAL type and the order id as
                        // serializable extras.
                        Map<String, Serializable> map = new HashMap<>();
                        map.put("AppointmentType", AppointmentType.MEDICAL);
                        map.put("OrderId", order.getOrderId());
                        ActivityNavigator.startActivityWithExtras(getContext(), AllowAppointmentListActivity.class, map);
                        break;
                    case "3":
                        Bundle bundle1 = new Bundle();
                        // Only the product id goes to the detail screen, under the key id.
                        bundle1.putString("id", order.getProductId());
                        ActivityNavigator.startActivityWithBundle(context, MedicalCosmetologyDetailActivity.class, bundle1);
                        break;
                }
                break;
        }
    }
}
