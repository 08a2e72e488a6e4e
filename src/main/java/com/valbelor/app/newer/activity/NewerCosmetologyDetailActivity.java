/*
 * Shows a product detail screen for new users. It reads a product id from the launching intent,
 * loads the product through NewerRepository, and fills the banner, title and prices when the
 * result arrives. Below the banner, a two-page ViewPager holds a detail fragment and a diary-list
 * fragment. selectTab and currentTab keep the two tab headers in step with the visible page. The
 * title bar fades in while the scroll view moves through the banner's height. Tapping buy sends
 * visitors to login; other users get an order saved, followed by a jump to the payment screen
 * carrying the order code, price, title and first picture.
 */
package com.valbelor.app.newer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.homebeauty.homepackages.contract.HomePackageBaseView;
import com.valbelor.app.konami.adapter.LifePagerAdapter;
import com.valbelor.app.konami.fragment.KonamiDetailFragment;
import com.valbelor.app.konami.fragment.KonamiDiaryListFragment;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.newer.api.NewerRepository;
import com.valbelor.app.newer.model.NewerProduct;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新用户理美购详情
 */

public class NewerCosmetologyDetailActivity extends BaseActivity implements HomePackageBaseView {

    /**
     * Intent extra key for the product id, which callers pass as a String; readProductId reads it
     * with getStringExtra.
     */
    public static final String ID = "id";
    @Bind(R.id.productretreat)
    TextView productretreat;
    @Bind(R.id.viewpager)
    protected ViewPager viewpager;//商品详情、日记本

    @Bind(R.id.line_books)
    protected View line_books;//日记本

    @Bind(R.id.text_books)
    protected TextView text_books;//日记本

    @Bind(R.id.line_details)
    protected View line_details;//商品详情

    @Bind(R.id.text_details)
    protected TextView text_details;//商品详情

    @Bind(R.id.btn_buy)
    protected Button btnBuy;//购买

    @Bind(R.id.layout_bottom_menu)
    protected LinearLayout layoutBottomMenu;

    @Bind(R.id.rpv_banner)
    protected RollPagerView rpvBanner;

    @Bind(R.id.tv_price_seckill)
    protected TextView tvPriceSeckill;//秒杀价

    @Bind(R.id.tv_title)
    protected TextView tvTitle;//标题

    @Bind(R.id.tv_price_original)
    protected TextView tvPriceOriginal;//市场价

    @Bind(R.id.view_line_divider_bottom)
    protected View viewLineDividerBottom;

    @Bind(R.id.layout_home_page_header)
    protected LinearLayout layoutHomePageHeader;


    @Bind(R.id.iv_back)
    protected ImageView ivBack;

    @Bind(R.id.sv_product_detail)
    NestedScrollView svProductDetail;
    @Bind(R.id.btn_titlebar_back)
    ImageView btnTitlebarBack;
    @Bind(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;

    /**
     * Measured once in the first global layout of the banner; it stays 0 until then.
     */
    private int bannerHeight;//轮播图高度
    /**
     * detailsPaint and booksPaint are taken from the tab TextViews in onStart. selectTab and
     * resetTabs toggle fake bold on them, so both must be set before either method runs.
     */
    private TextPaint detailsPaint;//商品详情画笔
    private TextPaint booksPaint;//日记本画笔

    /**
     * product stays null until loadProduct gets a non-null result. showProduct and buyProduct both
     * return early while it is null.
     */
    protected NewerProduct product;
    protected String productId;
    protected ProductDetailBannerAdapter bannerAdapter;
    /**
     * currentTab holds 0 for the details page and 1 for the diary page, mirroring the ViewPager
     * position.
     */
    private int currentTab = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_newer_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readProductId must run first, because the empty check and initViewPager both depend on
        // productId.
        readProductId();
        initBanner();
        // isEmpty covers both a missing extra (null) and an empty string. In that case only a
        // toast is shown: no pages are added and no request is made.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("未获取到商品详情信息");
        } else {
            initViewPager();
            loadProduct();
        }
    }

    protected void readProductId() {
        productId = getIntent().getStringExtra(ID);
    }

    public void loadProduct() {
        ResultCallback<NewerProduct> callback = new ResultCallback<NewerProduct>() {
            @Override
            public void onSuccess(NewerProduct result) {
                // A null result is ignored, so the screen keeps whatever it showed before.
                if (result != null) {
                    product = result;
                    showProduct();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // On any failure, the productretreat notice is shown and the bottom menu holding
                // the buy button is hidden. Error code "02" additionally shows a toast.
                productretreat.setVisibility(View.VISIBLE);
                layoutBottomMenu.setVisibility(View.GONE);
                ApiException apiE = (ApiException) t;
                if ("02".equals(apiE.getErrorCode())){
                    ToastUtils.show("产品已下架");
                }
            }
        };
        // The request runs asynchronously, so the product fields and views are filled only later,
        // from onSuccess.
        NewerRepository.buildUserAgent().loadProduct(new BaseObserver<NewerProduct>(callback), productId);
    }


    @Override
    protected void onStart() {
        super.onStart();
        detailsPaint = text_details.getPaint();
        booksPaint = text_books.getPaint();
        // Every return to the foreground switches back to the details page. For example, if the
        // diary page was showing, setCurrentItem(0) changes the page, and onPageSelected(0) then
        // sets currentTab back to 0.
        selectTab(0);
    }

    @OnClick({R.id.btn_buy, R.id.relative_books, R.id.relative_details, R.id.iv_back, R.id.btn_titlebar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Visitors are sent to login with REQUEST_CODE_LOGIN, and onActivityResult handles
                // what happens after that.
                if (LoginGuard.getInstance().isVisitor()) {
                    LoginGuard.getInstance().startLoginForResult(getActivity(), LoginGuard.REQUEST_CODE_LOGIN);
                } else {
                    buyProduct();
                }
                break;
            case R.id.relative_details:
                // Checking currentTab first means a tap on the tab that is already selected does
                // nothing.
                if (1 == currentTab) {
                    selectTab(0);
                    currentTab = 0;
                }
                break;
            case R.id.relative_books:
                if (currentTab == 0) {
                    selectTab(1);
                    currentTab = 1;
                }
                break;
            case R.id.iv_back:
            case R.id.btn_titlebar_back:
                finish();
                break;
        }
    }

    /**
     * 购买商品
     */
    public void buyProduct() {
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String orderCode) {
                // product is non-null here, because buyProduct returns before making the request
                // when product is null.
                startPayment(orderCode, product.getPrice(), BaseOrderPayActivity.class, ORDER_TYPE.LIFE_ORDER);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Without a loaded product there is no spu id to order, so the tap does nothing.
        if (product == null) {
            return;
        }
        // Sends the user token and the product's spu id. On success the returned order code goes
        // to startPayment; onFailure is empty, so a failed order leaves the screen as it was.
        NewerRepository.buildUserAgent().saveOrder(new LoadingObserver<>(callback, getActivity()), AppUtils.getToken2(), product.getSpuId());
    }

    /**
     * 开始支付并跳转付款页面
     *
     * @param orderInfoCode
     * @param price
     */
    protected void startPayment(String orderInfoCode, String price, Class targetClass, ORDER_TYPE orderType) {
        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(orderInfoCode);
        // The price string is parsed as a double, so "199.00" becomes 199.0. A non-numeric string
        // would throw NumberFormatException.
        productPayEntity.setTotalPrice(Double.valueOf(price));
        productPayEntity.setOrderType(orderType);
        List<String> list = new ArrayList<>();
        list.add(product.getShowTitle());
        productPayEntity.setProductList(list);
        Bundle bundle = new Bundle();
        // The payment data travels as a Parcelable under "ProductPayEntity" inside a Bundle, and
        // that Bundle is itself the extra "bundle". The target screen must read both keys.
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        Map<String, Object> extras = new HashMap<>();
        extras.put("bundle", bundle);
        // Expects the product to have at least one picture, because only the first one is sent.
        extras.put("picUrl", product.getPicList().get(0).getPic());
        ActivityNavigator.startActivityWithExtras(this, targetClass, extras);
    }

    public void setWindowAlpha(float alpha) {
        // The alpha is written into the window's layout params. setAttributes must be called
        // before the change is applied.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private void initBanner() {
        // Places the banner's page indicator at the bottom right, 10dp in from both edges.
        RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hintLp.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
        rpvBanner.setHintView(new BannerHintView(this), hintLp);

        bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
        rpvBanner.setAdapter(bannerAdapter);
        // The banner's height is only known after layout, so a one-shot global layout listener
        // reads it. The listener removes itself first, so it runs only once.
        rpvBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rpvBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = rpvBanner.getHeight();
                rpvBanner.getWidth();
                // 标题栏随滚动在轮播图高度内渐显
                svProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The title bar alpha follows the scroll position within the banner. With
                        // bannerHeight 600, scrollY 150 gives alpha 0.25 and scrollY 600 gives
                        // 1.0; beyond the banner height the alpha is left unchanged.
                        if (scrollY <= NewerCosmetologyDetailActivity.this.bannerHeight) {
                            float scale = (float) scrollY / bannerHeight;
                            layoutTitleBar.setAlpha(scale);
                        }
                    }
                });
            }
        });

        // Swipes arrive through onPageSelected, which restyles the tabs and updates currentTab.
        // This keeps swipes and tab taps in agreement.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
                NewerCosmetologyDetailActivity.this.currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    protected void showProduct() {
        if (product == null) {
            return;
        }
        tvTitle.setText(product.getShowTitle());
        // Fake bold draws the title heavier without needing a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        PriceFormatter.setBoldAmount(tvPriceSeckill, product.getPrice());
        // setFlags replaces all paint flags with just strike-through and anti-aliasing, so the
        // market price is drawn crossed out.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For example, a market price of "299" is shown as 市场价¥299.
        tvPriceOriginal.setText("市场价¥" + product.getMarketPrice());
        bannerAdapter.setPics(product.getPicList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login request, if the user now has a uid and getIsNewbie() is anything other
        // than 1, the app opens MainTabActivity. If getIsNewbie() is 1, the user stays here and
        // can tap buy again.
        if (requestCode == LoginGuard.REQUEST_CODE_LOGIN && AppUtils.getUser() != null && !TextUtils.isEmpty(AppUtils.getUser().getUid()) && AppUtils.getUser().getIsNewbie() != 1) {
            ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
        }
        // Every result, including the login result, is also passed to Umeng's share API so its own
        // flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void selectTab(int position) {
        // Both tabs are first greyed and their underlines hidden, then only the chosen tab is
        // styled. Any position other than 0 or 1 leaves both tabs grey.
        resetTabs();
        viewpager.setCurrentItem(position);
        if (position == 0) {
            text_details.setTextColor(getResources().getColor(R.color.black));
            detailsPaint.setFakeBoldText(true);
            line_details.setVisibility(View.VISIBLE);
            line_details.setBackgroundColor(getResources().getColor(R.color.black));
        } else if (1 == position) {
            text_books.setTextColor(getResources().getColor(R.color.black));
            booksPaint.setFakeBoldText(true);
            line_books.setBackgroundResource(R.color.black);
            line_books.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method uses detailsPaint and booksPaint, so onStart must have set them before it is
     * called.
     */
    public void resetTabs() {
        text_details.setTextColor(getResources().getColor(R.color.gray));
        detailsPaint.setFakeBoldText(false);
        line_details.setVisibility(View.GONE);
        line_details.setBackgroundColor(getResources().getColor(R.color.gray));

        text_books.setTextColor(getResources().getColor(R.color.gray));
        booksPaint.setFakeBoldText(false);
        line_books.setBackgroundResource(R.color.gray);
        line_books.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        // Satisfies HomePackageBaseView by returning the activity itself as the context.
        return getActivity();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        List<BaseFragment> mFragmentArrayList = new ArrayList<BaseFragment>();//ViewPager的数据源
        mFragmentArrayList.add(KonamiDetailFragment.newInstance(productId));
        // productId is parsed to an Integer for the diary fragment, so a non-numeric id would
        // throw here.
        mFragmentArrayList.add(KonamiDiaryListFragment.newInstance(Integer.valueOf(productId), "1", 2));
        LifePagerAdapter adapter = new LifePagerAdapter(getSupportFragmentManager(), mFragmentArrayList);
        // The limit of 5 is larger than the two pages, so both fragments stay attached while the
        // other page is showing.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);

    }
}
