/*
 * Runs the payment screen for one placed order. The launching intent supplies the order, two image
 * paths and an origin flag. The list shows a single goods row plus a footer with the order code,
 * the total and two payment choices. The pay button starts either a WeChat prepay request or an
 * OrderPayService payment, depending on the chosen type. The shared fields payEntity and payType
 * drive every path, including a broadcast receiver registered in onCreate and removed in
 * onDestroy. Leaving finishes at once for orders opened from the order list or for time-card
 * orders, and otherwise asks for confirmation.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog.model.DialogParams;
import com.valbelor.app.dialog2.PaymentDialog.PaymentListener;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.PayOrderGoodsEntity;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.sqpay.alipay.AlipayManager;
import com.valbelor.app.order.sqpay.callback.PayCallback;
import com.valbelor.app.order.sqpay.model.OrderType;
import com.valbelor.app.order.sqpay.model.PayOrderEntity;
import com.valbelor.app.order.sqpay.service.OrderPayService;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseOrderPayActivity extends BaseActivity {
    @Bind(R.id.rv_order_pay_list)
    SqmRecyclerView rvOrderPayList;
    @Bind(R.id.btn_check_pay)
    Button btnCheckPay;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;

    private BaseRecyclerArrayAdapter<PayOrderGoodsEntity> adapter;
    private List<PayOrderGoodsEntity> goodsList;
    private ProductPayEntity payEntity;
    private String picUrl;
    private String backImg;
    /**
     * True only when the intent carries isFromMyorder; back navigation then finishes at once, with
     * no dialog and no refresh broadcast.
     */
    private boolean fromMyOrder;
    private IWXAPI wxApi;
    /**
     * Both layouts are assigned only when the footer view is created, so they stay null until the
     * list lays out its footer.
     */
    RelativeLayout wxLayout;
    RelativeLayout alipayLayout;
    // 1: Alipay, 2: WeChat Pay
    private int payType = 1;
    /**
     * Set in the footer's onCreateView just before updateViews runs, which reads it.
     */
    private TextView totalPriceText;
    private BroadcastReceiver payResultReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seckill_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(128);
        setTitle("立即支付");
        // The WeChat API object is created and registered with the app id here, before the pay
        // button can reach isWeChatAvailable or sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId());
        wxApi.registerApp(AppUtils.getWxAppId());
        // Order matters here. payEntity must be loaded before the row is built, and the adapter
        // must exist before addAll. get(0) needs at least one product; an empty list throws
        // IndexOutOfBoundsException.
        initIntentData();
        initAdapter();
        registerPayReceiver();
        // Builds the single row from the first product name, the picture path and the background
        // path.
        goodsList = new ArrayList<>();
        PayOrderGoodsEntity entity = new PayOrderGoodsEntity();
        entity.setShowTitle(payEntity.getProductList().get(0));
        entity.setShowPic(picUrl);
        entity.setBackImg(backImg);
        goodsList.add(entity);
        adapter.addAll(true, goodsList);
    }

    /**
     * Called only from the footer's onCreateView, after totalPriceText is assigned; calling it
     * earlier would dereference a null view.
     */
    private void updateViews() {
        tvOrderCode.setText(payEntity.getOrderInfoCode());
        // Rounds to two decimals, then back to double, e.g. 12.5 becomes "12.50" then 12.5, so
        // trailing zeros are dropped in the shown text. String.format uses Locale.US, so the
        // decimal separator is always a dot that parseDouble accepts.
        double finalprice = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(payEntity.getTotalPrice())));
        totalPriceText.setText(finalprice + "");
    }

    private void initAdapter() {
        rvOrderPayList.setAdapter(adapter = new BaseRecyclerArrayAdapter<PayOrderGoodsEntity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseOrderPayViewHolder(parent);
            }
        });
        // No no-more row under the entry; the list is never empty after onCreate.
        adapter.setNoMore((View) null);
        // The footer carries the total and the payment choice. onBindView is empty, so these
        // values are written once, when the footer view is created.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {


            @Override
            public void onBindView(View view) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(BaseOrderPayActivity.this).inflate(R.layout.seckill_footer_order_pay, parent, false);
                totalPriceText = (TextView) view.findViewById(R.id.tv_price_total);
                alipayLayout = (RelativeLayout) view.findViewById(R.id.relative_alipay);
                wxLayout = (RelativeLayout) view.findViewById(R.id.relative_wx);
                final ImageView alipayIcon = (ImageView) view.findViewById(R.id.image_alipay);
                final ImageView wxIcon = (ImageView) view.findViewById(R.id.image_wx);
                Logger.log("tvPriceTotal" + String.valueOf(totalPriceText));
                wxLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the option that is already selected changes nothing; otherwise
                        // the two icons swap and payType becomes 2.
                        if (2 != payType) {
                            wxIcon.setImageResource(R.drawable.icon_store_choose);
                            alipayIcon.setImageResource(R.drawable.ic_redio_noselect);
                            payType = 2;
                        }
                    }
                });

                alipayLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Mirrors the WeChat handler: switches back to type 1 and swaps the icons
                        // the other way.
                        if (1 != payType) {
                            wxIcon.setImageResource(R.drawable.ic_redio_noselect);
                            alipayIcon.setImageResource(R.drawable.icon_store_choose);
                            payType = 1;
                        }
                    }
                });
                updateViews();
                return view;
            }
        });
    }

    /**
     * The intent must carry a "bundle" extra holding the ProductPayEntity parcel. getBundleExtra
     * returns null when it is absent, and the next line would throw. picUrl and backImg may be
     * null; the row holder skips empty paths.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        payEntity = bundle.getParcelable("ProductPayEntity");
        picUrl = getIntent().getStringExtra("picUrl");
        backImg = getIntent().getStringExtra("backImg");//添加头像背景图路径
        Logger.log("productPayEntity = " + payEntity);
        fromMyOrder = getIntent().getBooleanExtra("isFromMyorder", false);
    }

    @OnClick(R.id.btn_check_pay)
    public void onClick() {
        // The order type is stored in the shared OrderType singleton before either payment path
        // starts.
        OrderType.getInstence().setOrderType(payEntity.getOrderType());
        // Only payType 2 goes to WeChat; any other value, including the default 1, goes to
        // payOrder.
        if (2 == payType) {
            payWithWeChat();
        } else {
            payOrder();
        }
    }

    /**
     * Pays through OrderPayService with payType sent as a string (here "1", since 2 goes
     * elsewhere) and the local IP address. On success it first reports through handlePaySuccess
     * and then navigates according to the order type.
     */
    private void payOrder() {
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onPaySuccess() {
                OrderPayService.buildUserAgent().handlePaySuccess(BaseOrderPayActivity.this,
                        payEntity.getOrderInfoCode(), payEntity.getOrderType(), payType);

                // startActivities puts MainTabActivity beneath TimeCardActivity, so backing out of
                // the time-card screen lands on the main tabs; payOk tells that screen the payment
                // went through.
                if (payEntity.getOrderType() == ORDER_TYPE.TIME_CARD_ORDER) {
                    Intent intent = new Intent(BaseOrderPayActivity.this,MainTabActivity.class);
                    Intent intent_to = new Intent(BaseOrderPayActivity.this, TimeCardActivity.class);
                    intent_to.putExtra("payOk",true);
                    Logger.log("-------------------payOk-----------------");
                    startActivities(new Intent[]{intent,intent_to});
                }

                // Same stack as above plus the sendFriend flag, preceded by the time-card refresh
                // broadcast.
                if (payEntity.getOrderType() == ORDER_TYPE.SEND_TIME_CARD_ORDER) {
                    Intent intent = new Intent(BaseOrderPayActivity.this,MainTabActivity.class);
                    Intent intent_to = new Intent(BaseOrderPayActivity.this, TimeCardActivity.class);
                    intent_to.putExtra("payOk",true);
                    intent_to.putExtra("sendFriend",true);
                    sendBroadcast(new Intent("com.valbelor.app.refresh.time_card_fragment"));
                    startActivities(new Intent[]{intent,intent_to});
                }

                // A charge returns RESULT_OK to the caller and closes; any order type not matched
                // here stays on this screen after handlePaySuccess.
                if (payEntity.getOrderType() == ORDER_TYPE.CHARGE_TIME_CARD) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onPayFailure() {

            }
        };
        OrderPayService.buildUserAgent().payOrder(this, payCallback, payEntity.getOrderInfoCode(), payType + "", AppUtils.getLocalIpAddress());

    }

    /**
     * onBackPressed and onNavigationClick apply the same three-way rule, so a change to one must
     * be copied to the other.
     */
    @Override
    public void onBackPressed() {
        if (fromMyOrder) {
            finish();
        } else {
            // Time-card orders send the refresh action that time-card screens listen for, then
            // close without asking.
            if (payEntity.getOrderType() == ORDER_TYPE.SEND_TIME_CARD_ORDER || payEntity.getOrderType() == ORDER_TYPE.TIME_CARD_ORDER || payEntity.getOrderType() == ORDER_TYPE.CHARGE_TIME_CARD) {
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.refresh.time_card_fragment");
                sendBroadcast(intent);
                finish();
            } else {
                showGiveUpDialog();
            }
        }
    }

    @Override
    protected void onNavigationClick() {
        if (fromMyOrder) {
            finish();
        } else {
            if (payEntity.getOrderType() == ORDER_TYPE.SEND_TIME_CARD_ORDER || payEntity.getOrderType() == ORDER_TYPE.TIME_CARD_ORDER || payEntity.getOrderType() == ORDER_TYPE.CHARGE_TIME_CARD) {
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.refresh.time_card_fragment");
                sendBroadcast(intent);
                finish();
            } else {
                showGiveUpDialog();
            }
        }
    }

    /**
     * On confirm, the main screen opens on tab index 0, but this activity is not finished there.
     * Cancel only dismisses the dialog and keeps the user on the pay screen.
     */
    private void showGiveUpDialog() {
        final DialogParams params = new DialogParams();
        params.type = DialogParams.DialogType.TYPEGIVEUPPAY;
        params.iconRes = R.drawable.ic_payment_notice;
        params.title = "确认离开支付";
        params.leftText = "狠心离开";
        params.rightText = "继续支付";
        params.content = "您的订单在12小时内未付款将被取消，请尽快支付。";
        DialogManager.getInstance().showCommonDialog(getActivity(), params, new PaymentListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                intent.putExtra("key_select_tab_index_int", 0);
                BaseOrderPayActivity.this.startActivity(intent);
            }

            @Override
            public void onCancel() {
                getActivity().dismissDialog();
            }
        });
    }

    /**
     * Asks the server for prepay parameters through requestPayOrder, wrapped in a BaseObserver. On
     * success it copies them into a PayReq, and sendReq hands the payment to the WeChat app; its
     * outcome is not received in this method. Failures are ignored. When reached from
     * payWithWeChat, payType is 2.
     */
    public void requestWeChatPay() {
        ResultCallback<PayOrderEntity> callback = new ResultCallback<PayOrderEntity>() {
            @Override
            public void onSuccess(PayOrderEntity payOrderEntity) {
                Logger.log("PayOrderEntity ------------------= " + payOrderEntity);
                PayReq payReq = new PayReq();
                payReq.appId = payOrderEntity.getAppid();
                payReq.partnerId = payOrderEntity.getPartnerid();
                payReq.prepayId = payOrderEntity.getPrepayid();
                // A fixed value, unlike the other fields, which all come from the server response.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = payOrderEntity.getNoncestr();
                payReq.timeStamp = payOrderEntity.getTimestamp();
                payReq.sign = payOrderEntity.getSign();
                wxApi.sendReq(payReq);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };

        BaseObserver<PayOrderEntity> observer = new BaseObserver<PayOrderEntity>(callback);
        OrderPayService.buildUserAgent().requestPayOrder(observer, payEntity.getOrderInfoCode(), payType + "", AppUtils.getLocalIpAddress());
    }

    private void payWithWeChat() {
        // When WeChat cannot pay, only a toast is shown and no request is sent.
        if (!isWeChatAvailable()) {
            ToastUtils.show("抱歉，您的手机没有安装微信或不是最新版本");
        } else {
            requestWeChatPay();
        }
    }

    private boolean isWeChatAvailable() {
        // Requires both an installed WeChat app and a supported API level of at least the SDK's
        // payment minimum.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Listens for the "com.valbelor.app.BaseOrderPayActivity" action. Each such broadcast calls
     * updateOrderTime with the current order and the current payType, so a choice changed after
     * paying is what gets sent.
     */
    private void registerPayReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.BaseOrderPayActivity");
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Repeats the filter's own check, since the filter admits only this action.
                if (intent.getAction().equals("com.valbelor.app.BaseOrderPayActivity")) {
                    OrderPayService.buildUserAgent().updateOrderTime(BaseOrderPayActivity.this,
                            payEntity.getOrderInfoCode(), payEntity.getOrderType(), payType);
                }
            }
        };
        registerReceiver(payResultReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreate; Alipay work still pending is cancelled
        // as the screen goes away.
        unregisterReceiver(payResultReceiver);
        AlipayManager.getInstance().cancel();
    }
}
