/*
 * Shows one cosmetology product. The id from the launching intent drives asynchronous loads for
 * the product detail, a best-discount list, a time card and package promotions, and each callback
 * fills or hides its part of the screen. The three row loaders share hiddenSectionCount, so the
 * enclosing card disappears once all three rows are hidden. A ViewPager holding a detail fragment
 * and a diary fragment is kept in step with two tab headers through selectTab and currentTab.
 * Every click arrives at onClick, which handles back, favourite toggling, sharing, buying, tab
 * switching and two bottom popups that share popupWindow and a one-second click guard.
 */
package com.valbelor.app.konami.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.customview.BannerHintView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.bangview.SmallBang;
import com.valbelor.app.customview.countdown.SeckilsCountDownTimerView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.homebeauty.homepackages.contract.HomePackageBaseView;
import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.adapter.MostFavorableAdapter;
import com.valbelor.app.util.ChatManager;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.konami.adapter.LifePagerAdapter;
import com.valbelor.app.konami.adapter.PackageDiscountViewHolder;
import com.valbelor.app.konami.fragment.KonamiDetailFragment;
import com.valbelor.app.konami.fragment.KonamiDiaryListFragment;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.konami.model.DataPack;
import com.valbelor.app.konami.model.GoTimeCardEntity;
import com.valbelor.app.konami.model.PackageEntity;
import com.valbelor.app.location.activity.SelectLocationActivity;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyProductOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 好美商品详情
 */
public class KonamiCosmetologyDetailActivity extends BaseActivity implements HomePackageBaseView {

	/**
	 * Intent extra key under which the caller passes the product id as a string; readIdFromIntent
	 * reads it.
	 */
	public static final String EXTRA_ID = "id";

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

	@Bind(R.id.productretreat)
	TextView productretreat;
	@Bind(R.id.view_line_divider_bottom)
	protected View viewLineDividerBottom;
	@Bind(R.id.btn_buy)
	protected Button btnBuy;
	@Bind(R.id.skill_state)
	TextView skill_state;
	@Bind(R.id.layout_bottom_menu)
	protected LinearLayout layoutBottomMenu;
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

	/**
	 * Null or empty when the extra is missing, and then onCreate sends no request. initViewPager
	 * parses it with Integer.valueOf, so a non-numeric id throws NumberFormatException there.
	 */
	protected String productId;
	protected String seckillType;

	/**
	 * Null until loadProductDetail succeeds with data. openStoreSelection and shareProduct read
	 * its first spu, and the buy button passes it on to the order page.
	 */
	protected ProductDetail productDetail;
	protected ProductDetailBannerAdapter bannerAdapter;

	/**
	 * The paints of the two tab labels, fetched in onStart before selectTab runs, because
	 * selectTab and resetTabs toggle fake bold on them.
	 */
	private TextPaint detailPaint;
	private TextPaint booksPaint;
	/**
	 * Built on the first showLocationDialog call and reused after that.
	 */
	private MAlertDialog alertDialog;


	private BaseRecyclerArrayAdapter<DataPack> popupAdapter;
	/**
	 * The full discount list, including entries not marked for inline display. The popup and the
	 * order page use it, and it stays null until loadMostFavorables succeeds.
	 */
	private List<MostFavorableEntity> mostFavorableList;
	/**
	 * Holds whichever popup opened last, because both popup builders overwrite it. This lets
	 * onClick dismiss a showing popup before opening the next.
	 */
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * 0 means the detail tab and 1 the diary tab. onClick and onPageSelected keep it in step with
	 * the pager.
	 */
	private int currentTab = 0;
	/**
	 * Counts rows hidden by loadTimeCard, loadMostFavorables and loadPackage, each adding one when
	 * it hides its row. When it reaches 3, linear_card is hidden too.
	 */
	private int hiddenSectionCount = 0;

	/**
	 * Shared by the promotion and best-discount clicks: a click on either within 1000 ms of the
	 * last accepted one is refused. For example, if one is accepted at t=5000, a click at 5800
	 * gives 800 and is refused, while one at 6200 gives 1200 and is accepted.
	 */
	long lastClickTime = 0;
	long currentClickTime = 0;

	@Bind(R.id.linear_card)
	protected LinearLayout linear_card;

	@Override
	public int getLayoutId() {
		return R.layout.activity_konamicosmetology_detail;
	}

	/**
	 * initBanner runs even without an id, so the banner and pager listeners always exist. An empty
	 * id shows a toast and sends no request. initSeckill, which shows the collect icon and loads
	 * the favourite state, runs only for a logged-in user.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readIdFromIntent();
		initBanner();
		if (TextUtils.isEmpty(productId)) {
			ToastUtils.show("未获取到商品详情信息");
		} else {
			initViewPager();
			loadMostFavorables();
			if(!LoginGuard.getInstance().needsLogin()){
				initSeckill();
			}
			loadProductDetail();
			loadTimeCard();
			loadPackage();
		}
	}

	protected void readIdFromIntent() {
		productId = getIntent().getStringExtra(EXTRA_ID);
	}

	@Bind(R.id.listview)
	protected ListView listview;
	@Bind(R.id.imageview)
	protected ImageView imageview;

	@Bind(R.id.line_books)
	protected View line_books;
	@Bind(R.id.text_books)
	protected TextView text_books;
	@Bind(R.id.line_details)
	protected View line_details;
	@Bind(R.id.text_details)
	protected TextView text_details;

	/**
	 * On success with non-null data, stores the detail and fills the header. On failure, shows
	 * productretreat and hides the bottom buy menu. Error code "02" additionally shows a toast.
	 */
	public void loadProductDetail() {
		ResultCallback<ProductDetail> resultCallback = new ResultCallback<ProductDetail>() {
			@Override
			public void onSuccess(ProductDetail data) {
				if (data != null) {
					productDetail = data;
					bindProductInfo();
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				productretreat.setVisibility(View.VISIBLE);
				layoutBottomMenu.setVisibility(View.GONE);
				if("02".equals(((ApiException)throwable).getErrorCode()))ToastUtils.show("产品已下架");
			}
		};
		KonamiApi.buildUserAgent().loadProductDetail(new BaseObserver<>(resultCallback),productId);
	}


	@Bind(R.id.linear_timer_card)
	protected LinearLayout linear_timer_card;
	@Bind(R.id.linear_most)
	protected LinearLayout linear_most;
	@Bind(R.id.text_most)
	protected TextView text_most;
	@Bind(R.id.linear_time)
	protected LinearLayout linear_time;
	@Bind(R.id.linear_promotion)
	protected LinearLayout linear_promotion;
	private GoTimeCardEntity timeCardEntity;

	/**
	 * The entity is kept whatever its card id, for the linear_timer_card click. A card id equal to
	 * the empty string hides the time card row and counts toward hiddenSectionCount; any other id
	 * shows the row.
	 */
	public void loadTimeCard(){
		ResultCallback<GoTimeCardEntity> resultCallback = new ResultCallback<GoTimeCardEntity>() {
			@Override
			public void onSuccess(GoTimeCardEntity data) {
				timeCardEntity = data;
				if("".equals(data.getCardId())){
					linear_timer_card.setVisibility(View.GONE);
					hiddenSectionCount ++;
					if(3 == hiddenSectionCount){
						linear_card.setVisibility(View.GONE);
					}
				}else {
					linear_timer_card.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				ToastUtils.show("链接服务器出错");
			}
		};
		KonamiApi.buildUserAgent().loadTimeCard(new BaseObserver<>(resultCallback),productId);
	}

	private List<MostFavorableEntity> visibleMostFavorables;

	public void loadMostFavorables(){
		ResultCallback<List<MostFavorableEntity>>  resultCallback = new ResultCallback<List<MostFavorableEntity>>() {
			@Override
			public void onSuccess(List<MostFavorableEntity> data) {
				// Both lists are rebuilt on each success, so a repeated load does not append to
				// old entries.
				visibleMostFavorables = new ArrayList<>();
				mostFavorableList = new ArrayList<>();
				// An empty response hides the discount row and counts toward hiddenSectionCount.
				if(data.size() == 0){
					linear_most.setVisibility(View.GONE);
					hiddenSectionCount ++;
					if(3 == hiddenSectionCount){
						linear_card.setVisibility(View.GONE);
					}
				}else {
					mostFavorableList.addAll(data);
					// Only entries whose isShow is "1" appear inline with adapter mode 3. The full
					// list stays in mostFavorableList for the popup and the buy flow.
					for (int i = 0, len = data.size(); i < len; i++) {
						if("1".equals(data.get(i).getIsShow())) visibleMostFavorables.add(data.get(i));
					}
					MostFavorableAdapter adapter = new MostFavorableAdapter(KonamiCosmetologyDetailActivity.this , visibleMostFavorables, 3);
					listview.setAdapter(adapter);
					DisplayUtils.setListViewHeightBasedOnChildren(listview);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
			}
		};
		KonamiApi.buildUserAgent().loadMostFavorable(new BaseObserver<>(resultCallback),productId);
	}

	/**
	 * When isShow is "1", the promotion row shows the first package's cheapMoney, so the list must
	 * then be non-empty. Otherwise the row hides and counts toward hiddenSectionCount. The entity
	 * is kept for showPackagePopup.
	 */
	public void loadPackage(){
		ResultCallback<PackageEntity> resultCallback = new ResultCallback<PackageEntity>() {
			@Override
			public void onSuccess(PackageEntity data) {
				packageEntity = data;
				if("1".equals(packageEntity.getIsShow())){
					linear_promotion.setVisibility(View.VISIBLE);
					text_most.setText(packageEntity.getList().get(0).getCheapMoney());
				}else {
					linear_promotion.setVisibility(View.GONE);
					hiddenSectionCount ++;
					if(3 == hiddenSectionCount){
						linear_card.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				ToastUtils.show("链接服务器出错");
			}
		};
		KonamiApi.buildUserAgent().loadPackage(new BaseObserver<PackageEntity>(resultCallback),productId, "1", "15");
	}
	private PackageEntity packageEntity;
	/**
	 * Builds a new full-screen popup on every call. Its inner panel is half the display height in
	 * pixels, so a 1920 px display gives 960. The popup is anchored at the bottom from
	 * view_line_divider_bottom and shows the package list in a recycler. Outside touches, the
	 * cancel icon and any dismissal reset the window alpha to 1, undoing the dim that onClick
	 * applies after this returns.
	 */
	public void showPackagePopup(){
		popupView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_most_recycle, null);
		int height = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		ImageView image_cancle = (ImageView) popupView.findViewById(R.id.image_cancle);
		LinearLayout linear_popview = (LinearLayout)popupView.findViewById(R.id.linear_popview);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linear_popview.getLayoutParams();
		//使用px
		layoutParams.height = height / 2;
		linear_popview.setLayoutParams(layoutParams);
		SqmRecyclerView recyclerView = (SqmRecyclerView)popupView.findViewById(R.id.recycler);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation(findViewById(R.id.view_line_divider_bottom), Gravity.BOTTOM, 0, 0);
		popupAdapter = new BaseRecyclerArrayAdapter<DataPack>(getContext()) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				return new PackageDiscountViewHolder(parent, KonamiCosmetologyDetailActivity.this);
			}
		};
		recyclerView.setAdapter(popupAdapter);
		// packageEntity is null until loadPackage succeeds, and then the popup opens with an empty
		// list.
		if(null != packageEntity){
			popupAdapter.addAll(true,packageEntity.getList());
		}
		popupAdapter.notifyDataSetChanged();
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the outside touch after closing the popup; other touches
				// pass on to the popup's own handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					setWindowAlpha(1);
					return true;
				}
				return false;
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1);
				popupWindow.dismiss();
			}
		});
		image_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowAlpha(1);
				popupWindow.dismiss();
			}
		});
	}
	/**
	 * Loads the favourite state only for a logged-in user. Whatever the login state, it then shows
	 * the collect icon, hides the seckill price row and reads the seckillType extra.
	 */
	protected void initSeckill() {
		if(!LoginGuard.getInstance().needsLogin())loadCollectState(productId, CollectType.LIFE_COSMETOLOGY);
		iv_add_collect.setVisibility(View.VISIBLE);
		layoutPriceSeckilled.setVisibility(View.GONE);
		Intent intent = getIntent();
		seckillType = intent.getStringExtra("seckillType");
	}

	@Bind(R.id.viewpager)
	protected ViewPager viewpager;

	/**
	 * Runs after onCreate and again on each return to the foreground. The paints must be fetched
	 * before selectTab uses them, and selectTab(0) moves the screen back to the detail tab every
	 * time.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		detailPaint = text_details.getPaint();
		booksPaint = text_books.getPaint();
		selectTab(0);
	}

	@Bind(R.id.layout_title_bar)
	RelativeLayout layoutTitleBar;
	@Bind(R.id.btn_titlebar_back)
	ImageView btnTitlebarBack;
	@Bind(R.id.sv_product_detail)
	NestedScrollView svProductDetail;

	/**
	 * Hides the seckill price row on every resume, in addition to the hide in bindProductInfo.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		layoutPriceSeckilled.setVisibility(View.GONE);
	}

	@OnClick({R.id.btn_titlebar_back, R.id.btn_buy, R.id.iv_add_collect, R.id.relative_details, R.id.relative_books,
			R.id.iv_back, R.id.share, R.id.linear_timer_card, R.id.linear_promotion, R.id.linear_most})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
			case R.id.btn_titlebar_back:
				finish();
				break;

			// A guest goes to login instead. onActivityResult reloads the favourite state when
			// that login request returns with the user logged in.
			case R.id.iv_add_collect:
				if(!LoginGuard.getInstance().needsLogin()){
					toggleCollect(productId,CollectType.LIFE_COSMETOLOGY);
				}else {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				}
				break;

			case R.id.share:
				if(!LoginGuard.getInstance().needsLogin()){
					// ShareHelper fetches the share content with the user token and the product
					// id, then shares it through its default flow.
					ShareHelper.fetchShare(AppUtils.getToken(), "2", "", productId, "", new ShareHelper.ShareCallback() {
						@Override
						public void onShareLoaded(MyShare myshare)
						{
							ShareHelper.shareContentDefault(KonamiCosmetologyDetailActivity.this, myshare);
						}
					});
				}else {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				}
				break;
			// Buying needs a login and a located company. If both hold, the detail and the full
			// discount list go in a bundle under the key "bundle" to the order check page; if the
			// company is missing, the location dialog offers to pick a region.
			case R.id.btn_buy:

				if (LoginGuard.getInstance().needsLogin()) {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				} else {
					if(LocationCache.getLocation().isExistCompany()){
						Bundle bundle = new Bundle();
						bundle.putParcelable("productDetail", productDetail);
						bundle.putSerializable("list1", (Serializable) mostFavorableList);
						HashMap paramsWithBundle = new HashMap<>();
						paramsWithBundle.put("bundle", bundle);
						ActivityNavigator.startActivityWithExtras(this, LifeCosmetologyProductOrderCheckActivity.class, paramsWithBundle);
					}else {
						showLocationDialog(getActivity());
					}
				}
				break;

			// Each tab click acts only when switching away from the other tab, so tapping the
			// current tab does nothing.
			case R.id.relative_details:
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

			// timeCardEntity is null until loadTimeCard succeeds; it is passed as a Serializable
			// extra.
			case R.id.linear_timer_card:
				Intent intent = new Intent(this, TimeCardActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("intentEntity", timeCardEntity);
				intent.putExtras(bundle);
				startActivity(intent);
				break;

			// Any popup still showing is dismissed before a new one is built, and the window dims
			// to 0.7 only after the popup is shown. A refused click leaves lastClickTime
			// unchanged, so the 1000 ms window counts from the last accepted click.
			case R.id.linear_promotion:
				currentClickTime = System.currentTimeMillis();
				if(1000L < currentClickTime - lastClickTime){
					if(null != popupWindow && popupWindow.isShowing()){
						popupWindow.dismiss();
					}
					showPackagePopup();
					setWindowAlpha((float)0.7);
					lastClickTime = currentClickTime;
				}else {
					ToastUtils.show("戳的太快了~");
				}
				break;

			case R.id.linear_most:
				currentClickTime = System.currentTimeMillis();
				if(1000L < currentClickTime - lastClickTime){
					if(null != popupWindow && popupWindow.isShowing()){
						popupWindow.dismiss();
					}
					showMostFavorablePopup();
					setWindowAlpha((float)0.7);
					lastClickTime = currentClickTime;
				}else {
					ToastUtils.show("戳的太快了~");
				}
				break;
		}
	}

	/**
	 * Follows the package popup pattern, but with a fixed 400 dp panel and the full
	 * mostFavorableList in adapter mode 1, so entries hidden from the inline list appear here. The
	 * cancel icon and any dismissal restore the window alpha to 1.
	 */
	private void showMostFavorablePopup() {
		popupView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_most_favorable, null);
		popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		ImageView image_cancle = (ImageView) popupView.findViewById(R.id.image_cancle);
		ListView listview = (ListView)popupView.findViewById(R.id.list);
		LinearLayout linear_popview = (LinearLayout)popupView.findViewById(R.id.linear_popview);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linear_popview.getLayoutParams();
		layoutParams.height = DisplayUtils.dpToPx(400.0F);
		linear_popview.setLayoutParams(layoutParams);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation(findViewById(R.id.view_line_divider_bottom), Gravity.BOTTOM, 0, 0);

		MostFavorableAdapter mostFavorableAdapter = new MostFavorableAdapter(KonamiCosmetologyDetailActivity.this, mostFavorableList, 1);
		listview.setAdapter(mostFavorableAdapter);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1);
				popupWindow.dismiss();
			}
		});
		image_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowAlpha(1);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Changing lp.alpha alone does nothing until setAttributes applies it to the window. A value
	 * of 0.7 dims the page behind a popup, and 1 restores it.
	 */
	public void setWindowAlpha(float alpha){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * The dialog is built on the first call with the given activity and reused afterwards, so
	 * later calls keep the listeners built then. The second button starts SelectLocationActivity
	 * for a result with request code 11, and the first button's handler has an empty body.
	 */
	public void showLocationDialog(final Activity activity){
		if(null == alertDialog) {
			alertDialog = MAlertDialog.createWithButtons(activity,
					"您当前所在地区暂未开通服务，\n请选择已开通示例平台服务的地区。",
				"关闭", "手动选择地区",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent goto_select_location = new Intent(activity, SelectLocationActivity.class);
						activity.startActivityForResult(goto_select_location, 11);
					}
				});
		}
		if(!alertDialog.isShowing()){
			alertDialog.show();
		}
	}

	String adcode;
	String lat;
	String lon;

	/**
	 * Fills the adcode, lat and lon fields from the cached location when one exists, then requests
	 * stores, passing both the adcode field and a local adcode read again from the cache. On
	 * success it opens MedicalIntroduceStoreActivity in selection mode with the first spu's
	 * picture, title and price, so productDetail must hold at least one spu.
	 */
	private void openStoreSelection() {
		ResultCallback<IntroduceStore> getIntroduceStores = new ResultCallback<IntroduceStore>() {
			@Override
			public void onSuccess(IntroduceStore data) {
				Intent expiredIntent = new Intent(KonamiCosmetologyDetailActivity.this, MedicalIntroduceStoreActivity.class);
				expiredIntent.putExtra("selectType", true);
				expiredIntent.putExtra("introduceStore", data);
				expiredIntent.putExtra("icon", productDetail.getSpu().get(0).getShowPic());
				expiredIntent.putExtra("title", productDetail.getSpu().get(0).getShowTitle());
				expiredIntent.putExtra("price", productDetail.getSpu().get(0).getPrice());
				startActivityForResult(expiredIntent,1);
			}

			@Override
			public void onFailure(Throwable throwable) {

			}
		};
		final LocationEntity entity = LocationCache.getLocation();
		if (entity != null) {
			adcode = entity.getAdcode();
			lat = String.valueOf(entity.getLat());
			lon = String.valueOf(entity.getLon());
		}
		final String adcode = LocationCache.getLocation().getAdcode();
		AppointmentApi.buildUserAgent().getIntroduceStores(new BaseObserver<>(getIntroduceStores),AppUtils.getToken(), this.adcode, lat, lon, adcode, "20", 1);
	}


	/**
	 * Starts a chat through ChatManager for the given id, carrying the first spu's title, picture
	 * and price; productDetail must hold at least one spu.
	 */
	private void shareProduct(String id) {
		String title = productDetail.getSpu().get(0).getShowTitle();
		String imgSrc = productDetail.getSpu().get(0).getShowPic();
		double price  = productDetail.getSpu().get(0).getPrice();
		ChatManager.getInstance().startChat(getActivity(), id, title, imgSrc, price);
	}

	private int bannerHeight;
	private SmallBang bang;

	/**
	 * Attaches the SmallBang effect that toggleCollect plays, places the banner hint at the bottom
	 * right with 10 dp margins, and registers the pager listener that keeps the tab headers in
	 * step with swipes.
	 */
	private void initBanner() {
		bang = SmallBang.attach2Window(this);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
		rpvBanner.setHintView(new BannerHintView(this), lp);

		bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
		rpvBanner.setAdapter(bannerAdapter);

		// 等布局完成后再读取 banner 高度
		rpvBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener on the first layout reads the banner size once; before
				// layout, getHeight would return 0.
				rpvBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				bannerHeight = rpvBanner.getHeight();
				int bannerWidth = rpvBanner.getWidth();

				// The title bar fades in across the banner's height. With bannerHeight 600,
				// scrollY 150 gives an alpha of 0.25 and 600 gives 1. Past the banner, no update
				// is made and the last alpha stays.
				svProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
					@Override
					public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						if (scrollY <= bannerHeight) {
							float alpha = (float)scrollY / bannerHeight;
							layoutTitleBar.setAlpha(alpha);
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
				selectTab(position);
				currentTab = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	protected void bindProductInfo() {
		// Without a detail or with no spu, the header keeps its layout contents.
		if (productDetail == null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0) {
			return;
		}
		SpuBean spu = productDetail.getSpu().get(0);

		layoutPriceSeckilled.setVisibility(View.GONE);
		tvTitle.setText(spu.getShowTitle());
		tvTitle.getPaint().setFakeBoldText(true);
		// US symbols make "." the decimal separator, which the indexOf below depends on. For
		// example, 12.5 becomes "¥12.50" and the span runs from index 1 to 3, so only "12" is
		// drawn at 68 px while the decimals keep the view's size.
		tvPriceSeckill.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(spu.getPrice()));
		Spannable text = new SpannableString(tvPriceSeckill.getText());
		text.setSpan(new AbsoluteSizeSpan(68), 1, tvPriceSeckill.getText().toString().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPriceSeckill.setText(text);
		// A sell number of "0" leaves the sale count text as the layout set it; getSellNumber must
		// not be null here.
		if (!productDetail.getSellNumber().equals("0")) {
			tv_sale_count.setText("已售" + productDetail.getSellNumber());
		}
		// setFlags replaces the paint's flags, so anti-aliasing is set again next to the
		// strikethrough. The market price below uses the default locale's separators.
		tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tvPriceOriginal.setText("市场价¥" + new DecimalFormat("0.00").format(spu.getMarketPrice()));
		bannerAdapter.setPics(productDetail.getPics());
		List<String> LablesName = new ArrayList<>();
		for (int i = 0; i < productDetail.getLables().size(); i++) {
			LablesName.add(productDetail.getLables().get(i).getName());
		}
	}

	/**
	 * The last favourite state reported by loadCollectState. toggleCollect sends its inverse and
	 * flips it on success.
	 */
	protected boolean collected = false;

	/**
	 * Asks the server for the favourite state via setFavorite. A result of true shows the
	 * highlighted icon and false the plain one; a failure changes nothing.
	 */
	protected void loadCollectState(String productId, CollectType type) {
		ResultCallback<Boolean> resultCallback =  new ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean data) {
				collected = data;
				if(data){
					iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
				}else {
					iv_add_collect.setImageResource(R.drawable.ic_collection);
				}

			}

			@Override
			public void onFailure(Throwable throwable) {
			}
		};
		MedicalHospitalApi.buildUserAgent().setFavorite(new BaseObserver<>(resultCallback),productId,type);
	}

	/**
	 * 切换收藏状态
	 */
	protected void toggleCollect(String productId, CollectType collectType) {
		// Requests the inverse of collected. On success it flips the icon and the flag, playing
		// the bang effect only when the product becomes a favourite; a failure leaves both
		// unchanged.
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				if(collected){
					iv_add_collect.setImageResource(R.drawable.ic_collection);
					collected = false;
				}else {
					iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
					collected = true;
					bang.bang(iv_add_collect);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
			}
		};
		MedicalHospitalApi.buildUserAgent().setCollectStatus(new LoadingObserver(resultCallback,getActivity()),collectType,productId,!collected);
	}

	/**
	 * The favourite state reloads only when returning from the login request with the user now
	 * logged in. Every result is also forwarded to UMShareAPI for its share callbacks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == LoginGuard.LOGIN_REQUEST_CODE && !LoginGuard.getInstance().needsLogin()){
			loadCollectState(productId, CollectType.LIFE_COSMETOLOGY);
		}
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets both headers, then highlights the one at index. For example, index 1 turns the diary
	 * label black and bold and shows its black underline. Any index other than 0 or 1 leaves both
	 * headers unhighlighted.
	 */
	public void selectTab(int index) {
		resetTabs();
		viewpager.setCurrentItem(index);

		if (index == 0) {
			text_details.setTextColor(getResources().getColor(R.color.black));
			detailPaint.setFakeBoldText(true);
			line_details.setVisibility(View.VISIBLE);
			line_details.setBackgroundColor(getResources().getColor(R.color.black));
		} else if (1 == index) {
			text_books.setTextColor(getResources().getColor(R.color.black));
			booksPaint.setFakeBoldText(true);
			line_books.setBackgroundResource(R.color.black);
			line_books.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns both labels to gray, non-bold text and hides both underlines, so that selectTab only
	 * has to highlight one.
	 */
	public void resetTabs() {
		text_details.setTextColor(getResources().getColor(R.color.gray));
		detailPaint.setFakeBoldText(false);
		line_details.setVisibility(View.GONE);
		line_details.setBackgroundColor(getResources().getColor(R.color.gray));

		text_books.setTextColor(getResources().getColor(R.color.gray));
		booksPaint.setFakeBoldText(false);
		line_books.setBackgroundResource(R.color.gray);
		line_books.setVisibility(View.GONE);
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	/**
	 * Page 0 is the detail fragment and page 1 the diary list, matching the tab indexes in
	 * selectTab. An offscreen limit of 5 covers both pages, so neither is destroyed while swiping.
	 */
	private void initViewPager() {
		List<BaseFragment> fragments = new ArrayList<>();
		fragments.add(KonamiDetailFragment.newInstance(productId));
		fragments.add(KonamiDiaryListFragment.newInstance(Integer.valueOf(productId), "1", 2));
		LifePagerAdapter adapter = new LifePagerAdapter(getSupportFragmentManager(), fragments);
		viewpager.setOffscreenPageLimit(5);
		viewpager.setAdapter(adapter);
	}

	/**
	 * For example, 12 gives "相关日记（12）".
	 */
	public void setBooksCount(int number) {
		text_books.setText("相关日记（" + number + "）");
	}
}
