/*
 * Displays one medical-cosmetology product and lets the user buy it, share it, favorite it or
 * leave. onCreate reads the product id and type from the intent and builds the banner and buy
 * button. When an id is present, it starts separate requests for the favorite state (logged-in
 * users only), the product detail and its HTML description, and each callback fills its own views.
 * The loaded ProductDetail stays in a field for the buy click, which parcels it to the order-check
 * screen, and for startChat. The collected flag is shared by checkCollectStatus, toggleCollect and
 * the collect click. Once the banner's height is measured, the title bar's alpha follows the
 * scroll offset.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.BannerHintView;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.customview.ObservableScrollView;
import com.valbelor.app.customview.SqmMallProductPropertiesMenu;
import com.valbelor.app.customview.bangview.SmallBang;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalProductOrderCheckActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ChatManager;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.HorizontalListView;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener so it can set the title bar's alpha from the scroll offset of
 * svProductDetail.
 */
public class MedicalCosmetologyDetailActivity extends BaseActivity implements ObservableScrollView.ScrollListener {

    /**
     * Key under which the loaded ProductDetail is parceled into the bundle passed to
     * MedicalProductOrderCheckActivity.
     */
    public static final String KEY_PRODUCT_DETAIL = "productDetail";
    /**
     * Intent extra holding the product id; without it onCreate stops right after building the
     * views.
     */
    public static final String KEY_ID = "id";
    protected ProductDetailBannerAdapter bannerAdapter;
    protected String productId;
    /**
     * Null until loadProductDetail succeeds; the buy click and startChat both read it.
     */
    protected ProductDetail productDetail;
    @Bind(R.id.btn_buy)
    protected Button btnBuy;
    @Bind(R.id.productretreat)
    TextView productretreat;
    @Bind(R.id.layout_bottom_menu)
    protected LinearLayout layoutBottomMenu;
    @Bind(R.id.rpv_banner)
    protected RollPagerView rpvBanner;

    @Bind(R.id.tv_price_seckill)
    protected TextView tvPriceSeckill;
    @Bind(R.id.tv_price_original)
    protected TextView tvPriceOriginal;
    @Bind(R.id.timer_sqm_seckilled)
    protected CountDownTimerView timerSqmSeckilled;
    @Bind(R.id.layout_price_seckilled)
    protected LinearLayout layoutPriceSeckilled;
    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.tv_price)
    protected TextView tvPrice;
    @Bind(R.id.tv_price_before)
    protected TextView tvPriceBefore;
    @Bind(R.id.lineWrapLayout_label)
    protected LineWrapLayout lineWrapLayoutLabel;
    @Bind(R.id.tv_sale_count)
    protected TextView tvSaleCount;
    @Bind(R.id.view_line_divider)
    protected View viewLineDivider;
    @Bind(R.id.view_line_divider_bottom)
    protected View viewLineDividerBottom;
    @Bind(R.id.hlv_combo)
    protected HorizontalListView hlvCombo;
    @Bind(R.id.lin_combo)
    protected LinearLayout linCombo;
    @Bind(R.id.layout_home_page_header)
    protected LinearLayout layoutHomePageHeader;

    @Bind(R.id.webView_productDesc)
    protected WebView webViewProductDesc;

    @Bind(R.id.iv_back)
    protected ImageView ivBack;

    @Bind(R.id.iv_share)
    protected ImageView ivShare;
    @Bind(R.id.iv_add_collect)
    protected ImageView iv_add_collect;
    @Bind(R.id.tv_product_properties)
    protected TextView tvProductProperties;
    @Bind(R.id.layout_product_properties)
    protected LinearLayout layoutProductProperties;
    @Bind(R.id.menu_mall_product_properties)
    protected SqmMallProductPropertiesMenu menuMallProductProperties;
    @Bind(R.id.tv_will_seckill_price)
    protected TextView tvWillSeckillPrice;
    @Bind(R.id.sv_product_detail)
    ObservableScrollView svProductDetail;
    @Bind(R.id.btn_titlebar_back)
    ImageView btnTitlebarBack;
    @Bind(R.id.btn_share)
    ImageView btnShare;
    @Bind(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    /**
     * Banner height in pixels, zero until the first global layout of rpvBanner measures it.
     */
    private int bannerHeight;
    private SmallBang smallBang;

    /**
     * Raw "type" extra from the intent, passed unchanged to the order screen under the same key.
     */
    private String productType;
    /**
     * Favorite state as last reported by the server or changed by a successful toggle;
     * toggleCollect requests its negation.
     */
    protected boolean collected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medicalcosmetology_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs before the id check, so the layout and banner are set up even when there
        // is no product to show. The early return then skips every network call.
        super.onCreate(savedInstanceState);
        initIntentData();
        initViews();
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showToast("未获取到商品详情信息");
            return;
        }

        // Visitors skip the status request, so their collect icon keeps the layout's default image
        // and collected stays false.
        if (!LoginGuard.getInstance().isVisitor()) {
            checkCollectStatus(productId, CollectType.MEDICAL_COSMETOLOGY);
        }

        loadProductDetail();
        loadProductDesc();

    }

    protected void initIntentData() {
        if (getIntent() != null) {
            productId = getIntent().getStringExtra(KEY_ID);
            productType = getIntent().getStringExtra("type");
        }
    }

    public void loadProductDetail() {
        ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail productDetail) {
                // The callback parameter shadows the field, hence the qualified assignment.
                MedicalCosmetologyDetailActivity.this.productDetail = productDetail;
                showProductDetail();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the off-sale notice is shown and the bottom menu with the buy button
                // is hidden, so no order can start without loaded detail.
                productretreat.setVisibility(View.VISIBLE);
                layoutBottomMenu.setVisibility(View.GONE);
                // Only error code "02" adds a toast saying the product was taken off sale; other
                // failures show just the notice.
                if ("02".equals(((ApiException) e).getErrorCode())) {
                    ToastUtils.showToast("产品已下架");
                }
            }
        };
        MedicalHospitalApi.getInstance().getProductDetail(new BaseObserver<ProductDetail>(callback), productId);
    }

    private void initViews() {
        // SmallBang is attached to the window once here and reused for the burst animation each
        // time a favorite is added.
        smallBang = SmallBang.attach2Window(this);
        // Places the banner's page indicator at its bottom-right corner, with 10dp right and
        // bottom margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));

        btnBuy.setText("立即购买");
        btnBuy.setTextColor(getResources().getColor(R.color.white));
        btnBuy.setBackgroundColor(getResources().getColor(R.color.color_37_blue));
        BannerHintView bannerHintView = new BannerHintView(this);
        rpvBanner.setHintView(bannerHintView, layoutParams);
        // The adapter starts with no pictures; showProductDetail hands it the product's pictures
        // once the detail arrives.
        bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
        rpvBanner.setAdapter(bannerAdapter);

        // The earlier-price line is hidden on this screen whatever the loaded data holds.
        tvPriceBefore.setVisibility(View.GONE);

        // The height is read from a global layout listener because getHeight returns zero before
        // the banner has been laid out.
        ViewTreeObserver observer = rpvBanner.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener is removed on its first call, so bannerHeight is measured once,
                // from the first completed layout. Registering the scroll listener only here means
                // onScrollPositionChanged never runs before bannerHeight holds the measured height.
                rpvBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = rpvBanner.getHeight();
                int width = rpvBanner.getWidth();
                svProductDetail.setScrollViewListener(MedicalCosmetologyDetailActivity.this);
            }
        });
    }

    protected void showProductDetail() {
        // Nothing is shown unless the detail has at least one SPU, and only the first SPU supplies
        // the title and price.
        if (productDetail != null && productDetail.getSpu() != null && productDetail.getSpu().size() != 0) {
            SpuBean spuBean = productDetail.getSpu().get(0);
            tvTitle.setText(spuBean.getShowTitle());

            PriceFormatter.setAmount(tvPrice, spuBean.getPrice());
            // A sell number of "0" leaves the sale count as laid out. Any other value, such as
            // "35", is shown after the sold prefix as 已售：35.
            if (!productDetail.getSellNumber().equals("0")) {
                tvSaleCount.setText("已售：" + productDetail.getSellNumber());
            }


            bannerAdapter.setPics(productDetail.getPics());

            // Label names are collected in server order and handed to the wrapping layout in one
            // call.
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < productDetail.getLables().size(); i++) {
                labels.add(productDetail.getLables().get(i).getName());
            }
            lineWrapLayoutLabel.setData(labels);
        }
    }

    protected void loadProductDesc() {
        ResultCallback<List<ProductDesc>> callback = new ResultCallback<List<ProductDesc>>() {
            @Override
            public void onSuccess(List<ProductDesc> productDescList) {
                // Only the first description's HTML is rendered; a null or empty list leaves the
                // web view blank.
                if (productDescList != null && productDescList.size() != 0) {
                    String desc = productDescList.get(0).getDescText();
                    Logger2.debug("product desc html = " + desc);
                    // The HTML is loaded as a UTF-8 text/html string with empty base and history
                    // URLs.
                    webViewProductDesc.loadDataWithBaseURL("", desc, "text/html", "UTF-8", "");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure is only logged, and the description area stays empty.
                Logger2.debug("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        MedicalHospitalApi.getInstance().getProductDescriptions(new BaseObserver<List<ProductDesc>>(callback),
                productId);
    }

    /**
     * Fetches the settings map for the current city and opens a chat with the id found under "id".
     */
    private void loadChatId() {
        ResultCallback<Map<String, String>> callback = new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (map != null && map.size() != 0) {
                    String chatId = map.get("id");
                    Logger2.debug("getChatId = " + chatId);

                    // An id of "0" means the hospital has no customer service, which is reported
                    // by toast instead of opening a chat. A null or empty map does nothing.
                    if ("0".equals(chatId)) {
                        ToastUtils.showToast("此医院暂无客服");
                    } else {
                        startChat(chatId);
                    }
                }
            }
            @Override
            public void onFailure(Throwable e) {
                Logger2.debug("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // The city code stays an empty string when no location is cached.
        LocationEntity location = LocationCache.getLocation();
        String cityCode = "";
        if (location != null) {
            cityCode = location.getAdcode();
        }
        MessageListApi.buildUserAgent().getSettingsMap(
                new LoadingObserver<Map<String, String>>(callback, getActivity()), cityCode);
    }


    private void startChat(String cunstId) {
        // Requires productDetail to be loaded with at least one SPU, since the title, picture and
        // price all come from the first SPU.
        String showTitle = productDetail.getSpu().get(0).getShowTitle();
        String showPic = productDetail.getSpu().get(0).getShowPic();
        double price = productDetail.getSpu().get(0).getPrice();

        ChatManager.getInstance().startChat(getActivity(), cunstId, showTitle, showPic, price);
    }


    @OnClick({R.id.btn_titlebar_back, R.id.btn_buy, R.id.btn_share, R.id.iv_add_collect, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Visitors are sent to login and nothing is ordered by this click.
                if (LoginGuard.getInstance().isVisitor()) {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_PRODUCT_DETAIL, productDetail);
                bundle.putString("type", productType);
                // ActivityNavigator receives the bundle wrapped in a map under the key "bundle";
                // the order screen gets the parceled detail and the product type.
                Map<String, Object> params = new HashMap<>();
                params.put("bundle", bundle);
                ActivityNavigator.startActivityWithExtras(this, MedicalProductOrderCheckActivity.class, params);

                break;

            // Both back views, ivBack and btnTitlebarBack, simply finish the activity.
            case R.id.btn_titlebar_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                // Share content is fetched for this product id with the current token, and the
                // share sheet opens only once onShareLoaded delivers it.
                ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.MedicalCosmetology, productId, new ShareHelper.ShareCallback() {
                    @Override
                    public void onShareLoaded(MyShare shareInfo) {
                        ShareHelper.shareContentDefault(getActivity(), shareInfo);
                    }
                });
                break;
            case R.id.iv_add_collect:
                // Collecting requires login; visitors go to the login screen instead.
                if (!LoginGuard.getInstance().isVisitor()) {
                    toggleCollect(productId, CollectType.MEDICAL_COSMETOLOGY);
                } else {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                }
                break;
            default:
                break;
        }
    }

    // Fades the title bar in while the banner is scrolled out of view.
    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Offsets beyond the banner height are ignored, so the alpha keeps its last set value.
        // With a 600px banner, y 150 gives alpha 0.25 and y 600 gives 1.0.
        if (y <= bannerHeight) {
            float scale = (float) y / bannerHeight;
            layoutTitleBar.setAlpha(scale);
        }
    }

    protected void checkCollectStatus(String id, CollectType type) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isCollect) {
                // The server's answer is stored first, so a later toggle requests the opposite
                // state.
                collected = isCollect;
                if (isCollect) {
                    iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
                } else {
                    iv_add_collect.setImageResource(R.drawable.ic_collection);
                }
            }

            // A failed check leaves collected and the icon unchanged.
            @Override
            public void onFailure(Throwable e) {

            }
        };
        // The status request goes through the setFavorite endpoint with a plain BaseObserver.
        MedicalHospitalApi.getInstance().setFavorite(new BaseObserver<>(callback), id, type);
    }

    protected void toggleCollect(String id, CollectType type) {
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The new state is applied only after the server accepts the change; on failure
                // collected and the icon stay as they were.
                if (collected) {
                    iv_add_collect.setImageResource(R.drawable.ic_collection);
                    collected = false;
                } else {
                    iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
                    collected = true;
                    // The burst animation plays only when a favorite is added, not when one is
                    // removed.
                    smallBang.bang(iv_add_collect);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Requests the opposite of the current state. With collected false the call asks for true,
        // and success then sets the hover icon, sets collected to true and plays the burst.
        MedicalHospitalApi.getInstance().setCollectStatus(new LoadingObserver<>(callback, getActivity()),
                type, id, !collected);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with the guard's login request code and the user is no longer a
        // visitor, the collect toggle is carried out.
        if (requestCode == LoginGuard.LOGIN_REQUEST_CODE && (!LoginGuard.getInstance().isVisitor())) {
            toggleCollect(productId, CollectType.MEDICAL_COSMETOLOGY);
        }
        // Every result is also passed to UMShareAPI, so share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
