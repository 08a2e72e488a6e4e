/*
 * Shows the detail page of a local-life combo product: onCreate reads the product id from the
 * intent, then asks the presenter for the product detail, fetches related combos and, for a
 * signed-in user, the favourite state. The presenter calls back into showProductDetail, which
 * fills the title, prices, savings, labels, banner and detail list from the first SPU and keeps
 * the detail for the buy flow. Clicks from the bound views all land in onClick, which routes to
 * back, buy, share or favourite, sending visitors to login first. comboProductLists is one list
 * shared by the horizontal combo adapter and the item click handler, and collected mirrors the
 * favourite icon between network calls.
 */
package com.valbelor.app.homebeauty.homepackages.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.BannerHintView;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.customview.SqmMallProductPropertiesMenu;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.bangview.SmallBang;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.homebeauty.homepackages.adapter.ComboProductDetailAdapter;
import com.valbelor.app.homebeauty.homepackages.api.LifeComboApi;
import com.valbelor.app.homebeauty.homepackages.contract.ProductDetailView;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.homebeauty.homepackages.presenter.ProductDetailPresenter;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyMealOrderCheckAcitivity;
import com.valbelor.app.order.lifebeautyorder.adapter.LifeComboDetailViewHolder;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.ComboDetail;
import com.valbelor.app.order.lifebeautyorder.model.LablesBean;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 本地生活套餐商品详情
public class LifeComboProductActivity extends BaseActivity implements ProductDetailView{
    /**
     * Names the intent extra key holding the product id; readIntent reads the same key as the
     * literal "id".
     */
    public static final String EXTRA_ID = "id";

    @Bind(R.id.productretreat)
    TextView productretreat;
    @Bind(R.id.combo_savemoney)
    protected TextView comboSavemoney;

    @Bind(R.id.btn_buy)
    protected TextView btnBuy;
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
    @Bind(R.id.iv_add_collect)
    protected ImageView iv_add_collect;
    @Bind(R.id.lineWrapLayout_label)
    protected LineWrapLayout lineWrapLayoutLabel;
    @Bind(R.id.tv_sale_count)
    protected TextView tvSaleCount;
    @Bind(R.id.view_line_divider)
    protected View viewLineDivider;
    @Bind(R.id.hlv_combo)
    protected HorizontalListView hlvCombo;
    @Bind(R.id.lin_combo)
    protected LinearLayout linCombo;
    @Bind(R.id.layout_home_page_header)
    protected LinearLayout layoutHomePageHeader;
    @Bind(R.id.text_room)
    protected TextView text_room;
    @Bind(R.id.iv_back)
    protected ImageView ivBack;
    @Bind(R.id.iv_share)
    protected ImageView ivShare;
    @Bind(R.id.menu_mall_product_properties)
    protected SqmMallProductPropertiesMenu menuMallProductProperties;
    @Bind(R.id.tv_will_seckill_price)
    protected TextView tvWillSeckillPrice;
    @Bind(R.id.sv_product_detail)
    NestedScrollView svProductDetail;
    @Bind(R.id.btn_titlebar_back)
    ImageView btnTitlebarBack;
    @Bind(R.id.btn_share)
    ImageView btnShare;
    @Bind(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @Bind(R.id.view_line_divider_bottom)
    protected View viewLineDividerBottom;
    @Bind(R.id.rv_combo_detail)
    protected SqmRecyclerView rvComboDetail;

    @Bind(R.id.lin_combo_detail)
    LinearLayout linComboDetail;

    /**
     * Created on the first call of showLocationDialog and reused afterwards, so the dialog is
     * built only once per activity.
     */
    private MAlertDialog locationDialog;
    /**
     * Filled from the location cache just before the store request that uses them; they stay null
     * if the cache has no location.
     */
    private String adcode, lat, lon;
    protected String productId, sailCount;
    /**
     * The same list instance is handed to comboAdapter and indexed by the item click handler, so
     * it is only ever cleared and refilled, never replaced.
     */
    private List<LifeComboProductList> comboProductLists;
    private ComboProductDetailAdapter comboAdapter;
    private SmallBang smallBang;
    private ProductDetailPresenter productDetailPresenter;
    /**
     * 200 dp converted to pixels once; the title bar alpha rises from 0 to 1 over this scroll
     * distance.
     */
    private int scrollThreshold = DisplayUtils.dpToPx(200.0F);
    protected ProductDetailBannerAdapter bannerAdapter;
    /**
     * Mirrors whether the product is a favourite; toggleCollect asks the server for the opposite
     * of this value and flips it only on success.
     */
    protected boolean collected = false;
    private BaseRecyclerArrayAdapter detailAdapter;
    /**
     * Stays null until showProductDetail gets a detail with at least one SPU; the buy branch of
     * onClick returns early while it is null.
     */
    private ProductDetail mProductDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_combo_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before any loading so that loadProductDetail below has a
        // target, and readIntent runs before initViews because the combo adapter is built over the
        // list that readIntent sets up.
        super.onCreate(savedInstanceState);
        productDetailPresenter = new ProductDetailPresenter(this);
        readIntent();
        initViews();
        initListeners();

        //如果传递过来的productId为空的话，那么代表无法访问商品详情
        if(TextUtils.isEmpty(productId)){
            ToastUtils.show("未获取到商品详情信息");
        }else {
            productDetailPresenter.loadProductDetail(productId, AppUtils.getToken2());
            loadComboProducts(productId);
            // Visitors skip the favourite lookup, so their icon stays as the layout sets it and
            // collected stays false.
            if (!LoginGuard.getInstance().isVisitor()) {
                loadCollectState(productId, CollectType.LIFE_COMBO);
            }
        }
    }


    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("id");
            // getIntent is called again here; the same non-null intent checked above is returned.
            sailCount = getIntent().getStringExtra("sailCount");
            comboProductLists= (List<LifeComboProductList>)intent.getSerializableExtra("mComboProductLists");
        }
        // Falls back to an empty list so the combo adapter and updateComboList always have a
        // non-null list to work on.
        if (comboProductLists == null){
            comboProductLists = new ArrayList<>();
        }
        Logger2.print("BaseProductDetailActivity product id = " + productId);
    }


    private void initViews() {
        // The burst effect attached here is played by toggleCollect when a product becomes a
        // favourite.
        smallBang = SmallBang.attach2Window(this);

        tvPriceBefore.setVisibility(View.VISIBLE);
        linCombo.setVisibility(View.VISIBLE);

        // Each row of the combo detail list is made by LifeComboDetailViewHolder; the adapter is
        // kept in detailAdapter so showProductDetail can fill it later.
        rvComboDetail.setAdapter(detailAdapter = new BaseRecyclerArrayAdapter<ComboDetail>(getActivity()){
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeComboDetailViewHolder(LifeComboProductActivity.this.getActivity(),parent);
            }
        });
        // Turning off nested scrolling makes the inner list move with the outer NestedScrollView
        // instead of scrolling by itself inside the page.
        rvComboDetail.getRecyclerView().setNestedScrollingEnabled(false);
        detailAdapter.setNoMore(null);


        comboAdapter = new ComboProductDetailAdapter(this, comboProductLists);
        hlvCombo.setAdapter(comboAdapter);

        //轮播设置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The page indicator is pinned to the bottom-right corner of the banner, 10 dp in from the
        // right and bottom edges.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
        rpvBanner.setHintView(new BannerHintView(this), lp);
        bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
        rpvBanner.setAdapter(bannerAdapter);
        //滚动时标题栏逐渐显现
        svProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is scrollY divided by the threshold: with a 600 px threshold, scrollY 150
                // gives 0.25 and 600 gives 1.0. Past the threshold the bar is no longer updated
                // and keeps the alpha it was last given.
                if (scrollY <= scrollThreshold) {
                    float alpha = scrollY / ((float) scrollThreshold);
                    layoutTitleBar.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * 加载商品的收藏状态
     */
    protected void loadCollectState(String id, final CollectType type) {
        //访问网络，获取该商品收藏状态
        ResultCallback<Boolean> cb = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean collected) {
                LifeComboProductActivity.this.collected = collected;
                if (collected) {
                    iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
                } else {
                    iv_add_collect.setImageResource(R.drawable.ic_collection);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        MedicalHospitalApi.buildUserAgent()
                .setFavorite(new BaseObserver<Boolean>(cb), id, type);
    }
    /**
     * 切换收藏状态
     */
    protected void toggleCollect(String id, CollectType type) {
        // The success handler inverts the current state rather than reading the server's answer,
        // so it relies on collected being unchanged between the request and the reply.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (collected) {
                    iv_add_collect.setImageResource(R.drawable.ic_collection);
                    collected = false;
                } else {
                    iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
                    collected = true;
                    // The burst animation plays only when the product becomes a favourite, not
                    // when it is removed.
                    smallBang.bang(iv_add_collect);
                }
            }
            @Override
            public void onFailure(Throwable e) {
            }
        };
        MedicalHospitalApi.buildUserAgent()
                .setCollectStatus(new LoadingObserver(callback, getActivity()), type, id, !collected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the result comes back with the login request code and the user is now signed in,
        // the favourite is toggled right away so that the tap which led to login still takes
        // effect.
        if (!LoginGuard.getInstance().isVisitor() && requestCode == LoginGuard.LOGIN_REQUEST_CODE) {
            toggleCollect(productId, CollectType.LIFE_COMBO);
        }

        // Every result is also passed to the share SDK, whatever its request code, so a share flow
        // that opened another app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showProductDetail(ProductDetail productDetail) {
        // A missing detail or an empty SPU list shows the productretreat notice and hides the
        // bottom menu, so the buy button cannot be reached; mProductDetail then stays as it was.
        if (productDetail == null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0) {
            productretreat.setVisibility(View.VISIBLE);
            layoutBottomMenu.setVisibility(View.GONE);

        } else {
            mProductDetail = productDetail;
            Logger2.print("mProductDetail"+mProductDetail);
            // Only the first SPU is used, for the title, both prices, the savings text and later
            // the buy flow.
            tvTitle.setText(productDetail.getSpu().get(0).getShowTitle());
           tvTitle.getPaint().setFakeBoldText(true);

            tvPriceBefore.setText("¥" + new DecimalFormat("0.00").format(productDetail.getSpu().get(0).getTotalPrice()));
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through for the original price.
            tvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText("¥" + new DecimalFormat("0.00").format(productDetail.getSpu().get(0).getPrice()));
            // The bold amount is formatted with US symbols, so the decimal mark is always a dot:
            // 128.5 becomes "128.50".
            PriceFormatter.setBoldAmount(tvPrice, new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(productDetail.getSpu().get(0).getPrice()));

            // The saving is cast to int, which drops the fraction: a total of 199.00 and a price
            // of 128.50 give 70.5 and show as 70.
            comboSavemoney.setText("立省"+(int)(productDetail.getSpu().get(0).getTotalPrice()-productDetail.getSpu().get(0).getPrice())+"元");
            tvSaleCount.setText("已售：" + productDetail.getSellNumber());
            text_room.getPaint().setFakeBoldText(true);

            // Only the name of each label is passed on to the wrapping layout.
            List<String> labels = new ArrayList<>();
            for (LablesBean label : productDetail.getLables()) {
                labels.add(label.getName());
            }
            lineWrapLayoutLabel.setData(labels);
            // A new banner adapter replaces the one set in initViews before the pictures are
            // loaded, so bannerAdapter always points at the adapter that is showing.
            bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
            rpvBanner.setAdapter(bannerAdapter);
            bannerAdapter.setPics(productDetail.getPics());
            // Together the two branches hide the combo detail section when the list is null or
            // empty; otherwise it keeps its layout visibility.
            if(productDetail.getDetailList() != null && productDetail.getDetailList().size() == 0) {
                linComboDetail.setVisibility(View.GONE);
            } else if(productDetail.getDetailList() == null){
                linComboDetail.setVisibility(View.GONE);
            }
           detailAdapter.addAll(true, productDetail.getDetailList());

        }
    }

    @Override
    public Context getContext() {
        // Lets the presenter reach this activity as its Context through the ProductDetailView
        // contract.
        return getActivity();
    }

    @OnClick({R.id.btn_titlebar_back, R.id.iv_back, R.id.btn_buy, R.id.iv_add_collect, R.id.btn_share})
    public void onClick(View v) {
        // One handler serves every view bound with a click listener and branches on the view id.
        switch (v.getId()) {
            case R.id.btn_titlebar_back:
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_buy:
                // Visitors are sent to login and nothing else happens on this tap, while a user
                // whose location has no company gets the location dialog; the two cases leave the
                // handler by different exits but have the same effect.
                if(LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(LifeComboProductActivity.this);
                    break;
                }else if (!LocationCache.getLocation().isExistCompany()) {
                    showLocationDialog(getActivity());
                    return;
                }

                if (mProductDetail == null) {
                    break;
                }
                // The product detail is passed to the order screen as a Parcelable named
                // "productDetail" inside a Bundle stored under the extra "bundle"; both branches
                // below build the same intent.
                final String validState=mProductDetail.getSpu().get(0).getValidState();
                Logger2.print("validState-------------"+validState);
                // For state "2" the order screen opens only after the user confirms a
                // single-button dialog showing validInfo; any other state opens it at once.
                if (validState.equals("2")){
                    showDialog(MAlertDialog.createSingleButton(getActivity(), mProductDetail.getSpu().get(0).getValidInfo(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent=new Intent(LifeComboProductActivity.this  , LifeCosmetologyMealOrderCheckAcitivity.class);
                                    Bundle bundle=new Bundle();
                                    bundle.putParcelable("productDetail",mProductDetail);
                                    intent.putExtra("bundle",bundle);
                                    LifeComboProductActivity.this. startActivity(intent);
                                }
                            }));
                }else {
                        Intent intent = new Intent(this, LifeCosmetologyMealOrderCheckAcitivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putParcelable("productDetail", mProductDetail);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                }
                break;
            case R.id.btn_share:
                if (!LoginGuard.getInstance().isVisitor()) {
                    // The share content is fetched for this product id with the user's token, and
                    // the share sheet opens only once the content has arrived.
                    ShareHelper.fetchShare(AppUtils.getToken2(), "4", productId, "", "", new ShareHelper.ShareCallback() {
                        @Override
                        public void onShareLoaded(MyShare share) {
                            ShareHelper.shareContentDefault(LifeComboProductActivity.this, share);
                        }
                    });
                }else {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                }
                break;
            case R.id.iv_add_collect:
                // Visitors go to login instead; onActivityResult then toggles the favourite after
                // a login returns.
                if (!LoginGuard.getInstance().isVisitor()) {
                    toggleCollect(productId, CollectType.LIFE_COMBO);
                } else {
                    LoginGuard.getInstance().startLoginActivity(this);
                }
                break;
        }
    }

    private void openIntroduceStore() {
        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore introduceStore) {
                Intent intent = new Intent(LifeComboProductActivity.this, MedicalIntroduceStoreActivity.class);
                intent.putExtra("selectType", true);
                intent.putExtra("introduceStore", introduceStore);
                intent.putExtra("icon", mProductDetail.getSpu().get(0).getShowPic());
                intent.putExtra("title", mProductDetail.getSpu().get(0).getShowTitle());
                intent.putExtra("price", mProductDetail.getSpu().get(0).getPrice());

                Logger2.print("产品信息"+mProductDetail.getSpu().get(0).getShowTitle()+mProductDetail.getSpu().get(0).getShowPic()+mProductDetail.getSpu().get(0).getPrice());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        LocationEntity entity = LocationCache.getLocation();
        if (entity != null) {
            adcode = entity.getAdcode();
            lat = String.valueOf(entity.getLat());
            lon = String.valueOf(entity.getLon());
        }

        MedicalComboApi.buildUserAgent()
                .getIntroduceStore(new LoadingObserver(callback, getActivity()),
                        AppUtils.getToken2(), adcode, lat, lon, "1", "","");
    }

    private void sendProductCard(String productId) {
        String name = mProductDetail.getSpu().get(0).getShowTitle();
        String picUrl = mProductDetail.getSpu().get(0).getShowPic();
        double price = mProductDetail.getSpu().get(0).getPrice();
        ChatManager.getInstance().sendProductCard(getActivity(), productId,
                name, picUrl, price);
    }



    /**
     * 加载套餐列表
     */
    public void loadComboProducts(String code) {
        // Failures are ignored, so the combo row keeps whatever list came in through the intent.
        ResultCallback<List<LifeComboProductList>> callback = new ResultCallback<List<LifeComboProductList>>() {
            @Override
            public void onSuccess(List<LifeComboProductList> lifeComboProductLists) {
                updateComboList(lifeComboProductLists);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        LifeComboApi.buildUserAgent().listProduct(new BaseObserver<List<LifeComboProductList>>(callback), code, AppUtils.getToken2());
    }

    public void updateComboList(List<LifeComboProductList> lifeComboProductLists) {
        // The shared list is cleared and refilled in place rather than replaced, so the adapter
        // and the click handler keep seeing the same object; notifyDataSetChanged then redraws the
        // row.
        comboProductLists.clear();
        comboProductLists.addAll(lifeComboProductLists);
        comboAdapter.notifyDataSetChanged();
    }


    /**
     * 当用户没有选择任何公司时，提示用户选择
     */
    public void showLocationDialog(final Activity activity) {
        // The dialog is bound to the activity passed on the first call; later calls reuse it as it
        // is.
        if (locationDialog == null) {
            locationDialog = MAlertDialog.createWithButtons(activity, "您当前所在地区暂未开通服务，\n请选择已开通37美服务的地区。",
                    "关闭", "手动选择地区", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The location picker is started from the passed activity with request
                            // code 11, so that activity's onActivityResult receives its answer.
                            Intent intent = new Intent(activity, SelectLocationActivity.class);
                            activity.startActivityForResult(intent, 11);
                        }
                    });
        }
        // The isShowing check keeps repeated buy taps from showing the same dialog more than once.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void initListeners(){
        hlvCombo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes comboProductLists, the same list the adapter draws from,
                // and the combo id is passed on as a string under "id".
                bundle.putString("id", String.valueOf(comboProductLists.get(position).getId()));
                ActivityNavigator.startActivityWithBundle(LifeComboProductActivity.this.getContext(), KonamiCosmetologyDetailActivity.class, bundle);
            }
        });
    }

}
