/*
 * Shows one product with its chosen SKU for order confirmation, lets the user pick a quantity and
 * either delivery to an address or pickup at a store, keeps the price labels in step, and submits
 * the order through MallOrderPresenter. onCreate reads the product from the launching intent,
 * wires listeners, fills the views and asks the presenter for a nearby store and saved addresses,
 * whose results return through showStore and showAddresses. Picker results in onActivityResult
 * update the addressInfo and selectedStore fields that submitOrder checks. A created order hands
 * its code and price to MallPayActivity.
 */
package com.valbelor.app.sqmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.QuantityView;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.profile.activity.AddressAdaministrationActivity;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.sqmall.presenter.MallOrderPresenter;
import com.valbelor.app.sqmall.model.SqMallOrder;
import com.valbelor.app.sqmall.model.SqMallProductDetail;
import com.valbelor.app.sqmall.view.MallOrderView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallOrderCheckActivity extends BaseActivity implements MallOrderView {
    /**
     * Key under which the product detail Parcelable is read from the nested "bundle" extra of the
     * launching intent.
     */
    public static final String PRODUCT_EXTRA_KEY = "mallProductEntitiy";
    /**
     * Request code for the address picker; onActivityResult pairs it with
     * AddressAdaministrationActivity.RESULT_SELECT_ADDRESS.
     */
    public static final int REQUEST_ADDRESS_CODE = 1002;

    @Bind(R.id.btn_check_mall)
    Button btnCheckMall;
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.quantityView_count)
    QuantityView quantityViewCount;
    @Bind(R.id.rb_expressed)
    RadioButton rbExpressed;
    @Bind(R.id.rg_expressed_type)
    RadioGroup rgExpressedType;
    @Bind(R.id.tv_price_products)
    TextView tvPriceProducts;
    @Bind(R.id.tv_price_expressed)
    TextView tvPriceExpressed;
    @Bind(R.id.layout_express)
    TextView layoutExpress;
    @Bind(R.id.tv_store_label)
    TextView tvStoreLabel;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.layout_store_info)
    LinearLayout layoutStoreInfo;
    @Bind(R.id.layout_price_expressed)
    LinearLayout layoutPriceExpressed;
    @Bind(R.id.totalprice)
    TextView tvPriceTotal;
    @Bind(R.id.rb_to_shop)
    RadioButton rbToShop;
    /*------------------------------------------------------------------------------
    -----------------------------------Member variables-------------------------------
    ---------------------------------------------------------------------------------*/
    /**
     * 商品详情
     */
    private SqMallProductDetail productDetail;
    /**
     * 地址实体类
     */
    private AddressInfo addressInfo;
    /**
     * 商品Sku的索引
     */
    private int skuPosition;
    /**
     * Last total computed by calculatePriceTotal, overwritten as a side effect of each
     * recalculation.
     */
    private double totalPrice;
    /**
     * Store the order will be picked up from; set by showStore or the store picker, cleared when
     * the location label changes, and submitOrder refuses a pickup order while it is null.
     */
    private StoreInfo selectedStore;
    /**
     * SPU id from the "mallSpuId" extra, passed unchanged to createOrder.
     */
    private String spuId;
    /**
     * Created at the start of onCreate, before refreshProductView needs it; every request in this
     * class goes through it.
     */
    private MallOrderPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_check;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Order matters: parseIntentExtras must fill productDetail and skuPosition before
     * refreshProductView reads them, and listeners are set before the views are filled, so change
     * events raised while filling already reach onQuantityChanged and the radio handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        presenter = new MallOrderPresenter(this);
        parseIntentExtras();
        setListeners();
        refreshProductView();
    }

    /**
     * Does nothing when the intent carried no product; otherwise fills the first picture, the
     * title, the SKU price into both the unit and subtotal labels, the postage and the total for
     * quantity 1, then starts both presenter loads.
     */
    private void refreshProductView() {
        if (productDetail != null) {
            String allowFetch = productDetail.getAllowFetch();
            // Pickup stays offered only when allowFetch is empty or "2"; for example "1" hides the
            // to-shop option, while null or "2" leaves it visible.
            if (!TextUtils.isEmpty(allowFetch) && !"2".equals(allowFetch)) {
                rbToShop.setVisibility(View.GONE);
            }
            ImageLoader.loadSquareNoAnimation(productDetail.getListPic().get(0).getPicUrl(), ivProduct);
            tvProductTitle.setText(productDetail.getTitle());
            PriceFormatter.setAmountStyled(tvPrice, productDetail.getListSku().get(skuPosition).getSkuPrice());
            PriceFormatter.setAmountStyled(tvPriceProducts, productDetail.getListSku().get(skuPosition).getSkuPrice());
            PriceFormatter.setAmountStyled(tvPriceExpressed, productDetail.getPostAge());
            // The initial total depends on which radio button the layout starts with checked,
            // since calculatePriceTotal reads rbExpressed.
            PriceFormatter.setAmount(tvPriceTotal, calculatePriceTotal(productDetail, 1));
            quantityViewCount.setQuantity(1);
            LocationEntity location = LocationCache.getLocation();
            // Uses the "City-District" format that onActivityResult compares against to detect a
            // location change.
            tvStoreName.setText(location.getCity() + "-" + location.getDistrict());
            loadNearbyStores();
            loadStores();

        }
    }

    /**
     * Asks the presenter for the user's address list; the response arrives in showAddresses, which
     * preselects the first entry.
     */
    public void loadStores() {
        presenter.loadAddresses(AppUtils.getToken2(), "1");
    }

    /**
     * 得到商品详情的对象
     */
    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            // The product arrives inside a nested Bundle under "bundle", not as a direct extra;
            // skuPosition defaults to 0 when the "skuposition" extra is absent.
            Bundle bundle = intent.getBundleExtra("bundle");
            productDetail = bundle.getParcelable(PRODUCT_EXTRA_KEY);
            skuPosition = intent.getIntExtra("skuposition", 0);
            spuId = intent.getStringExtra("mallSpuId");
            Logger2.log("ProductDetail = " + productDetail);

        }
    }

    /**
     * Adds postage once, not per item, when express delivery is checked: with SKU price "12.5",
     * postage "6" and count 3, express gives 6 + 12.5 × 3 = 43.5 and pickup gives 37.5. Prices are
     * strings parsed with Double.valueOf, so a non-numeric value throws NumberFormatException.
     */
    private double calculatePriceTotal(SqMallProductDetail productBannerItemList, int count) {
        if (rbExpressed.isChecked()) {
            double postAge = Double.valueOf(productBannerItemList.getPostAge());
            totalPrice = postAge + Double.valueOf(productDetail.getListSku().get(skuPosition).getSkuPrice()) * count;
        } else {
            totalPrice = Double.valueOf(productDetail.getListSku().get(skuPosition).getSkuPrice()) * count;
        }
        Logger2.log("getPriceTotal + " + totalPrice);
        return totalPrice;
    }


    private void setListeners() {
        // Every quantity change recalculates subtotal and total through onQuantityChanged;
        // reaching the quantity limit does nothing.
        quantityViewCount.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
                MallOrderCheckActivity.this.onQuantityChanged(newQuantity);
            }

            @Override
            public void onLimitReached() {
            }
        });
        // Reads the group's current checked id, then shows the address and postage rows for
        // express or the store panel for pickup, and recomputes the total for the current
        // quantity; calculatePriceTotal sees the new state because the group has already switched.
        rgExpressedType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, @IdRes int arg1) {
                int radioButtonID = arg0.getCheckedRadioButtonId();
                Logger2.log("rbExpressed = " + rbExpressed.isChecked() + "; rbToShop = " + rbToShop.isChecked());
                switch (radioButtonID) {
                    case R.id.rb_expressed:
                        layoutExpress.setVisibility(View.VISIBLE);
                        layoutStoreInfo.setVisibility(View.GONE);
                        layoutPriceExpressed.setVisibility(View.VISIBLE);
                        PriceFormatter.setAmount(tvPriceTotal, calculatePriceTotal(productDetail, quantityViewCount.getQuantity()));
                        break;
                    case R.id.rb_to_shop:
                        layoutExpress.setVisibility(View.GONE);
                        layoutStoreInfo.setVisibility(View.VISIBLE);
                        layoutPriceExpressed.setVisibility(View.GONE);
                        PriceFormatter.setAmount(tvPriceTotal, calculatePriceTotal(productDetail, quantityViewCount.getQuantity()));
                        break;
                }

            }
        });
    }

    /**
     * With no cached location, adcode, latitude and longitude are sent as null; the result lands
     * in showStore, which makes the returned upper store the current selection.
     */
    public void loadNearbyStores() {
        String adcode = null, lat = null, lon = null;
        LocationEntity location = LocationCache.getLocation();
        if (location != null) {
            adcode = location.getAdcode();
            lat = String.valueOf(location.getLat());
            lon = String.valueOf(location.getLon());
        }
        presenter.loadStore(AppUtils.getToken2(), "", lat, lon, adcode, "10", 1);
    }

    /**
     * 商品数量变化的监听事件
     */
    protected void onQuantityChanged(int quantity) {
        // The subtotal is unit price times quantity without postage, e.g. 12.5 × 3 = 37.5, while
        // the total line adds postage when express is checked.
        if (productDetail != null) {
            PriceFormatter.setAmount(tvPriceProducts, Double.valueOf(productDetail.getListSku().get(skuPosition).getSkuPrice()) * quantity);
            PriceFormatter.setAmount(tvPriceTotal, calculatePriceTotal(productDetail, quantity));
        }
    }

    /**
     * Builds "receiver   phone" as the first line and the full address as the second, bolds the
     * first line and shrinks the rest to 86% size; a null address leaves the current text
     * unchanged.
     */
    private void showAddress(AddressInfo addressInfo) {
        if (addressInfo != null) {
            String tempString = addressInfo.getReceiver() + "   " + addressInfo.getPhone() + "\n" +
                    addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea()
                    + "  " + addressInfo.getDetailarea();
            SpannableString span = new SpannableString(tempString);
            // The first newline splits the two spans; since one is always inserted above, index is
            // never -1 here.
            int index = tempString.indexOf("\n");
            if (index != -1) {
                span.setSpan(new RelativeSizeSpan(0.86f), index, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            layoutExpress.setText(span);
        }
    }

    /**
     * All four clickable ids route here; the literal request code 11 for the location picker is
     * matched literally in onActivityResult, so both must change together.
     */
    @OnClick({R.id.layout_express, R.id.select_location, R.id.select_store, R.id.btn_check_mall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_express:
                Intent intent = new Intent(getActivity(), AddressAdaministrationActivity.class);
                intent.putExtra("intent_key_select_type_boolean", true);
                startActivityForResult(intent, MallOrderCheckActivity.REQUEST_ADDRESS_CODE);
                break;
            case R.id.select_location:
                Intent selectLocationIntent = new Intent(getActivity(), SelectLocationActivity.class);
                startActivityForResult(selectLocationIntent, 11);
                break;
            case R.id.select_store:
                Intent selectIntent = new Intent(this, MallSelectStoreActivity.class);
                startActivityForResult(selectIntent, MallSelectStoreActivity.REQUEST_CODE);
                break;
            case R.id.btn_check_mall:
                Logger2.log("setOnClickListener onClick");
                submitOrder();
                break;
        }
    }

    /**
     * Express orders need an address and use supply mode 1; pickup orders need a selected store
     * and use supply mode 2 with the store id, the current user's phone and name, and an empty
     * address.
     */
    public void submitOrder() {
        Logger2.log("onClick addressInfo = " + addressInfo);
        if (rbExpressed.isChecked()) {
            if (addressInfo == null) {
                ToastUtils.showShort("请选择收货地址");
                return;
            }
        }
        if (rbExpressed.isChecked()) {
            // For express, the empty expressNumber fills the storeId slot of submitOrderRequest.
            String tel = null, name = null, address = null, expressNumber = "";
            if (addressInfo != null) {
                tel = addressInfo.getPhone();
                name = addressInfo.getReceiver();
                address = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea() + " " + addressInfo.getDetailarea();
            }
            submitOrderRequest(1, tel, name, address, expressNumber);
        }
        if (rbToShop.isChecked()) {
            if (selectedStore == null) {
                ToastUtils.showShort("请选择自提门店");
                return;
            }
        }
        if (rbToShop.isChecked()) {
            String storeId = selectedStore.getStoreId();
            String address = "";
            String tel = AppUtils.getPhone2();
            String name = AppUtils.getCurrentUser().getName();
            submitOrderRequest(2, tel, name, address, storeId);
        }
    }


    /**
     * Uses the SKU at skuPosition and the quantity currently shown in the quantity view; the
     * presenter's reply arrives in showOrder.
     */
    private void submitOrderRequest(int supplyMode, String tel, String name, String address, String storeId) {
        String skuId = productDetail.getListSku().get(skuPosition).getSkuId();
        int quantity = quantityViewCount.getQuantity();
        presenter.createOrder(spuId, skuId, quantity, supplyMode, storeId, name, tel, address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new location only changes the label; if the "City-District" text differs, the earlier
        // store and its address text are cleared so a pickup order cannot use a store from the old
        // area, and a null location extra leaves everything as it was.
        if (requestCode == 11) {
            if (resultCode == SelectLocationActivity.RESULT_CODE_SELECT_LOCATION) {
                LocationEntity locationEntity = (LocationEntity) data.getSerializableExtra("Select_Location");
                Logger2.log("RESULT_CODE_SELECT_LOCATION = " + locationEntity);
                if (locationEntity == null) {
                    return;
                }
                Logger.getInstance().debug("AdCode()***" + locationEntity.getAdcode());
                String labelText = locationEntity.getCity() + "-" + locationEntity.getDistrict();
                if (!labelText.equals(tvStoreName.getText().toString())) {
                    tvStoreName.setText(labelText);
                    //更换位置后，清空之前选择的门店数据
                    tvStoreAddress.setText("");
                    selectedStore = null;
                }
            }
        }
        if (requestCode == MallSelectStoreActivity.REQUEST_CODE) {
            // selectedStore is replaced before the null check, so a result without a store clears
            // any earlier selection; the region label is rewritten only when it differs.
            if (resultCode == MallSelectStoreActivity.RESULT_CODE) {
                Bundle mBundle = data.getBundleExtra("bundle");
                selectedStore = mBundle.getParcelable("select_store");
                if (selectedStore == null) {
                    return;
                }
                if (!tvStoreName.getText().toString().equals(selectedStore.getRegionArea())) {
                    tvStoreName.setText(selectedStore.getRegionArea());
                }
                tvStoreAddress.setText(selectedStore.getStoreTitle());
            }
        }
        // The chosen address replaces any one preselected by showAddresses and is shown at once.
        if (requestCode == REQUEST_ADDRESS_CODE) {
            if (resultCode == AddressAdaministrationActivity.RESULT_SELECT_ADDRESS) {
                Bundle bundle = data.getBundleExtra("bundle");
                addressInfo = bundle.getParcelable("INTENT_KEY_SELECTED_ADDRESS");
                showAddress(addressInfo);
            }
        }
    }

    /**
     * Packs the order code, price, mall order type and a one-item list holding the product title
     * into a Parcelable, then starts the pay screen with it under "bundle" plus the first picture
     * URL and an empty "backImg".
     */
    protected void navigateToPay(String orderInfoCode, double totalPrice, Class<? extends BaseOrderPayActivity> payActivityClazz) {
        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(orderInfoCode);
        productPayEntity.setTotalPrice(totalPrice);
        productPayEntity.setOrderType(ORDER_TYPE.MALL_ORDER);

        final List<String> productList = new ArrayList<>();
        productList.add(productDetail.getTitle());
        productPayEntity.setProductList(productList);

        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", productPayEntity);

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("bundle", bundle);
        extras.put("picUrl", productDetail.getListPic().get(0).getPicUrl());
        extras.put("backImg", "");
        ActivityNavigator.startActivityWithExtras(this, payActivityClazz, extras);
    }

    /**
     * Result of the nearby-store request; only the upper store is used, and it overwrites any
     * store the user picked if it arrives afterwards.
     */
    @Override
    public void showStore(IntroduceStore store) {
        if (store != null) {
            StoreInfo upper = store.getUpperStore();
            if (upper != null) {
                this.selectedStore = upper;
                tvStoreName.setText(selectedStore.getRegionArea());
                tvStoreAddress.setText(selectedStore.getStoreTitle());
            }
        }
    }

    /**
     * Preselects the first saved address so an express order can be submitted without opening the
     * picker; a null or empty list leaves addressInfo unchanged.
     */
    @Override
    public void showAddresses(ListEntitiy<AddressInfo> entitiy) {
        if (entitiy != null && entitiy.getList() != null && entitiy.getList().size() != 0) {
            addressInfo = entitiy.getList().get(0);
            showAddress(addressInfo);
        }
    }

    /**
     * An empty or null order code counts as failure and shows a toast; otherwise the order's own
     * price, not the locally computed total, goes to the pay screen.
     */
    @Override
    public void showOrder(SqMallOrder order) {
        if (TextUtils.isEmpty(order.getOrderCode())) {
            ToastUtils.showShort("生成订单错误");
        } else {// 创建订单成功，跳转到支付界面
            navigateToPay(order.getOrderCode(), order.getPrice(), MallPayActivity.class);
        }
    }
}
