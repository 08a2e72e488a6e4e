/*
 * Shows the details of a single medical beauty order passed in through the launching Intent, and
 * offers the actions its state allows. onCreate reads the order and fills the views once; the
 * order is not reloaded, so every later click works from that same snapshot. The state string
 * picks the buttons: state 1 starts a countdown to the payment deadline and offers cancel or pay,
 * state 2 offers refund (only with no appointments) and booking, state 3 offers ordering again,
 * and any other state hides the bottom bar. Cancellation, refund and timer expiry each broadcast
 * an action string and then close the activity.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AllowAppointmentListActivity;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog2.RefundDialog;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.app.order.myorder.service.MyOrderService;
import com.valbelor.app.util.DateUtils;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 医美订单详情
 *
 */
public class MedicalOrderDetailActivity extends BaseActivity {

    /**
     * Views assigned by the matching ViewBinder's bind; they are null before binding and after
     * unbind, and every id must exist in the layout returned by getLayoutId.
     */
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.tv_reset_of_time)
    TextView tvResetOfTime;
    @Bind(R.id.iv_lifebeauty_order_detail)
    ImageView ivLifebeautyOrderDetail;
    @Bind(R.id.tv_lifebeauty_pruduct_name)
    TextView tvLifebeautyPruductName;
    @Bind(R.id.tv_lifebeauty_price)
    TextView tvLifebeautyPrice;
    @Bind(R.id.re_lifebeauty_go_product_detail)
    DrawLineRelativeLayout reLifebeautyGoProductDetail;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_detail_order_time)
    TextView tvOrderDetailOrderTime;
    @Bind(R.id.tv_order_hospital_name)
    TextView tvOrderHospitalName;
    @Bind(R.id.tv_order_hospital_address_detail)
    TextView tvOrderHospitalAddressDetail;
    @Bind(R.id.tv_order_detail_appointment_phone)
    TextView tvOrderDetailAppointmentPhone;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_detail_num)
    TextView tvOrderDetailNum;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_order_detail_product_price)
    TextView tvOrderDetailProductPrice;
    @Bind(R.id.tv_use_point)
    TextView tvUsePoint;
    @Bind(R.id.re_usepoint)
    RelativeLayout reUsepoint;
    @Bind(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @Bind(R.id.btn_order_detail_right)
    Button btnOrderDetailRight;
    @Bind(R.id.btn_order_detail_left)
    Button btnOrderDetailLeft;
    @Bind(R.id.re_order_detail_layout_botton)
    DrawLineRelativeLayout reOrderDetailLayoutBotton;

    /**
     * Order snapshot read once in loadOrder. The display code and click branches use it without
     * null checks, so it must be set before showOrderInfo runs.
     */
    private MedicalBeautyOrder order;
    private AlertDialog alertDialog;
    /**
     * Created only for unpaid orders (state 1); onDestroy cancels it so that ticks stop once the
     * activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_beauty_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        // Order matters: showOrderInfo reads order immediately, so loadOrder must run first.
        loadOrder();
        showOrderInfo();
    }

    private void loadOrder() {
        // Callers must put the order Parcelable under orderInfo inside a Bundle stored as the
        // bundle extra; getParcelableExtra returns null when that extra is absent.
        Bundle bundle = getIntent().getParcelableExtra("bundle");
        order = bundle.getParcelable("orderInfo");

    }

    /**
     * 页面数据填充
     */
    private void showOrderInfo() {
        // State 1 is the only branch with a deadline: it shows the countdown line and labels the
        // left and right buttons for cancelling and paying.
        if (order.getState().equals("1")) {
            tvResetOfTime.setVisibility(View.VISIBLE);
            btnOrderDetailLeft.setText("取消订单");
            btnOrderDetailRight.setText("支付");
            // 下单12小时后未支付即失效
            long timeRemainder = DateUtils.parseTimeMillis(order.getOrderTime())
                    + 43200000L
                    - System.currentTimeMillis();
            // The deadline is the order time plus 43,200,000 ms (12 h). For example, an order
            // placed 11 h 59 min 50 s ago leaves 10,000 ms and the timer runs for ten seconds. An
            // order placed 13 h ago gives a negative remainder, so the screen shows a toast and
            // closes before any other view is filled.
            if (timeRemainder < 0) {
                ToastUtils.show("订单已失效");
                finish();
                return;
            }
            // Formatting the remaining millis as a UTC clock time turns a duration into hours,
            // minutes and seconds; for example, 3,725,000 ms formats as 01:02:05. This holds while
            // the remainder stays below 24 h, and the zone must stay UTC, or the local offset
            // would be added.
            final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            time.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            countDownTimer = new CountDownTimer(timeRemainder, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // HH:mm:ss split on colons gives exactly three parts, which are joined with
                    // unit words to form the countdown label.
                    String[] mYMD=time.format(millisUntilFinished).split(":");
                    tvResetOfTime.setText(mYMD[0] + "小时" + mYMD[1] + "分" + mYMD[2] + "秒后自动取消订单");

                }
                @Override
                public void onFinish() {
                    // At the deadline the same action string as a successful cancel is broadcast
                    // and the screen closes; no server call is made here.
                    Intent intent = new Intent();
                    intent.setAction("com.valbelor.app.refresh.medicalbeauty.cancel.order");
                    sendBroadcast(intent);
                    finish();
                }
            };
            countDownTimer.start();
        } else if (order.getState().equals("2")) {
            // A refund is offered only while the appointment count string is exactly 0; otherwise
            // the left button is removed and only booking remains.
            if (order.getAppointCount().equals("0")) {
                btnOrderDetailLeft.setText("申请退款");
            } else {
                btnOrderDetailLeft.setVisibility(View.GONE);
            }
            btnOrderDetailRight.setText("立即预约");
        } else if (order.getState().equals("3")) {
            btnOrderDetailLeft.setVisibility(View.GONE);
            btnOrderDetailRight.setText("再来一单");

        } else {
            // States other than 1, 2 and 3 have no actions, so the whole bottom bar is hidden and
            // neither button can be clicked.
            reOrderDetailLayoutBotton.setVisibility(View.GONE);
        }
        tvOrderState.setText(order.getStateInfo());
        ImageLoader.loadSquareNoAnimation(order.getShowPic(), ivLifebeautyOrderDetail);
        // The sale price is shown twice, in the product row and in the price line below, through
        // different formatters; the payable total uses payPrice.
        PriceFormatter.setSmallAmount(tvLifebeautyPrice, order.getSalePrice());
        tvLifebeautyPruductName.setText(order.getShowTitle());
        tvOrderDetailOrderNumber.setText(order.getOrderCode());
        tvOrderDetailOrderTime.setText(order.getOrderTime());
        tvOrderDetailNum.setText("x" + order.getNum());
        tvOrderHospitalName.setText(order.getHospitalName());
        tvOrderHospitalAddressDetail.setText(order.getHospitalAddress());
        tvOrderDetailAppointmentPhone.setText(order.getHospitalPhone());
        PriceFormatter.setPlainYuanAmount(tvOrderDetailProductPrice, order.getSalePrice());
        PriceFormatter.setSmallAmount(tvOrderTotalPrice, order.getPayPrice());
        // A usePoint of exactly 0 hides the points row; any other value shows deductPoint through
        // setNegativeYuanAmount.
        if (order.getUsePoint().equals("0")) {
            reUsepoint.setVisibility(View.GONE);
        } else {
            PriceFormatter.setNegativeYuanAmount(tvUsePoint, order.getDeductPoint());
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneAddress 电话号码
     */
    private void callPhone(String phoneAddress) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phoneAddress));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * One handler serves all four clickable views. The right and left buttons branch again on the
     * order state to match the labels set in showOrderInfo, so a state change there needs the same
     * change here.
     */
    @OnClick({R.id.re_lifebeauty_go_product_detail, R.id.btn_order_detail_left, R.id.btn_order_detail_right,R.id.tv_order_detail_appointment_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_lifebeauty_go_product_detail:
                //跳转到服务详情页
                Bundle bundle = new Bundle();
                // The product page takes the product id under the key id; the reorder branch for
                // state 3 below opens the same page the same way.
                bundle.putString("id", order.getProductId());
                ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
                break;
            case R.id.btn_order_detail_right:
                //立即付款
                if (order.getState().equals("1")) {
                    // payPrice is parsed with Float.valueOf, so it must be a number string; the
                    // order code, title and picture go to the payment page along with it.
                    gotoPay(Float.valueOf(order.getPayPrice()), order.getOrderCode(), order.getShowTitle(), order.getShowPic());
                } else if (order.getState().equals("2")) {
                    //立即预约
                    Map<String, Object> map = new HashMap();
                    // Booking passes the appointment type and the order id as extras to
                    // AllowAppointmentListActivity.
                    map.put("AppointmentType", AppointmentType.MEDICAL);
                    map.put("OrderId", order.getOrderId());
                    ActivityNavigator.startActivityWithExtras(getActivity(), AllowAppointmentListActivity.class, map);
                } else if (order.getState().equals("3")) {
                    //再来一单
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", order.getProductId());
                    ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle1);
                }
                break;
            case R.id.btn_order_detail_left:
                if (order.getState().equals("1")) {
                    //取消订单
                    showDialog(MAlertDialog.createSingleButton(getActivity(), "取消订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only when the dialog's button is pressed; it sends the order id
                            // with the state argument 2, and cancelOrder acts on the server's
                            // answer.
                            cancelOrder(AppUtils.getToken2(), order.getOrderId(), "2");
                        }
                    }));
                } else if (order.getState().equals("2")) {
                    //申请退款
                    applyRefund();
                }
                break;
            case R.id.tv_order_detail_appointment_phone:
                //电话预约
                SpannableString messageText = new SpannableString("拨打电话："
                        + tvOrderDetailAppointmentPhone.getText());
                // Offset 5 is the length of the five-character prefix, so only the phone number
                // after it is coloured.
                messageText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_37_blue)),
                        5, messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                DialogInterface.OnClickListener callListener=new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(tvOrderDetailAppointmentPhone.getText().toString());
                    }
                };
                // Null is passed as the listener for the first button, so only the second button
                // calls callPhone, which reads the number from the view again.
                showDialog(MAlertDialog.createWithButtons(getActivity(), messageText,
                        "取消", "呼叫", null, callListener));
                break;
            default:
                break;
        }
    }


    /**
     * 申请退款
     */
    private void applyRefund() {
        // The refund dialog gets the order id and 2. On its success callback this screen
        // broadcasts the refund action, closes, then shows a toast.
        DialogManager.getInstance().showInputDialog(getActivity(), order.getOrderId(), "2",
                new RefundDialog.RefundListener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent();
                        intent.setAction("com.valbelor.app.refresh.medicalbeauty.order.refund");
                        sendBroadcast(intent);
                        finish();
                        ToastUtils.show("已为您申请退款,请耐心等待");
                    }
                });
    }

    /**
     * 支付
     *
     * @param payTotalPrice
     * @param orderInfoCode
     * @param proDuctTitle
     */
    private void gotoPay(float payTotalPrice, String orderInfoCode, String proDuctTitle, String picUrl) {
        //拼凑实体类
        ProductPayEntity productPayEntity = new ProductPayEntity();
        // The payment entity carries the order code, the total and a one-item product list that
        // holds just the title.
        productPayEntity.setOrderInfoCode(orderInfoCode);
        productPayEntity.setTotalPrice(payTotalPrice);
        List<String> list = new ArrayList<>();
        list.add(proDuctTitle);
        productPayEntity.setProductList(list);
        //跳转到支付页
        Intent intent = new Intent(getActivity(), BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same nesting as the incoming intent: the entity sits under ProductPayEntity
        // inside a Bundle stored as the bundle extra, with isFromMyorder set to true.
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("isFromMyorder", true);
        getActivity().startActivity(intent);
    }

    /**
     * 取消订单
     *
     * @param token
     * @param orderId
     * @param state
     */
    private void cancelOrder(String token, String orderId, String state) {
        // On success the screen shows a toast, broadcasts the cancel action and closes; onFailure
        // does nothing, so after a failure the screen stays open and unchanged.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("取消成功");
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.refresh.medicalbeauty.cancel.order");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // The request goes through MyOrderService's queryOrders with the token, order id and state
        // value, and BaseObserver delivers the result to callback.
        MyOrderService.buildUserAgent().queryOrders(new BaseObserver(callback),
                token, orderId, state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only for state 1 orders, hence the null check; cancelling it keeps
        // onTick and onFinish, including the onFinish broadcast, from running after destruction.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
