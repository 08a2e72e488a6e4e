/*
 * Shows one mall order and the next action for it. onCreate fills the screen at once from the
 * ShoppingCenterOrder passed in the Intent. loadOrderDetail then asks the server for the same
 * order by id and refills the screen through the same showOrder, which also copies the values into
 * fields that the click handlers read later. The bottom button's label (in showOrder) and
 * onActionClick both switch on the state field, so the two must list the same cases. Confirming
 * receipt broadcasts a refresh and reloads the detail.
 */
package com.valbelor.app.order.shoppingcenterorder.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.shoppingcenterorder.api.ShoppingCenterOrderApi;
import com.valbelor.app.order.myorder.activity.OrderPostDetailActivity;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterUnpaidOrderInfo;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情：先显示列表传来的订单（"bundle" 中的 "orderInfo"），再按订单 id 从服务器取最新详情。
 * 底部按钮随状态：1/8 待付款 支付，3 待收货 确认收货或提货码，4 已完成 再来一单。
 */
public class ShoppingCenterOrderDetailActivity extends BaseActivity {
    private TextView tvOrderState;
    private ImageView ivProduct;
    private TextView tvProductName;
    private TextView tvProductNum;
    private TextView tvOrderTotalPrice;
    private TextView tvOrderNumber;
    private TextView tvOrderTime;
    private TextView tvDispatchingWay;
    private View bottomLayout;
    private Button btnOrderAction;

    /**
     * The order currently shown, written only by showOrder. The click handlers and loadOrderDetail
     * read these, so they always match the last data displayed.
     */
    private String orderId;
    private String orderCode;
    private String productId;
    private String state;
    private String payPrice;
    private String showTitle;
    private String showPic;
    private String fetchType;
    private String deliveryCode;
    /**
     * Set only from the server detail, never from the Intent's order. The delivery line therefore
     * opens tracking only after loadOrderDetail succeeds with a non-empty code.
     */
    private String logisticCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_center_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        // Must run before showOrder, which writes into these views; the view fields are null until
        // initViews sets them.
        initViews();
        // The order arrives under "orderInfo" inside a Bundle stored as the "bundle" extra. A
        // missing Bundle or order closes the screen before anything else runs, because the request
        // below needs orderId.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ShoppingCenterOrder order = bundle == null ? null : (ShoppingCenterOrder) bundle.getParcelable("orderInfo");
        if (order == null) {
            finish();
            return;
        }
        // Shows the list's copy first, so the screen is filled before the network answers. This
        // call also sets the orderId field that the request reads.
        showOrder(order.getOrderId(), order.getOrderCode(), order.getProductId(), order.getState(), order.getStateInfo(),
                order.getShowPic(), order.getShowTitle(), order.getPayPrice(), order.getNum(), order.getCreateTime(),
                order.getReceiptInfo(), order.getFetchType(), order.getDeliveryCode());
        // Runs after showOrder because the request uses the orderId field stored there.
        loadOrderDetail();
    }

    private void initViews() {
        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        ivProduct = (ImageView) findViewById(R.id.iv_lifebeauty_order_detail);
        tvProductName = (TextView) findViewById(R.id.tv_lifebeauty_pruduct_name);
        tvProductNum = (TextView) findViewById(R.id.tv_order_detail_num);
        tvOrderTotalPrice = (TextView) findViewById(R.id.tv_order_total_price);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_detail_order_number);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_detail_order_time);
        tvDispatchingWay = (TextView) findViewById(R.id.tv_dispatching_way);
        bottomLayout = findViewById(R.id.re_order_detail_layout_botton);
        btnOrderAction = (Button) findViewById(R.id.btn_order_detail_right);
        // Tapping the product row opens the product page, the same action as the completed-order
        // button.
        findViewById(R.id.re_lifebeauty_go_product_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct();
            }
        });
        tvDispatchingWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delivered order's tracking opens the logistics screen.
                if (!TextUtils.isEmpty(logisticCode)) {
                    Intent intent = new Intent(ShoppingCenterOrderDetailActivity.this, OrderPostDetailActivity.class);
                    intent.putExtra("logisticCode", logisticCode);
                    startActivity(intent);
                }
            }
        });
        btnOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });
    }

    /**
     * 订单详情（myInfo/order/getUserOrder）
     */
    private void loadOrderDetail() {
        // The reply carries the same thirteen values as the Intent's order, plus the logistics
        // code.
        ResultCallback<ShoppingCenterUnpaidOrderInfo> callback = new ResultCallback<ShoppingCenterUnpaidOrderInfo>() {
            @Override
            public void onSuccess(ShoppingCenterUnpaidOrderInfo info) {
                // A null reply, or a screen already closing, leaves the displayed data and the
                // stored fields unchanged.
                if (info == null || isFinishing()) {
                    return;
                }
                // Stored separately because showOrder takes no logistics code and never clears it.
                logisticCode = info.getLogisticCode();
                showOrder(info.getOrderId(), info.getOrderCode(), info.getProductId(), info.getState(), info.getStateInfo(),
                        info.getShowPic(), info.getShowTitle(), info.getPayPrice(), info.getNum(), info.getCreateTime(),
                        info.getReceiptInfo(), info.getFetchType(), info.getDeliveryCode());
            }

            // A failed request does nothing here, so the screen keeps whatever was last shown.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        ShoppingCenterOrderApi.buildUserAgent().getUnpaidOrderInfo(new BaseObserver<ShoppingCenterUnpaidOrderInfo>(callback),
                AppUtils.getToken2(), orderId);
    }

    /**
     * The one place that both stores an order and renders it. The Intent copy and the server copy
     * pass through here with the same thirteen string parameters, so callers must keep the
     * arguments in this order; swapping two of them still compiles.
     */
    private void showOrder(String orderId, String orderCode, String productId, String state, String stateInfo,
                           String showPic, String showTitle, String payPrice, String num, String createTime,
                           String receiptInfo, String fetchType, String deliveryCode) {
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.productId = productId;
        // A switch on a null String throws NullPointerException, so null becomes "". An empty
        // state then falls to default and hides the bottom bar.
        this.state = state == null ? "" : state;
        this.payPrice = payPrice;
        this.showTitle = showTitle;
        this.showPic = showPic;
        this.fetchType = fetchType;
        this.deliveryCode = deliveryCode;

        tvOrderState.setText(stateInfo);
        ImageLoader.loadSquareNoAnimation(showPic, ivProduct);
        tvProductName.setText(showTitle);
        // A num of "2" shows as "x2".
        tvProductNum.setText("x" + num);
        PriceFormatter.setSmallAmount(tvOrderTotalPrice, payPrice);
        tvOrderNumber.setText(orderCode);
        tvOrderTime.setText(createTime);
        tvDispatchingWay.setText("配送方式: " + receiptInfo);

        // Made visible first so that only the default case hides it. A later showOrder with a new
        // state can show the bar again after an earlier call hid it.
        bottomLayout.setVisibility(View.VISIBLE);
        // Worked cases: "1" and "8" both show the pay label; "3" with fetchType "1" shows the
        // confirm-receipt label, and any other fetchType shows the pickup-code label; "4" shows
        // order-again; "2", "5", "6" or "" hide the bar.
        switch (this.state) {
            case "1":
            case "8":
                btnOrderAction.setText("支付");
                break;
            case "3":
                btnOrderAction.setText("1".equals(fetchType) ? "确认收货" : "提货码");
                break;
            case "4":
                btnOrderAction.setText("再来一单");
                break;
            default:
                bottomLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses the same states and the same fetchType test as the switch in showOrder, so the label
     * shown there matches the action taken here. States whose bar is hidden never reach this
     * method through the button.
     */
    private void onActionClick() {
        // state is never null here, because showOrder always stores "" in place of null before the
        // button can be tapped.
        switch (state) {
            case "1":
            case "8":
                startPayment();
                break;
            case "3":
                // For express delivery ("1"), the server call runs only when the dialog's button
                // is pressed. For pickup, the code is only shown on screen and no request is sent.
                if ("1".equals(fetchType)) {
                    MAlertDialog.createSingleButton(this, "确认收货", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmReceipt();
                        }
                    }).show();
                } else {
                    showDeliveryCode();
                }
                break;
            case "4":
                // Ordering again just opens the product page; no order is created here.
                openProduct();
                break;
        }
    }

    /**
     * Uses productId from the last showOrder; the product screen receives it under the key "id".
     */
    private void openProduct() {
        Intent intent = new Intent(this, SqmMallProductDetailActivity.class);
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    /**
     * Builds the payment request from the stored order: orderCode names the order to pay, and the
     * single product title fills the product list. payPrice must be numeric text: "19.90" becomes
     * 19.9f, while null or non-numeric text makes Float.valueOf throw.
     */
    private void startPayment() {
        ProductPayEntity entity = new ProductPayEntity();
        entity.setOrderInfoCode(orderCode);
        entity.setTotalPrice(Float.valueOf(payPrice));
        entity.setOrderType(ORDER_TYPE.MALL_ORDER);
        List<String> list = new ArrayList<>();
        list.add(showTitle);
        entity.setProductList(list);

        // The entity is nested as "ProductPayEntity" inside a Bundle under "bundle", the same
        // nesting this screen reads its own order from. The picture URL and isFromMyorder set to
        // true go alongside it.
        Intent intent = new Intent(this, BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", entity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", showPic);
        intent.putExtra("isFromMyorder", true);
        startActivity(intent);
    }

    /**
     * Colours the message in three parts by finding the first ':' and the first ','. The fixed
     * text has neither before the code, so with code "A1B2" the text up to and including ':' and
     * the text from ',' to the end get #333333, and the span between them, which is exactly
     * "A1B2", gets #00cec9.
     */
    private void showDeliveryCode() {
        String content = "您的订单提货码为:" + deliveryCode + ",该提货码唯一使用,请注意保密";
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, content.indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), content.indexOf(","), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#00cec9")), content.indexOf(":") + 1, content.indexOf(","), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The button only dismisses the dialog; nothing is sent to the server.
        Dialog dialog = MAlertDialog.createWithConfirm(this, span, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setTitle("提货码");
        dialog.show();
    }

    /**
     * 确认收货成功后通知订单列表刷新，并重新读取详情
     */
    private void confirmReceipt() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("收货成功");
                // Every receiver registered for this exact action string is notified, so the text
                // must stay identical to the one the receivers register for.
                sendBroadcast(new Intent("com.valbelor.app.refresh.shoppingcenter.order"));
                // Reloads the detail so the new state and button come from the server rather than
                // being changed locally.
                loadOrderDetail();
            }

            // This callback does nothing on failure, so the screen and the button stay as they
            // were.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        ShoppingCenterOrderApi.buildUserAgent().confirmOrder(new BaseObserver(callback), AppUtils.getToken2(), orderId);
    }
}
