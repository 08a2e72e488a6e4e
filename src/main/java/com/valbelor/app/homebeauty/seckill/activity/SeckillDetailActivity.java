/*
 * Shows a flash-sale product and drives its buy, reminder and countdown controls; subclasses
 * supply the data loading. onCreate reads the product id and sale type from the intent, sets up
 * the banner, scroll fade and tab pager, then calls the abstract loadUserState, loadProductDetail
 * and refreshPurchaseState hooks. updateSeckillState and bindProductInfo turn a ProductDetail into
 * the price, stock and state views, using the first SPU's start and end times to pick between
 * running, upcoming and finished. The buy button then routes to login, a region dialog, the order
 * check screen or the remind and cancel calls, whose results set remindState and the button text.
 * Countdown timers call the loading hooks again when a sale starts or ends.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.customview.BannerHintView;
import com.valbelor.app.customview.bangview.SmallBang;
import com.valbelor.app.customview.countdown.SeckilsCountDownTimerView;
import com.valbelor.app.customview.countdown.listener.CountDownListener;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.homebeauty.seckill.adapter.SeckillPagerAdapter;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.dialog.SeckillDialogs;
import com.valbelor.app.konami.fragment.KonamiDetailFragment;
import com.valbelor.app.homebeauty.seckill.fragment.SeckillDiaryListFragment;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.homebeauty.seckill.view.SeckillDetailView;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.SeckillOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.DateUtils;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract because the product, user-state and purchase-state loading are left to subclasses; this
 * class only lays out and reacts to what they load.
 */
public abstract class SeckillDetailActivity extends BaseActivity implements SeckillDetailView {
    //region view fields
    @Bind(R.id.viewpager)
    protected ViewPager viewpager;
    @Bind(R.id.line_books)
    protected View line_books;
    @Bind(R.id.text_books)
    protected TextView text_books;
    @Bind(R.id.line_details)
    protected View line_details;
    @Bind(R.id.text_details)
    protected TextView text_details;
    @Bind(R.id.linear_card)
    protected LinearLayout linear_card;
    @Bind(R.id.btn_buy)
    protected Button btnBuy;
    @Bind(R.id.layout_bottom_menu)
    protected LinearLayout layoutBottomMenu;
    @Bind(R.id.rpv_banner)
    protected RollPagerView rpvBanner;
    @Bind(R.id.tv_price_seckill)
    protected TextView tvPriceSeckill;
    @Bind(R.id.timer_sqm_seckilled)
    protected SeckilsCountDownTimerView timerSqmSeckilled;
    @Bind(R.id.layout_price_seckilled)
    protected LinearLayout layoutPriceSeckilled;
    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.tv_price_original)
    protected TextView tvPriceOriginal;
    /**
     * Package-private, unlike most bound fields, so subclasses in other packages cannot reach it;
     * the same holds for the three fields bound just below svProductDetail's neighbours.
     */
    @Bind(R.id.skill_state)
    TextView skill_state;
    @Bind(R.id.view_line_divider_bottom)
    protected View viewLineDividerBottom;
    @Bind(R.id.layout_home_page_header)
    protected LinearLayout layoutHomePageHeader;
    @Bind(R.id.iv_add_collect)
    protected ImageView iv_add_collect;
    @Bind(R.id.iv_back)
    protected ImageView ivBack;
    @Bind(R.id.share)
    protected ImageView ivShare;
    @Bind(R.id.tv_sale_count)
    protected TextView tv_sale_count;
    @Bind(R.id.savemoney)
    protected TextView savemoney;
    /**
     * Its scroll offset drives the title bar's transparency, set up once the banner has been
     * measured.
     */
    @Bind(R.id.sv_product_detail)
    NestedScrollView svProductDetail;
    @Bind(R.id.btn_titlebar_back)
    ImageView btnTitlebarBack;
    @Bind(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @Bind(R.id.listview)
    protected ListView listview;
    @Bind(R.id.imageview)
    protected ImageView imageview;
    @Bind(R.id.linear_most)
    protected LinearLayout linear_most;
    @Bind(R.id.linear_timer_card)
    protected LinearLayout linear_timer_card;
    @Bind(R.id.linear_time)
    protected LinearLayout linear_time;
    @Bind(R.id.linear_promotion)
    protected LinearLayout linear_promotion;
    @Bind(R.id.text_most)
    protected TextView text_most;
    //endregion

    //region variables
    private int bannerHeight;
    /**
     * Taken from the tab labels in onStart; selectTab and resetTabs dereference these, so they
     * must not run before onStart.
     */
    private TextPaint detailsPaint;
    private TextPaint booksPaint;
    private MAlertDialog alertDialog;
    /**
     * Set from the "Remind" extra and changed by the remind and cancel calls; it decides both the
     * button text and which call the next buy tap makes.
     */
    private int remindState = 0;  // 0 RemindMe 1 CancleRemind
    /**
     * Time left before the in-view timer takes over from the long wait, computed in
     * updateSeckillState and consumed by startCountdown.
     */
    private long countdownMillis = 0;
    /**
     * Only the long-wait timer is kept here so onDestroy can cancel it.
     */
    private CountDownTimer startCountdownTimer;
    /**
     * Mirrors the pager's selected page so the tab header clicks can skip a switch to the page
     * already shown.
     */
    private int currentPage = 0;
    protected String productId;
    private SmallBang smallBang;
    /**
     * Local view of the favourite state; toggleCollectById sends its opposite and collectListener
     * flips it after success.
     */
    protected boolean collected = false;
    protected  String seckillTypeName;
    protected  int  itemId;
    /**
     * Intent extra key for itemId, which the remind and cancel calls send as the sale item id.
     */
    public static String indexExtraKey="killId";
    private SeckillType   seckillType;
    public static final String EMPTY_STRING_CONST = "";
    //endregion

    //region common methods
    @Override
    public int getLayoutId() {
        return R.layout.activity_base_seckill_purchase_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity is expected to inflate getLayoutId and bind the views, since every
        // call below touches bound fields.
        super.onCreate(savedInstanceState);
        initViews();
        // Must run before the id check below, because productId comes only from the intent extras.
        readIntentExtras();
        // This call reads the same extra into itemId again, with default 0, after readIntentExtras
        // used default -1; the later read is the one that stays.
        setupBannerAndListeners();
        // Without a product id none of the loading hooks or the pager are set up, and the screen
        // shows only the toast.
        if(TextUtils.isEmpty(productId)){
            ToastUtils.show("");
        }else {
            initPreload();
            // Visitors are not logged in, so the per-user state is loaded only for signed-in
            // users.
            if(!LoginGuard.getInstance().isVisitor()){
                loadUserState();
            }
            loadProductDetail();
            refreshPurchaseState();
            setupOriginalPrice();
            initListeners();
            initPostLoad();
            // initPager parses productId as an integer, so a non-numeric id throws here.
            initPager();
        }
    }

    /**
     * Empty hooks that subclasses may override; onCreate calls them in the order initViews,
     * initPreload, initListeners, initPostLoad.
     */
    public void initViews() {

    }

    public void initListeners() {

    }
    public void initPreload() {

    }
    public void initPostLoad() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The paints are fetched here rather than in onCreate, and selectTab then highlights the
        // first tab each time the screen becomes visible.
        detailsPaint = text_details.getPaint();
        booksPaint = text_books.getPaint();
        selectTab(0);
    }

    private void setupBannerAndListeners() {
        // The attached burst effect is played over the favourite icon when a product becomes
        // collected.
        smallBang = SmallBang.attach2Window(this);

        // These sections start hidden; nothing in this class shows them again.
        linear_most.setVisibility(View.GONE);
        linear_promotion.setVisibility(View.GONE);
        linear_timer_card.setVisibility(View.GONE);
        linear_card.setVisibility(View.GONE);
        itemId = getIntent().getIntExtra(indexExtraKey,0);
                // Places the page indicator in the banner's bottom-right corner with a 10 dp
                // margin on the right and bottom.
                final RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hintParams.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
        rpvBanner.setHintView(new BannerHintView(this), hintParams);
        bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
        rpvBanner.setAdapter(bannerAdapter);
        // The banner's height is only known after layout, so the scroll fade is attached from this
        // callback.
        rpvBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first pass so the height is measured and the scroll listener
                // added only once.
                rpvBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = rpvBanner.getHeight();
                int width = rpvBanner.getWidth();
                svProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Within the banner the title bar's alpha follows scroll: with a 600 px
                        // banner, scrolling 150 px gives 0.25; past the banner the last value set
                        // stays.
                        if (scrollY <= bannerHeight) {
                            float ratio = ((float) scrollY) / bannerHeight;
                            float alpha = ratio * 255;
                            layoutTitleBar.setAlpha(ratio);
                        }
                    }
                });
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectTab sets the pager to the page it is already on, so this does not start
                // another page change.
                selectTab(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void readIntentExtras() {
        Intent intent=getIntent();
        if(intent!=null){
            seckillTypeName=intent.getStringExtra("seckillType");
            Bundle bundle1   = intent.getBundleExtra("bundle");
            // 3 acts as an absent marker: any other value is copied into remindState as is, and 3
            // or a missing extra gives 0.
            int remind    = intent.getIntExtra("Remind", 3);
            productId=intent.getStringExtra("id");
            itemId=intent.getIntExtra(indexExtraKey,-1);
            if(3!=remind){
                remindState=remind ;
            }else{
                remindState=0;
            }
            // Without the "bundle" extra seckillType stays null, which onClick treats the same as
            // the life type.
            seckillType = bundle1 == null ? null : (SeckillType)bundle1.getSerializable("type");
        }
    }

    /**
     * 根据秒杀商品状态改变UI
     */
    protected void updateSeckillState(ProductDetail productDetail) {
        // Only the first SPU is used; an empty SPU list throws here.
        SpuBean spuBean = productDetail.getSpu().get(0);
        String startTime = spuBean.getStartTime();
        String endTime   = spuBean.getEndTime();
        SeckillState seckillState= DateUtil.getSeckillState(startTime,endTime);
        Logger2.debug("SeckillDetailActivity seckillState = " + seckillState);
        if (seckillState == SeckillState.IN_PROGRESS) {
            this.layoutPriceSeckilled.setVisibility(View.VISIBLE);
            skill_state.setText("距Nova秒杀结束还有");
            // The in-view timer counts down to the end time, and its onFinish reloads the product
            // and purchase state and hides the sale price row.
            timerSqmSeckilled.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getNowTime(), endTime));
            timerSqmSeckilled.setDownTimerListener(new CountDownListener() {
                @Override
                public void onFinish() {
                    loadProductDetail();
                    refreshPurchaseState();
                    layoutPriceSeckilled.setVisibility(View.GONE);
                    iv_add_collect.setVisibility(View.VISIBLE);
                    savemoney.setVisibility(View.GONE);
                }
            });
            timerSqmSeckilled.start();
            // Remaining stock is total minus sold: a stock of 50 with "12" sold shows 38; a sell
            // number that is not an integer throws NumberFormatException.
            tv_sale_count.setText(""+( spuBean.getNum()-Integer.valueOf(productDetail.getSellNumber()))+"");
            if(spuBean.getNum()-Integer.valueOf(productDetail.getSellNumber())<=0){
                btnBuy.setText(EMPTY_STRING_CONST);
            }

        } else if (seckillState == SeckillState.WILL_BEGIN) {
            // 100 hours minus one second
            countdownMillis = (int) DateUtils.getTimeDiff(DateUtils.getNowTime(), startTime) - (100 * 60 * 60 * 1000 - 1000);
            // A positive value means the start is further away than the cutoff: if the time
            // difference is 432,000,000 ms, countdownMillis is 72,001,000 and the long wait runs
            // first.
            if (countdownMillis <= 0) {
                linear_time.setVisibility(View.GONE);
                // Within the cutoff the in-view timer counts straight to the start time and then
                // reloads the data, which moves the screen to the running state.
                timerSqmSeckilled.setVisibility(View.VISIBLE);
                timerSqmSeckilled.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getNowTime(), startTime));
                timerSqmSeckilled.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onFinish() {
                        loadProductDetail();
                        refreshPurchaseState();
                    }
                });
                timerSqmSeckilled.start();
            } else {
                linear_time.setVisibility(View.VISIBLE);
                timerSqmSeckilled.setVisibility(View.GONE);
                startCountdown(startTime);

            }
            this.layoutPriceSeckilled.setBackgroundResource(R.drawable.btn_seckill_remindme);
            skill_state.setText("距Nova秒杀开始还有");
            this.layoutPriceSeckilled.setVisibility(View.VISIBLE);
            btnBuy.setText(EMPTY_STRING_CONST);
            btnBuy.setBackgroundResource(R.drawable.btn_seckill_remindme);
            // remindState picks the button text; values other than 0 or 1 leave the text set just
            // above.
            if(remindState==0)
                btnBuy.setText(R.string.remindme);
            else if (1==remindState)
                btnBuy.setText(R.string.remind);
            tv_sale_count.setText(""+spuBean.getNum()+"");
        } else {
            // Any state other than running or upcoming hides the price row and the whole bottom
            // menu, so no buy button is shown.
            this.layoutPriceSeckilled.setVisibility(View.GONE);
            this.layoutPriceSeckilled.setBackgroundResource(R.drawable.seckill_product_detail);
            this.layoutBottomMenu.setVisibility(View.GONE);
            tv_sale_count.setText(""+spuBean.getNum()+"");
        }
    }

    protected void bindProductInfo(ProductDetail productDetail) {
        SpuBean spuBean = productDetail.getSpu().get(0);
        tvTitle.setText(spuBean.getShowTitle());
        tvTitle.getPaint().setFakeBoldText(true);
        // Locale.US makes the decimal separator always a dot, which the span below looks for.
        tvPriceSeckill.setText(""+ new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(spuBean.getSecSkillPrice()));
        SpannableString spannableString=new SpannableString(tvPriceSeckill.getText());
        // The 68 px size covers the characters from index 1 up to the dot: "1299.50" enlarges
        // "299"; for a one-digit price such as "5.00" the range is empty.
        spannableString.setSpan(new AbsoluteSizeSpan(68), 1, tvPriceSeckill.getText().toString().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPriceSeckill.setText(spannableString);
        // This price is formatted with the default locale's symbols, unlike the sale price above.
        tvPriceOriginal.setText(""+ new DecimalFormat("0.00").format(spuBean.getPrice()));
        savemoney.setText(EMPTY_STRING_CONST);
        savemoney.setBackgroundResource(R.drawable.ic_seckills);
        LinearLayout.LayoutParams para_text2 = (LinearLayout.LayoutParams) savemoney.getLayoutParams();
        para_text2.width=DisplayUtils.dpToPx(50.0F);
        para_text2.height=DisplayUtils.dpToPx(20.0F);
        savemoney.setLayoutParams(para_text2);
        // The banner images are replaced with the product's pictures each time product info is
        // bound.
        bannerAdapter.setPics(productDetail.getPics());
    }

    protected void setupOriginalPrice() {
        // setFlags replaces the paint's existing flags with the strike-through flag alone instead
        // of adding to them.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        // The favourite icon starts hidden; the in-progress timer's onFinish is the only place in
        // this class that shows it.
        iv_add_collect.setVisibility(View.GONE);
    }

    protected   void collectProduct(CollectType cstype){
        collectProductById(productId,cstype);
    }
    protected void collectProductById(String productId,CollectType collectType) {
        // Reports the current favourite state to collectStateListener, which sets collected and
        // the icon from the result.
        BaseObserver<Boolean> beautyDoctorCardObserver = new BaseObserver<Boolean>(collectStateListener);
        MedicalHospitalApi.getInstance().setFavorite(beautyDoctorCardObserver, productId, collectType);
    }

    protected void toggleCollect(CollectType cstype){
        toggleCollectById(productId,cstype);
    }
    protected void toggleCollectById(String productId,CollectType collectType) {
        // The request asks for the opposite of the current local state, so collectListener can
        // just flip collected on success.
        LoadingObserver observer = new LoadingObserver(collectListener, getActivity());
        MedicalHospitalApi.getInstance().setCollectStatus(observer,collectType, productId, !collected);
    }

    protected ResultCallback collectListener = new ResultCallback() {
        @Override
        public void onSuccess(Object o) {
            // No server result is read: success means the requested toggle happened, so the local
            // flag and icon are inverted and the burst plays only when becoming collected.
            if (collected) {
                iv_add_collect.setImageResource(R.drawable.ic_collection);
                collected = false;
            } else {
                iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
                collected = true;
                smallBang.bang(iv_add_collect);
            }
        }

        @Override
        public void onFailure(Throwable e) {

        }
    };


    protected ResultCallback collectStateListener = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean state) {
            // Unlike the toggle callback, this takes the server's state as the truth.
            collected = state;
            if (state) {
                iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
            } else {
                iv_add_collect.setImageResource(R.drawable.ic_collection);
            }
        }

        @Override
        public void onFailure(Throwable e) {

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK so its login or share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void selectTab(int region) {
        // Both tabs are cleared first so only the selected one ends up highlighted; values other
        // than 0 or 1 leave both cleared.
        resetTabs();
        viewpager.setCurrentItem(region);
        if (region == 0) {
            text_details.setTextColor(getResources().getColor(R.color.black));
            detailsPaint.setFakeBoldText(true);
            line_details.setVisibility(View.VISIBLE);
            line_details.setBackgroundColor(getResources().getColor(R.color.black));
        } else if (1 == region) {
            text_books.setTextColor(getResources().getColor(R.color.black));
            booksPaint.setFakeBoldText(true);
            line_books.setBackgroundResource(R.color.black);
            line_books.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Also called from selectTab on every tab change, so it must only run after onStart has set
     * both paints.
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
        return this;
    }
    public   void setBooksCount(int booksCount) {
        text_books.setText("" + booksCount + "");
    }

    private void initPager() {
        List<BaseFragment> fragments=new ArrayList<>();
        fragments.add(KonamiDetailFragment.newInstance(productId));
        // The product id is parsed to an int for the diary list, so it must be numeric.
        fragments.add(SeckillDiaryListFragment.newInstance(Integer.valueOf(productId), "1",2));
        SeckillPagerAdapter adapter=new SeckillPagerAdapter(getSupportFragmentManager(),fragments);
        // A limit of 1 keeps the other of the two pages alive while one is shown.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(adapter);
    }

    @OnClick({R.id.btn_titlebar_back, R.id.iv_back, R.id.btn_buy, R.id.relative_details, R.id.relative_books})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_titlebar_back:
                finish();
                break;
            case R.id.btn_buy:
                // Visitors are sent to login, and the rest of the buy flow is skipped.
                if(LoginGuard.getInstance().isVisitor()){
                    LoginGuard.getInstance().startLoginActivity(this);
                    break;
                }
                String pointPosition;
                // The position code depends only on the sale type: LIFE and any other or null type
                // give "30", MEDICAL gives "31"; it is sent with the remind and cancel calls.
                if(seckillType==SeckillType.LIFE){
                    pointPosition="30";
                }else if(seckillType==SeckillType.MEDICAL){
                    pointPosition="31";
                }else{
                    pointPosition="30";
                }
                // productDetail may still be unloaded, so a null detail or empty SPU list stops
                // here before get(0) below.
                if(productDetail == null || productDetail.getSpu() == null
                        || productDetail.getSpu().size() == 0){
                    ToastUtils.show("");
                    break;
                }
                // A location that has no company opens the region dialog instead of continuing.
                if(!LocationCache.getLocation().isExistCompany()){
                    showLocationDialog(getActivity());
                    break;
                }
                SpuBean spuBean = productDetail.getSpu().get(0);
                String startTime = spuBean.getStartTime();
                SeckillState  seckillState =  DateUtil.getSeckillState(startTime,spuBean.getEndTime());
                if(seckillState == SeckillState.IN_PROGRESS){
                    // This checks the SPU's total number, not the stock remaining after sales
                    // shown by updateSeckillState.
                    if(spuBean.getNum()<=0){
                        SeckillDialogs.show(getActivity(), "", this.getString(R.string.context_null), 1);
                    }else{
                        Bundle bundle=new Bundle();
                        // The order screen receives the whole product in a bundle; the isQuantity
                        // flag is passed as false.
                        bundle.putParcelable("productDetail",productDetail);
                        Map<String,Object> map = new HashMap<>();
                        map.put("bundle",bundle);
                        map.put("isQuantity",false);
                        ActivityNavigator.startActivityWithExtras(this, SeckillOrderCheckActivity.class, map);
                    }
                }else if(seckillState == SeckillState.WILL_BEGIN){
                    // The sale state is worked out again at tap time from the SPU times, so a sale
                    // that started while the screen was open goes to the order path.
                    if(remindState==0){//未提示，立刻设置提醒
                        remindSeckill(pointPosition,startTime);
                    }else if(1==remindState){//是提醒，点击取消提醒
                        cancelRemind(pointPosition);
                    }
                }else if(seckillState == SeckillState.FINISHED){
                    SeckillDialogs.show(getActivity(), "", this.getString(R.string.context_end), 1);
                }
                break;
            case R.id.relative_details:
                // currentPage guards the switch so tapping the already-selected tab does nothing.
                if (1 == currentPage) {
                    selectTab(0);
                    currentPage = 0;
                }
                break;
            case R.id.relative_books:
                if (currentPage == 0) {
                    selectTab(1);
                    currentPage = 1;
                }
                break;
        }
    }

    public void showLocationDialog(final Activity activity) {
        // The dialog is built once and reused, so later calls keep the activity given on the first
        // call.
        if (alertDialog == null) {
            alertDialog = MAlertDialog.createWithButtons(activity, "您当前所在地区暂未开通服务，"
                            + "\n" + "请选择已开通Nova服务的地区。", "", "手动选择地区",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, SelectLocationActivity.class);
                            // Request code 11 is what this screen would match in onActivityResult,
                            // which here only forwards results to the share SDK.
                            activity.startActivityForResult(intent, 11);
                        }
                    });
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * 设置活动提醒
     * @param startTime
     */
    private void remindSeckill(String pointPosition,final String startTime) {
            ResultCallback observer = new ResultCallback<String>() {
                @Override
                public void onSuccess(String  dxcMessage) {
                    // With 125 seconds left the minutes are (125 - 5) / 60 = 2 and the remainder
                    // 5, both put into the message; 180 or more seconds shows the general message
                    // instead.
                    int  countDownStartTime= DateUtil.secondsUntil(startTime);
                    if(180<=countDownStartTime){//是否提示分钟倒计时
                        SeckillDialogs.show(getActivity(), getString(R.string.title_ok),
                                getString(R.string.context),0);
                    }else{
                        if((countDownStartTime-countDownStartTime%60)/60>0){
                            SeckillDialogs.show(getActivity(), getString(R.string.title_ok),
                                    getString(R.string.context_start)+((countDownStartTime-countDownStartTime%60)/60)+""
                                            +countDownStartTime%60+""+getString(R.string.context_please_miss_it), 0);
                            // Returning here skips the remindState update below, so the button
                            // keeps its text on this path.
                            return;
                        }
                        SeckillDialogs.show(getActivity(), getString(R.string.title_ok),
                                getString(R.string.context_start)+countDownStartTime+""+getString(R.string.context_please_miss_it),0);
                    }
                    // Boolean.valueOf is true only for "true" in any letter case; null or other
                    // text leaves the state unchanged.
                    if( Boolean.valueOf(dxcMessage)){
                        remindState=1;
                        btnBuy.setText(R.string.remind);
                    }

                }

                @Override
                public void onFailure(Throwable e) {

                }
            };
            // itemId is the sale item id from the intent, not productId.
            SeckillRepository.getInstance().queryStatus(new LoadingObserver(observer, getContext()), String.valueOf(itemId), pointPosition);

    }

    /**
     * 取消活动提醒
     */
    private void cancelRemind(String pointPosition) {
        ResultCallback collectObserver = new ResultCallback<String>() {
            @Override
            public void onSuccess(String  dxcMessage) {
                // The confirmation dialog is shown whatever the result; only a "true" result
                // resets the state and the button.
                SeckillDialogs.show(getActivity(),getString(R.string.title_cancle),getString(R.string.context_cancle),0);
                if( Boolean.valueOf(dxcMessage)){
                    remindState=0;
                    btnBuy.setText(R.string.remindme);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        SeckillRepository.getInstance().cancelOrder(new LoadingObserver(collectObserver, getContext()), String.valueOf(itemId), pointPosition);

    }

    public void startCountdown(final String startTime) {
        // Counts down countdownMillis minus one millisecond with a tick each second, but ticks do
        // nothing; only onFinish acts, handing over to the in-view timer.
        startCountdownTimer = new CountDownTimer(countdownMillis - 1, 1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                linear_time.setVisibility(View.GONE);
                timerSqmSeckilled.setVisibility(View.VISIBLE);
                // The difference to the start is computed afresh at this moment, so the in-view
                // timer starts at about the cutoff.
                timerSqmSeckilled.setDownTime((int) DateUtils.getTimeDiff(DateUtils.getNowTime(), startTime));
                timerSqmSeckilled.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onFinish() {
                        loadProductDetail();
                        refreshPurchaseState();
                    }
                });
                timerSqmSeckilled.start();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wait for a far-off sale ends with the screen.
        if (startCountdownTimer != null) {
            startCountdownTimer.cancel();
        }
    }

    /**
     * Subclasses load the logged-in user's state; onCreate calls it only for non-visitors.
     */
    protected abstract void loadUserState();
    /**
     * Called from onCreate and again by each timer's onFinish when a sale starts or ends.
     */
    protected abstract void loadProductDetail();
    protected abstract void refreshPurchaseState();
    // endregion

    // region common variables
    protected ProductDetailBannerAdapter bannerAdapter;
    /**
     * This class never assigns it; onClick treats null as no product loaded.
     */
    protected ProductDetail productDetail;
    // endregion
}
