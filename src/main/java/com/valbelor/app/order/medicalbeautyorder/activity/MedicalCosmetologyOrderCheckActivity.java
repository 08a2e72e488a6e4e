/*
 * Shows a confirm-order screen for the first SPU of a product passed in the intent bundle. The
 * user picks a quantity, a recommended branch store and whether to spend points, then submits the
 * order and moves to the pay screen. onCreate reads the extras, hooks up the quantity listener,
 * fills the product views and inflates two stubs. Those stubs start requests for the serving
 * hospital, the branch stores and the order check info. The replies land in shared fields
 * (orderCheckInfo, introduceStore, storeId, payMoney, useScore), which the points switch, the
 * store-picker result and the submit button read later.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.QuantityView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.SwitchButton;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.LogUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MedicalCosmetologyOrderCheckActivity extends BaseActivity {

    /**
     * Assigned only when the lower stub is inflated. It shows the amount to pay, which depends on
     * the points switch.
     */
    protected TextView truePayText;
    protected TextView totalPointText;
    protected SwitchButton switchButton;
    @Bind(R.id.tv_price_original)
    protected TextView tvPriceOriginal;
    protected TextView hospitalText;
    protected TextView introduceStoreText;

    /**
     * Stays null until the first check-info reply arrives. The switch listener tests it before
     * refreshing the pay amount.
     */
    protected OrderCheckInfo orderCheckInfo;
    /**
     * Filled by the branch-store reply. While it is null, tapping the store row does nothing.
     */
    protected IntroduceStore introduceStore;
    /**
     * Set either from the upper store in the store reply or from the picker result. submitOrder
     * refuses to proceed while it is empty.
     */
    protected String storeId;
    /**
     * Copied from the cached location when the upper stub is inflated. adcode, latitude and
     * longitude stay null if no location is cached, and are sent that way with the store request.
     */
    protected String adcode;
    protected String latitude;
    protected String longitude;

    @Bind(R.id.btn_check)
    protected Button btnCheck;
    @Bind(R.id.iv_product)
    protected ImageView ivProduct;
    @Bind(R.id.tv_product_title)
    protected TextView tvProductTitle;
    @Bind(R.id.tv_price_total)
    protected TextView tvPriceTotal;
    @Bind(R.id.tv_sale_count)
    protected TextView tvSaleCount;
    @Bind(R.id.quantityView_count)
    protected QuantityView quantityViewCount;
    @Bind(R.id.tv_price)
    protected TextView tvPrice;
    @Bind(R.id.rv_order_of_check)
    protected SqmRecyclerView rvOrderOfCheck;
    @Bind(R.id.viewStub_customview_above_total)
    protected ViewStub viewStubCustomviewAboveTotal;
    @Bind(R.id.viewStub_customview_below_total)
    protected ViewStub viewStubCustomviewBelowTotal;

    protected ProductDetail productDetail;
    protected String orderType;

    /**
     * Holds either the local estimate from a quantity change or the server total once the switch
     * is turned off.
     */
    protected double totalPrice = 0;

    /**
     * Read from the isQuantity intent extra, which defaults to true.
     */
    protected boolean quantityEditable = true;
    /**
     * Number of points spent on the order. It is 0 whenever the switch is off, and it is sent with
     * the submitted order.
     */
    protected int useScore;
    /**
     * Amount submitted as the order price and passed on to the pay page. It keeps its default 0
     * until a check-info reply has been applied.
     */
    protected double payMoney;
    /**
     * The bundle's type string, sent along with the branch-store request.
     */
    private String productType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("\u786e\u8ba4\u8ba2\u5355");
        // readIntentExtras must run first because it fills productDetail. The listener is hooked
        // before bindProductInfo sets the starting quantity.
        readIntentExtras();
        initQuantityView();
        bindProductInfo();
        // Runs after bindProductInfo, so the total stays blank until the asynchronous check-info
        // reply writes the server total.
        resetTotalPrice();
    }

    public void resetTotalPrice() {
        tvPriceTotal.setText("");
    }

    /**
     * If the bundle is missing, only a toast is shown and productDetail stays null.
     * bindProductInfo then returns early, so no stub is inflated and no request is sent.
     */
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            ToastUtils.show("\u5546\u54c1\u8be6\u60c5\u83b7\u53d6\u5931\u8d25");
        } else {
            productDetail = bundle.getParcelable("productDetail");
            productType = bundle.getString("type");
            quantityEditable = getIntent().getBooleanExtra("isQuantity", true);
            LogUtils.log("ProductDetail = " + productDetail);
        }
    }

    /**
     * Only the first SPU is shown and ordered. The early return also skips the stub inflation,
     * whose loaders index spu.get(0) without checking.
     */
    private void bindProductInfo() {
        if (productDetail == null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0) {
            return;
        }

        tvSaleCount.setVisibility(View.GONE);

        SpuBean spuBean = productDetail.getSpu().get(0);
        ImageLoader.loadSquareNoAnimation(spuBean.getShowPic(), ivProduct);
        tvProductTitle.setText(spuBean.getShowTitle());

        LogUtils.log("spuBean = " + spuBean);
        LogUtils.log("spuBean.getPrice() = " + spuBean.getPrice());
        PriceFormatter.setAmount(tvPrice, spuBean.getPrice());
        tvPrice.setTextColor(Color.parseColor("#666666"));

        // The quantity starts at 1 and is limited to the range 1 to 99.
        quantityViewCount.setQuantity(1);
        quantityViewCount.setMaxQuantity(99);
        quantityViewCount.setMinQuantity(1);

        // Above must be inflated before below. Both are inflated only once, because
        // ViewStub.inflate throws if it is called again after the stub has left its parent.
        inflateAboveTotal();
        inflateBelowTotal();
    }

    /**
     * Forwards only the new count to onQuantityChanged. The old count and the programmatic flag
     * are dropped.
     */
    private void initQuantityView() {
        quantityViewCount.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {

            @Override
            public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
                MedicalCosmetologyOrderCheckActivity.this.onQuantityChanged(newQuantity);
            }

            @Override
            public void onLimitReached() {

            }
        });
    }

    protected void onQuantityChanged(int newQuantity) {

        // Asks the server for check info at the new count. Its reply overwrites tvPriceTotal with
        // the server total, so the local estimate below is only visible until then.
        if (productDetail != null && productDetail.getSpu() != null && productDetail.getSpu().size() != 0) {
            loadOrderCheckInfo(AppUtils.getUserToken(),
                    String.valueOf(productDetail.getSpu().get(0).getId()),
                    String.valueOf(newQuantity));

            // Local estimate until the server reply comes in, for example 19.9 * 3 = 59.7, rounded
            // to 2 decimals through a format and parse. The format uses Locale.US, so the decimal
            // separator is always a dot that parseDouble accepts.
            totalPrice = productDetail.getSpu().get(0).getPrice() * newQuantity;
            PriceFormatter.setAmount(tvPriceTotal, Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice)));
        }
    }

    /**
     * Only result code 1, as used by the store picker, is handled. The chosen StoreInfo arrives in
     * the storeName extra and replaces storeId and the store label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            StoreInfo storeInfo = data.getParcelableExtra("storeName");
            storeId = storeInfo.getStoreId();
            introduceStoreText.setText("\u63a8\u8350\u5206\u5e97\uff1a" + storeInfo.getStoreTitle());
            LogUtils.log("onActivityResult storeId = " + storeId);
        }
    }
    /**
     * 渲染之前隐藏的布局控件
     */
    protected void inflateAboveTotal() {
        // The layout has to be set before inflate, since the stub inflates whatever resource it
        // holds at that moment.
        viewStubCustomviewAboveTotal.setLayoutResource(R.layout.layout_order_check_medical_cosmetology_viewstub);
        View inflate = viewStubCustomviewAboveTotal.inflate();

        RelativeLayout reMedicalCheckOrder = (RelativeLayout) inflate.findViewById(R.id.re_medical_check_order);

        hospitalText = (TextView) inflate.findViewById(R.id.tv_medical_check_order_hospital);
        // Both labels must be assigned before the loads below start, because the success callbacks
        // write into them.
        introduceStoreText = (TextView) inflate.findViewById(R.id.tv_medical_check_order_introduce_store);
        //渲染医院的服务医院
        loadHospitals();

        //渲染当前可以选择的分店
        LocationEntity location = LocationCache.getLocation();
        // The location values are copied before loadIntroduceStore, which sends them.
        if (location != null) {
            adcode = location.getAdcode();
            latitude = String.valueOf(location.getLat());
            longitude = String.valueOf(location.getLon());
        }
        loadIntroduceStore();

        // Opens the store picker with request code 1. This happens only after the store list has
        // loaded, because the picker receives that list.
        reMedicalCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (introduceStore != null) {
                    Intent intent = new Intent(MedicalCosmetologyOrderCheckActivity.this, MedicalIntroduceStoreActivity.class);
                    intent.putExtra("introduceStore", introduceStore);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Requests the branch stores near the cached location for the first SPU and productType. On
     * success it keeps the whole reply and preselects its upper store. A failed request leaves
     * introduceStore and storeId unset, so the row cannot be tapped and submitting shows a toast.
     */
    private void loadIntroduceStore() {

        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {

            @Override
            public void onSuccess(IntroduceStore item) {
                if (item != null) {
                    introduceStore = item;
                    if (introduceStore.getUpperStore() != null) {
                        StoreInfo upperStore = introduceStore.getUpperStore();
                        // The upper store is preselected only when it has a non-empty title.
                        // Otherwise storeId stays unset and the user must pick a store.
                        if (!TextUtils.isEmpty(upperStore.getStoreTitle())) {
                            storeId = upperStore.getStoreId();
                            introduceStoreText.setText("\u63a8\u8350\u5206\u5e97\uff1a" + upperStore.getStoreTitle());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        MedicalComboApi.buildUserAgent()
                .getIntroduceStore(new BaseObserver<>(callback), AppUtils.getUserToken(), adcode, latitude, longitude, "1", String.valueOf
                        (productDetail.getSpu().get(0).getId()), productType);

    }

    /**
     * 获取服务医院
     */
    protected void loadHospitals() {
        // Shows the name of the first serving hospital only. A null or empty list leaves the label
        // unchanged, and a failure is just logged.
        ResultCallback<List<HospitalInfo>> callback = new ResultCallback<List<HospitalInfo>>() {
            @Override
            public void onSuccess(List<HospitalInfo> items) {

                if (items != null && items.size() > 0) {
                    hospitalText.setText("\u670d\u52a1\u533b\u9662:" + items.get(0).getName());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        MedicalComboApi.buildUserAgent()
                .getComboHospitals(new LoadingObserver<>(callback, getActivity()),
                        AppUtils.getUserToken(), String.valueOf(productDetail.getSpu().get(0).getId()));
    }


    /**
     * Requires orderCheckInfo and truePayText to be set. For example, with a reply of totalPrice
     * 100 and payMoney 90, checked gives payMoney 90 and the server's useScore. Unchecked gives
     * payMoney 100, useScore 0, and also copies 100 into totalPrice.
     */
    protected void refreshPayMoney(boolean isChecked) {
        if (isChecked) {
            //true用美豆折现
            PriceFormatter.setAmount(truePayText, orderCheckInfo.getPayMoney());
            payMoney = orderCheckInfo.getPayMoney();
            useScore = orderCheckInfo.getUseScore();

        } else {
            PriceFormatter.setAmount(truePayText, orderCheckInfo.getTotalPrice());
            totalPrice = orderCheckInfo.getTotalPrice();
            payMoney = orderCheckInfo.getTotalPrice();
            useScore = 0;

        }
    }

    /**
     * Called once from bindProductInfo, after inflateAboveTotal. It can run only once, like the
     * upper stub.
     */
    protected void inflateBelowTotal() {
        viewStubCustomviewBelowTotal.setLayoutResource(R.layout.layout_order_check_medical_cosmetology_below_viewstub);
        View inflate = viewStubCustomviewBelowTotal.inflate();
        truePayText = (TextView) inflate.findViewById(R.id.tv_medical_check_order_true_pay);
        //点击叹号的dialog
        View noticeView = inflate.findViewById(R.id.tv_medical_notice);

        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows an inflated layout with no content padding. Both its OK button
                // and its close button just dismiss it.
                final MAlertDialog dialog = MAlertDialog.createBlank(getActivity());
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_meidou_dialog, null);
                dialog.setContentView(contentView);
                dialog.setContentPadding(0, 0, 0, 0);
                contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // The points label and the switch must be assigned before loadOrderCheckInfo below,
        // because its reply writes the label and reads the switch's state.
        totalPointText = (TextView) inflate.findViewById(R.id.tv_medical_check_order);
        switchButton = (SwitchButton) inflate.findViewById(R.id.switch_btn_medical_check_order);

        //渲染美豆的折现等信息

        loadOrderCheckInfo(AppUtils.getUserToken(), String.valueOf(productDetail.getSpu().get(0).getId()),
                String.valueOf(quantityViewCount.getQuantity()));


        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                // Nothing to refresh before the points come; their reply reads the switch.
                if (orderCheckInfo != null) {
                    refreshPayMoney(checked);
                }
            }
        });


    }

    /**
     * 底部信息请求
     */
    protected void loadOrderCheckInfo(String token, String id, String number) {
        // On success it stores the reply, applies the current switch state to the pay amount and
        // fills the points line and the total. A failure is only logged and keeps the previous
        // orderCheckInfo.
        ResultCallback<OrderCheckInfo> callback = new ResultCallback<OrderCheckInfo>() {
            @Override
            public void onSuccess(OrderCheckInfo info) {
                orderCheckInfo = info;
                // Pay money and points follow the switch, as when it is turned.
                refreshPayMoney(switchButton.isChecked());

                // Builds the points line from the total points, the usable points and the offset
                // price in the reply.
                totalPointText.setText("\u5171" + info.getTotalPoint() + "\u7f8e\u8c46,\u53ef\u7528" + info.getUseScore() + "\u7f8e\u8c46\u62b5\u6263\u00a5" + info.getOffsetPrice());
                PriceFormatter.setAmount(tvPriceTotal, info.getTotalPrice());
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        MedicalComboApi.buildUserAgent()
                .getOrderCheckInfo(new LoadingObserver(callback, getActivity()), AppUtils.getUserToken(),
                        id, number);
    }

    /**
     * 跟服务器请求订单信息，成功之后前进支付界面
     */
    protected void submitOrder(String id, final int quantity, final double price, String orderType, int adcode) {
        // An order cannot be sent until a branch store is chosen, either by preselection or by the
        // picker.
        if (TextUtils.isEmpty(storeId)) {
            ToastUtils.show("\u8bf7\u5148\u9009\u62e9\u63a8\u8350\u5206\u5e97");
            return;
        }

        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.log("Life Cosmetology order info = " + data);
                // A non-empty reply is treated as the order info code and carried to the pay page
                // together with the price. An empty reply only shows a toast.
                if (!TextUtils.isEmpty(data)) {
                    goToPayPage(data, price, MedicalCosmetologyOrderPayActivity.class, ORDER_TYPE.MEDICAL_ORDER);
                } else {
                    ToastUtils.show("\u672a\u80fd\u6b63\u786e\u751f\u6210\u8ba2\u5355");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        // The request reads the quantity from the view and takes useScore and storeId from the
        // fields, together with the given price and the first SPU's id.
        MedicalComboApi.buildUserAgent()
                .submitComboOrder(new LoadingObserver(callback, getActivity()),
                        AppUtils.getUserToken(), String.valueOf(price),
                        String.valueOf(productDetail.getSpu().get(0).getId()),
                        String.valueOf(quantityViewCount.getQuantity()),
                        String.valueOf(useScore), String.valueOf(storeId));
    }



    /**
     * Packs the order code, total price, order type and the first SPU's title into a
     * ProductPayEntity. It then hands it to the pay activity under the bundle key, with the SPU
     * picture under picUrl.
     */
    protected void goToPayPage(String orderInfoCode, double totalPrice, Class<? extends BaseOrderPayActivity> pay, ORDER_TYPE orderType) {
        ProductPayEntity entity = new ProductPayEntity();
        entity.setOrderInfoCode(orderInfoCode);
        entity.setTotalPrice(totalPrice);
        entity.setOrderType(orderType);
        List<String> list = new ArrayList<>();
        list.add(productDetail.getSpu().get(0).getShowTitle());
        entity.setProductList(list);

        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", entity);

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("bundle", bundle);
        extras.put("picUrl", productDetail.getSpu().get(0).getShowPic());
        ActivityNavigator.startActivityWithExtras(this, pay, extras);
    }

    /**
     * 点击提交按钮
     */
    @OnClick(R.id.btn_check)
    public void onClickCheck() {
        // Guards the same no-SPU case as bindProductInfo, with a toast in place of a silent
        // return.
        if (productDetail == null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0) {
            ToastUtils.show("\u672a\u83b7\u53d6\u5230\u5546\u54c1\u8be6\u60c5");
            return;
        }
        SpuBean spuBean = productDetail.getSpu().get(0);
        // The adcode is read fresh from the location cache here, not from the field filled at
        // inflation.
        LocationEntity location = LocationCache.getLocation();
        String adcode = "";
        if (location != null) {
            adcode = location.getAdcode();
        }
        // no location yet: fall back to 0 instead of failing to parse an empty adcode
        submitOrder(String.valueOf(spuBean.getId()), quantityViewCount.getQuantity(), payMoney,
                orderType, TextUtils.isEmpty(adcode) ? 0 : Integer.parseInt(adcode));
    }
}
