/*
 * Shows one mall product chosen by an id passed in the intent. onCreate reads the id, sets up the
 * views, and asks MallProductDetailPresenter for the product detail and the large-picture list,
 * plus the favourite state when the user is not a visitor. The presenter answers through the
 * ProductDetailView callbacks. showProductDetail stores productDetail and skuList, which the SKU
 * selector listener and buyProduct later read. The SKU panel is the layoutReBackgroundMask
 * overlay, whose VISIBLE or GONE state serves as the open or closed flag. The collected field
 * mirrors the favourite icon and decides which way toggleCollect asks to flip it.
 */
package com.valbelor.app.sqmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.BannerHintView;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.customview.MallProductsPropertiesSelector;
import com.valbelor.app.customview.SquareRollPagerView;
import com.valbelor.app.customview.bangview.SmallBang;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.sqmall.adapter.MallProductDetailBannerAdapter;
import com.valbelor.app.sqmall.adapter.MallProductPicListItemViewHolder;
import com.valbelor.app.sqmall.presenter.MallProductDetailPresenter;
import com.valbelor.app.sqmall.model.MedicalProductDetail;
import com.valbelor.app.sqmall.model.SqMallProductDetail;
import com.valbelor.app.sqmall.model.SqMallProductPicItem;
import com.valbelor.app.sqmall.model.SqMallProductSku;
import com.valbelor.app.sqmall.view.ProductDetailView;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SqmMallProductDetailActivity extends BaseActivity implements ProductDetailView {


    /**
     * Hidden until showError makes it visible.
     */
    @Bind(R.id.productretreat)
    TextView productretreat;
    @Bind(R.id.btn_buy)
    View btnBuy;
    @Bind(R.id.iv_exit_menu)
    ImageView ivExitMenu;
    @Bind(R.id.tv_menu_price)
    TextView tvMenuPrice;
    @Bind(R.id.lin_product_detail_group)
    LinearLayout linProductDetailGroup;
    @Bind(R.id.iv_add_collect)
    ImageView iv_add_collect;
    @Bind(R.id.rpv_banner)
    SquareRollPagerView rpvBanner;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_before)
    TextView tvPriceBefore;
    @Bind(R.id.tv_sale_count)
    TextView tvSaleCount;
    @Bind(R.id.tv_product_properties_label)
    TextView tvProductPropertiesLabel;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_product_properties)
    TextView tvProductProperties;
    @Bind(R.id.layout_product_properties)
    LinearLayout layoutProductProperties;
    @Bind(R.id.layout_home_page_header)
    LinearLayout layoutHomePageHeader;
    @Bind(R.id.sv_product_detail)
    NestedScrollView svProductDetail;
    @Bind(R.id.btn_titlebar_back)
    ImageView btnTitlebarBack;
    @Bind(R.id.btn_share)
       ImageView btnShare;
       @Bind(R.id.layout_title_bar)
       RelativeLayout layoutTitleBar;
       @Bind(R.id.lw_product_format)
       LineWrapLayout lwProductFormat;
       /**
        * The SKU selection panel overlay: GONE means closed, VISIBLE means open or animating.
        */
       @Bind(R.id.layout_re_background_mask)
       RelativeLayout layoutReBackgroundMask;
       @Bind(R.id.producticon)
       ImageView productIcon;
       @Bind(R.id.loadmorerecycle)
       EasyRecyclerLoadMoreView loadMoreRecycleView;

    /**
     * Rows are only ever appended through addAll in showMedicalDetail.
     */
    private BaseRecyclerArrayAdapter<SqMallProductPicItem> picAdapter;
    /**
     * Attached to the window in initViews; it plays the burst effect when the item becomes a
     * favourite.
     */
    private SmallBang smallBang;
    private MallProductDetailPresenter presenter;

    /**
     * Key under which callers pass the product id as a String; without it onCreate shows a toast
     * and loads nothing.
     */
    public static final String EXTRA_ID = "id";
    protected String productId;
    /**
     * 200dp converted to pixels. The title bar fades in over this much vertical scroll.
     */
    private int scrollThreshold = DisplayUtils.dpToPx(200f);
    /**
     * Read once when the activity object is created; the mask touch listener uses 60% of it as the
     * tap-to-close limit.
     */
    private int screenHeight = DisplayUtils.getScreenHeight();
    protected MallProductDetailBannerAdapter bannerAdapter;

    private SqMallProductDetail productDetail;
    /**
     * Null until showProductDetail runs; its order defines the skuposition passed to the order
     * screen.
     */
    private List<SqMallProductSku> skuList;
    private Animation propertiesShowAnimation;
    private Animation propertiesHideAnimation;
    /**
     * False until showCollected or showCollectChanged sets it.
     */
    private boolean collected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sqmmall_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MallProductDetailPresenter(this);

        // Must run before the empty check below, because productId is only assigned in readIntent.
        readIntent();
        initViews();
        // With no id, the views are still initialised but no request is made and initListeners is
        // never called, so the SKU selector and mask touch handling stay inactive.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("未获取到商品详情信息");
        } else {
            // The favourite state is queried only when isVisitor returns false. The click
            // handlers use the same inverted check, so keep them consistent if either one changes.
            if (!LoginGuard.getInstance().isVisitor()) {
                queryCollectState(productId, CollectType.SQM_MALL);
            }
            loadProductDetail();
            loadPicPage();
            // Listeners are attached only after the requests are started, and only when a product
            // id exists.
            initListeners();
        }
    }

    private void initListeners() {
        lwProductFormat.setOnItemClickListener(new LineWrapLayout.OnItemClickListener() {
            @Override
            public void onClick(MallProductsPropertiesSelector mallProductsPropertiesSelector, TextView skuNameText) {
                // The tapped label's text is the key. For SKUs "A" at 10 and "B" at 20, tapping
                // "B" sets both price views to 20 and the properties row to "B". If two SKUs share
                // a name, the later one's price is what remains.
                String skuName = skuNameText.getText().toString();
                lwProductFormat.setTextStateByView(skuNameText);
                for (SqMallProductSku sqMallProductSku : skuList) {
                    if (skuName.equals(sqMallProductSku.getSkuName())) {

                        PriceFormatter.setPlainYuanAmount(tvPrice,String.valueOf(sqMallProductSku.getSkuPrice()));
                        PriceFormatter.setPlainYuanAmount(tvMenuPrice,String.valueOf(sqMallProductSku.getSkuPrice()));
                    }
                }
                // This text is set even when no SKU name matched; buyProduct later reads it to
                // find the selected SKU's index.
                tvProductProperties.setText(skuName);
            }
        });

        layoutReBackgroundMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the panel only on a press in the upper 60% of the screen (below y 1200 on
                // a 2000px screen). It also requires the mask to be visible, and treats a null
                // getAnimation as meaning no show or hide animation is in progress.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < screenHeight * 0.6F &&
                        layoutReBackgroundMask.getVisibility() == View.VISIBLE &&
                        layoutReBackgroundMask.getAnimation() == null) {
                    hidePropertiesPanel();
                }
                // Returning false leaves the touch unconsumed, so views in the panel still receive
                // it.
                return false;
            }
        });
    }





    protected void loadProductDetail() {
        presenter.loadProductDetail(productId);
    }



    public void loadPicPage() {

        // 请求大图列表
        presenter.loadMedicalDetail(productId,1,"20");


    }


    /**
     * The id list must match the ids given click listeners in the ViewBinder, since both paths end
     * here.
     */
    @OnClick({R.id.btn_titlebar_back, R.id.btn_buy, R.id.iv_exit_menu, R.id.iv_add_collect, R.id.iv_back, R.id.btn_share, R.id.layout_product_properties})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_titlebar_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:

                buyProduct();

                break;
            case R.id.btn_share:
                // A login page opens when isVisitor is true. Sharing happens only when it is
                // false.
                if (LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                }else {
                    // The share content is fetched first, and the share sheet opens only when
                    // onShareLoaded delivers it.
                    ShareHelper.fetchShare(AppUtils.getToken2(), "9", "",
                            productId, "", new ShareHelper.ShareCallback() {
                                @Override
                                public void onShareLoaded(MyShare share) {
                                  ShareHelper.shareContentDefault(getActivity(),share);
                                }
                            });
                }


                break;
            case R.id.iv_exit_menu:

                hidePropertiesPanel();
                break;
            case R.id.iv_add_collect:

                if(LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                }else {
                    toggleCollect(productId, CollectType.SQM_MALL);
                }

                break;
            case R.id.layout_product_properties:

                // Opens the panel only from the closed state; a tap while it is visible does
                // nothing. The animation is reloaded on every open.
                if (layoutReBackgroundMask.getVisibility() == View.GONE) {
                    propertiesShowAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
                    layoutReBackgroundMask.setVisibility(View.VISIBLE);
                    layoutReBackgroundMask.startAnimation(propertiesShowAnimation);
                }
                break;
        }
    }

    public void buyProduct() {


        // A visitor is sent to login and the purchase is not retried afterwards; onActivityResult
        // only re-queries the favourite state.
        if(LoginGuard.getInstance().isVisitor()){
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }
        else{

        // Buying needs at least one picture and one SKU; for example, a product with an empty SKU
        // list stops here with a toast.
        if(productDetail==null ||productDetail.getListPic()==null || productDetail.getListPic().size()==0||productDetail.getListSku()==null||productDetail.getListSku().size()==0)
        {
            ToastUtils.show("产品参数不正确");
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putParcelable("mallProductEntitiy", productDetail);

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("bundle", bundle);
        extras.put("mallSpuId", productId);

        // The selected SKU is identified by the text shown in the properties row, not by a stored
        // index.
        String skuName = tvProductProperties.getText().toString();


        // Takes the first SKU with that name. For [A, B] with "B" shown, skuposition is 1; if no
        // name matches, the key is not put at all.
        for (int i=0;i<skuList.size();i++) {
            if (skuName.equals(skuList.get(i).getSkuName())) {
                // 记录当前选中规格的位置
                extras.put("skuposition", i);
                break;
            }
        }


        ActivityNavigator.startActivityWithExtras(this, MallOrderCheckActivity.class, extras);

        }

    }

    private void initViews() {
        smallBang = SmallBang.attach2Window(this);

        // Places the banner's page indicator at the bottom-right corner with 10dp right and bottom
        // margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f));

        rpvBanner.setHintView(new BannerHintView(this), layoutParams);
        bannerAdapter = new MallProductDetailBannerAdapter(rpvBanner);
        rpvBanner.setAdapter(bannerAdapter);
        svProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= scrollThreshold) {
                    // Fades the title bar in proportion to scroll. With a 600px threshold, scrollY
                    // 300 gives alpha 0.5, and scrollY 0 makes it fully transparent.
                    float alpha = (float) scrollY / scrollThreshold;
                    layoutTitleBar.setAlpha(alpha);
                }
            }
        });


        // Nested scrolling is turned off so the picture list moves with the outer NestedScrollView
        // instead of scrolling by itself.
        loadMoreRecycleView.getRecyclerView().setNestedScrollingEnabled(false);

        // A divider of height 1 with no side padding, drawn neither after the last row nor around
        // the header or footer.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#F4F8FA"), 1, 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        loadMoreRecycleView.addItemDecoration(divider);
        loadMoreRecycleView.getRecyclerView().setHasFixedSize(false);
        LinearLayoutManager layoutManager_bcmcategory = new LinearLayoutManager(getActivity());
        loadMoreRecycleView.setLayoutManager(layoutManager_bcmcategory);
        // Every row uses MallProductPicListItemViewHolder whatever the viewType.
        picAdapter = new BaseRecyclerArrayAdapter<SqMallProductPicItem>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MallProductPicListItemViewHolder(parent);
            }
        };
        loadMoreRecycleView.setAdapter(picAdapter);


    }

    protected void readIntent() {
        // Null when the extra is absent, which the isEmpty check in onCreate treats like an empty
        // id.
        productId = getIntent().getStringExtra(EXTRA_ID);
    }

    protected void queryCollectState(String id, CollectType type) {
        presenter.checkCollect(id, type);
    }

    protected void toggleCollect(String id, CollectType type) {
        // Requests the opposite of the current state; collected itself changes only when
        // showCollectChanged is called.
        presenter.toggleCollect(type, id, !collected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the login screen re-queries the favourite state if the user is now
        // logged in.
        if (requestCode == LoginGuard.REQUEST_CODE_LOGIN) {
            if (!LoginGuard.getInstance().isVisitor()) {
                queryCollectState(productId, CollectType.SQM_MALL);
            }
        }
        // Every result is also passed to UMShareAPI, whatever the request code, so the share flow
        // gets its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void hidePropertiesPanel() {
        //新建加载动画，指定动画文件
        propertiesHideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        //设置动画时长
        propertiesHideAnimation.setDuration(400);
        //开始动画
        layoutReBackgroundMask.startAnimation(propertiesHideAnimation);
        propertiesHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE at the end is what returns the panel to the closed state that the
                // properties row click checks.
                layoutReBackgroundMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void showProductDetail(SqMallProductDetail mallProductDetail) {
        // A null detail is ignored entirely, leaving productDetail and skuList unchanged.
        if (mallProductDetail != null) {
            this.productDetail = mallProductDetail;
            Logger2.log("Product detail info = " + productDetail);
            tvTitle.setText(productDetail.getTitle());

            PriceFormatter.setAmountStyled(tvPrice,productDetail.getPrice());
            // A sale count of exactly "0" leaves the label as it was; any other string is shown
            // after the sold prefix.
            if (!productDetail.getSaleNum().equals("0")) {
                tvSaleCount.setText("已售：" + productDetail.getSaleNum());
            }

            bannerAdapter.setBanners(productDetail.getListPic());

            // The picture list may be null. The first picture becomes the small icon in the SKU
            // panel.
            if (mallProductDetail.getListPic() != null && mallProductDetail.getListPic().size() > 0) {
                ImageLoader.loadSquareNoAnimation(mallProductDetail.getListPic().get(0).getPicUrl(), productIcon);
            }

            // The first SKU is the default: its price goes to the panel price and its name to the
            // properties row, matching setDefaultSelect below.
            skuList = productDetail.getListSku();
            if (skuList != null && skuList.size() > 0) {
                PriceFormatter.setPlainYuanAmount(tvMenuPrice,String.valueOf(skuList.get(0).getSkuPrice()));
                tvProductProperties.setText(skuList.get(0).getSkuName());
            }
            // Names are collected in SKU order. When skuList is null the selector receives an
            // empty list and nothing is preselected.
            List<String> stringList=new ArrayList<>();
            if (skuList != null) {
                for(SqMallProductSku sqMallProductSku:skuList){
                    stringList.add(sqMallProductSku.getSkuName());
                }
            }
            lwProductFormat.setData(stringList);
            if (stringList != null&&stringList.size()>0) {
                lwProductFormat.setDefaultSelect(stringList.get(0));
            }

        }

    }
    @Override
    public void showMedicalDetail(MedicalProductDetail mMedicalProductDetail){
        if(mMedicalProductDetail !=null){

            // Appends to the existing rows, so each call adds its pictures after those already
            // shown.
            picAdapter.addAll(mMedicalProductDetail.getListDetailPic());

        }

    };


    @Override
    public void showCollected(Boolean collected) {
        // The hover drawable means collected and the plain one means not collected; this callback
        // sets both the flag and the icon from the reported state.
        this.collected = collected;
        if (this.collected) {
            iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
        } else {
            iv_add_collect.setImageResource(R.drawable.ic_collection);
        }
    }

    @Override
    public void showCollectChanged(Boolean success) {
        // Flips the icon and the flag from the current collected value. The burst effect plays
        // only when the product becomes a favourite.
        if (collected) {
            iv_add_collect.setImageResource(R.drawable.ic_collection);
            this.collected = false;
        } else {
            iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
            this.collected = true;
            smallBang.bang(iv_add_collect);
        }
    }

    @Override
    public void showError(Throwable e) {
        Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
        // Every error passed here shows the productretreat notice and hides the buy button. Error
        // code "02" also shows the taken-off-sale toast.
        productretreat.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.GONE);

        if ("02".equals(((ApiException)e).getErrorCode())) {
            ToastUtils.show("产品已下架");
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's Context.
        return this;
    }
}
