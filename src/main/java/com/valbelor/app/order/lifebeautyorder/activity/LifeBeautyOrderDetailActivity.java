/*
 * Shows one beauty-service order, passed in through the launching intent, and offers the actions
 * its state allows, along with a paged list of related products. onCreate reads the order, binds
 * it to the views and, unless the screen has already closed, asks the presenter for the first
 * product page. The presenter answers through showProducts, which appends to the adapter and
 * advances pageIndex. The order's state string picks the bottom-button labels in bindOrderData,
 * and onClick repeats the same tests to choose each button's action. An unpaid order also runs a
 * countdown to a 12-hour deadline, which onDestroy cancels; cancelling, refunding and expiry each
 * send a broadcast and close the screen.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AllowAppointmentListActivity;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog2.RefundDialog;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.adapter.LifeBeautyOrderDeatilProductListViewHolder;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.lifebeautyorder.presenter.ProductListPresenterImpl;
import com.valbelor.app.order.lifebeautyorder.view.ProductListView;
import com.valbelor.app.order.myorder.service.MyOrderService;
import com.valbelor.app.util.DateUtils;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class LifeBeautyOrderDetailActivity extends BaseActivity implements ProductListView {

    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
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
    @Bind(R.id.tv_order_service_time)
    TextView tvOrderServiceTime;
    @Bind(R.id.tv_order_detail_service_time)
    TextView tvOrderDetailServiceTime;
    @Bind(R.id.tv_service_phone)
    TextView tvServicePhone;
    @Bind(R.id.tv_order_detail_service_phone)
    TextView tvOrderDetailServicePhone;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_detail_num)
    TextView tvOrderDetailNum;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_order_detail_product_price)
    TextView tvOrderDetailProductPrice;
    @Bind(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @Bind(R.id.rv_introduce_product)
    SqmRecyclerView rvIntroduceProduct;
    @Bind(R.id.btn_order_detail_right)
    Button btnOrderDetailRight;
    @Bind(R.id.btn_order_detail_left)
    Button btnOrderDetailLeft;
    @Bind(R.id.re_order_detail_layout_botton)
    DrawLineRelativeLayout reOrderDetailLayoutBotton;
    @Bind(R.id.tv_reset_of_time)
    TextView tvResetOfTime;

    /**
     * Set once by initOrder before anything else runs; every binding and click branch reads it, so
     * it must be non-null after onCreate.
     */
    private LifeBeautyOrder order;
    private ProductListPresenterImpl presenter;
    private BaseRecyclerArrayAdapter<ProductionEntity> productAdapter;
    /**
     * Created only for state "1" orders and null otherwise, which is why onDestroy checks it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last product page shown. loadProducts(false) asks for pageIndex + 1, and showProducts
     * advances it only when that page arrives. Example: after page 1 pageIndex is 1, a more event
     * requests page 2, and on arrival pageIndex becomes 2, so the next request is for page 3.
     */
    private int pageIndex = 1;
    /**
     * Read by showProducts to tell a first page from an appended one. It starts true, which the
     * first request from onCreate relies on, and the more listener sets it false before each
     * next-page request; no shown code sets it back to true.
     */
    private boolean isRefresh = true;
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_beauty_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        // The presenter takes this activity as its ProductListView and later delivers pages
        // through showProducts.
        presenter = new ProductListPresenterImpl(this);
        initOrder();
        bindOrderData();
        // An expired order has closed the screen in bindOrderData, before its product list exists.
        if (!isFinishing()) {
            loadProducts(true);
        }

    }

    /**
     * The parameter shadows the field of the same name and only chooses the page: true asks for
     * page 1, false for pageIndex + 1, with all other arguments, including the order's ad code,
     * the same on every call.
     */
    private void loadProducts(boolean isRefresh) {
        if (isRefresh) {
            presenter.loadProducts("", 1, 10, 1, 0, 0, "",order.getAdCode() );
        } else {
            presenter.loadProducts("", pageIndex + 1, 10, 1, 0, 0, "", order.getAdCode());
        }
    }

    private void initOrder() {
        // Precondition: the starting intent carries a Bundle extra "bundle" holding a parcelable
        // "orderInfo"; without it order is null and bindOrderData fails on its first line.
        Bundle bundle = getIntent().getParcelableExtra("bundle");
        order = bundle.getParcelable("orderInfo");
    }

    private void bindOrderData() {
        // Any state other than "1", "2" or "3" falls to the last branch, which hides the whole
        // button bar so neither bottom button can reach onClick.
        if (order.getState().equals("1")) {
            //未付款
            tvResetOfTime.setVisibility(View.VISIBLE);
            btnOrderDetailLeft.setText("取消订单");
            btnOrderDetailRight.setText("支付");
            // The deadline is 12 hours (43,200,000 ms) after the parsed order time. Example: an
            // order at 10:00 viewed at 13:30 leaves time = 30,600,000 ms, which is 8.5 hours.
            long overdue = DateUtils.parseTimeMillis(order.getOrderTime()) + 12 * 60 * 60 * 1000;
            long now = System.currentTimeMillis();
            long time = overdue - now;
            if (time < 0) {
                ToastUtils.show("订单已失效");
                finish();
                return;
            }

            // In GMT the formatter renders the remaining millisecond count as a plain duration
            // with no local offset added: 30,600,000 ms becomes "08:30:00".
            final SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // Ticks every 1000 ms down from time; onTick splits the "HH:mm:ss" text and puts the
            // hour, minute and second labels between the parts, e.g. 08, 30 and 00.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeLeft = df.format(millisUntilFinished);
                    String[] times = timeLeft.split(":");
                    tvResetOfTime.setText(times[0] + "小时" + times[1] + "分" + times[2] + "秒后自动取消订单");
                }

                @Override
                public void onFinish() {
                    Intent intentCancelOrder = new Intent();
                    intentCancelOrder.setAction("com.valbelor.app.refresh.lifebeauty.cancel.order");
                    sendBroadcast(intentCancelOrder);
                    finish();
                }
            };
            countDownTimer.start();
        } else if (order.getState().equals("2")) {
            // A paid order offers a refund only while its appointment count string is "0";
            // otherwise the left button is hidden and only booking remains.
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
            reOrderDetailLayoutBotton.setVisibility(View.GONE);
        }
        tvOrderState.setText(order.getStateInfo());
        ImageLoader.loadSquareNoAnimation(order.getShowPic(), ivLifebeautyOrderDetail);
        PriceFormatter.setSmallAmount(tvLifebeautyPrice, order.getSalePrice());
        tvLifebeautyPruductName.setText(order.getShowTitle());
        tvOrderDetailOrderNumber.setText(order.getOrderCode());
        tvOrderDetailOrderTime.setText(order.getOrderTime());
        tvOrderDetailNum.setText("x" + order.getNum());
        PriceFormatter.setPlainYuanAmount(tvOrderDetailProductPrice, order.getSalePrice());
        PriceFormatter.setSmallAmount(tvOrderTotalPrice, order.getPayPrice());
        // Dividers are #eeeeee and half a dp thick, drawn between items but not after the last one
        // or around a header or footer.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#eeeeee"), DisplayUtils.dpToPx(0.5f), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvIntroduceProduct.addItemDecoration(dividerDecoration);
        // The list has nested scrolling off, is not focusable, and has fixed size off because its
        // item count grows as pages are added.
        rvIntroduceProduct.getRecyclerView().setNestedScrollingEnabled(false);
        rvIntroduceProduct.getRecyclerView().setHasFixedSize(false);
        rvIntroduceProduct.getRecyclerView().setFocusable(false);

        rvIntroduceProduct.setAdapter(productAdapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeBeautyOrderDeatilProductListViewHolder(parent);
            }
        });

        // Both showing the more footer and tapping it fetch the next page; the field is set false
        // first so showProducts treats the response as an appended page and advances pageIndex.
        productAdapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                isRefresh = false;
                loadProducts(false);
            }

            @Override
            public void onMoreClick() {
                isRefresh = false;
                loadProducts(false);
            }
        });

        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A list item opens the same detail screen as the header row, keyed by the item's
                // sid instead of the order's product id.
                ProductionEntity productionEntity = productAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", productionEntity.getSid());
                ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundle);
            }
        });

    }

    private void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; the NEW_TASK flag starts the dialer in its own task.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.re_lifebeauty_go_product_detail, R.id.btn_order_detail_right, R.id.btn_order_detail_left, R.id.tv_order_detail_service_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_lifebeauty_go_product_detail:
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getProductId());
                ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundle);
                break;
            case R.id.btn_order_detail_right:
                if (order.getState().equals("1")) {
                    // The pay price string is parsed with Float.valueOf, so a non-numeric price
                    // throws NumberFormatException before the pay screen opens.
                    startPay(Float.valueOf(order.getPayPrice()), order.getOrderCode(), order.getShowTitle(), order.getShowPic());
                } else if (order.getState().equals("2")) {
                    // The booking screen receives the LIFE appointment type and the order id
                    // through an extras map instead of a Bundle.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("AppointmentType", AppointmentType.LIFE);
                    map.put("OrderId", order.getOrderId());
                    ActivityNavigator.startActivityWithExtras(getContext(), AllowAppointmentListActivity.class, map);
                } else if (order.getState().equals("3")) {
                    Bundle bundleLifeBeauty = new Bundle();
                    bundleLifeBeauty.putString("id", order.getProductId());
                    // Reordering picks the product screen by order type: "1" opens the
                    // single-product detail and "2" the combo screen; any other type makes the
                    // click do nothing.
                    if (order.getOrderType().equals("1")) {
                        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundleLifeBeauty);
                    } else if (order.getOrderType().equals("2")) {
                        ActivityNavigator.startActivityWithBundle(getActivity(), LifeComboProductActivity.class, bundleLifeBeauty);
                    }
                }
                break;
            case R.id.btn_order_detail_left:
                if (order.getState().equals("1")) {
                    // Confirming the dialog cancels the order with the current token and outer
                    // code "1".
                    AlertDialog alertDialog = MAlertDialog.createSingleButton(getActivity(), "取消订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancelOrder(AppUtils.getToken2(), order.getOrderId(), "1");
                        }
                    });
                    showDialog(alertDialog);
                } else if (order.getState().equals("2")) {
                    requestRefund();
                }
                break;
            case R.id.tv_order_detail_service_phone:
                // The prefix before the number is five characters long, so the span from 5 to the
                // end colours only the phone number; an 11-digit number covers characters 5 to 15.
                SpannableString styledText = new SpannableString("拨打电话：" + tvOrderDetailServicePhone.getText());
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_37_blue)), 5, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlertDialog alertDialogCallPhone = MAlertDialog.createWithButtons(getActivity(), styledText, "取消", "呼叫", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialPhone(tvOrderDetailServicePhone.getText().toString());
                    }
                });
                showDialog(alertDialogCallPhone);
                break;
        }

    }

    /**
     * 申请退款
     */
    private void requestRefund() {
        // The refund dialog gets the order id and code "1"; on success this screen sends the
        // refund broadcast, closes itself and then shows the waiting toast.
        DialogManager.getInstance().showInputDialog(getActivity(), order.getOrderId(), "1", new RefundDialog.RefundListener() {
            @Override
            public void onSuccess() {
                Intent intentRefreshOrder = new Intent();
                intentRefreshOrder.setAction("com.valbelor.app.refresh.lifebeauty.order.refund");
                sendBroadcast(intentRefreshOrder);
                finish();
                ToastUtils.show("已为您申请退款,请耐心等待");
            }
        });
    }

    @Override
    public void showProducts(List<ProductionEntity> products) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        productAdapter.addAll(isRefresh, products);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 开始支付
     */
    private void startPay(float Price, String OrderCode, String productList, String picUrl) {
        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(OrderCode);
        productPayEntity.setTotalPrice(Price);
        List<String> strings = new ArrayList<String>();
        strings.add(productList);
        productPayEntity.setProductList(strings);
        Intent intent = new Intent(getActivity(), BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("isFromMyorder", true);
        getActivity().startActivity(intent);
    }


    private void cancelOrder(String token, String orderId, String outerCode) {
        // On success it shows a toast, sends the cancel broadcast and closes the screen; onFailure
        // does nothing, so the screen stays open as it was.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("取消成功");
                Intent intentCancelOrder = new Intent();
                intentCancelOrder.setAction("com.valbelor.app.refresh.lifebeauty.cancel.order");
                sendBroadcast(intentCancelOrder);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        MyOrderService.buildUserAgent().queryOrders(new BaseObserver(callback), token, orderId, outerCode);
    }
}
