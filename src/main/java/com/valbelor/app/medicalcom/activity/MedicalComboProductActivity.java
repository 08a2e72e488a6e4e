/*
 * Shows one medical combo product. The id, type and an optional related-combo list come from the
 * launching intent, then separate network requests fill the detail, the HTML description, the
 * favourite icon and, when no list was passed, the related combos. Each callback updates only its
 * own views, so replies may arrive in any order; buying and chat read productDetail, which only a
 * successful detail reply sets. The title bar fades in as the page scrolls over the banner, and
 * buy, share and favourite send visitors to login instead.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.valbelor.app.medicalcom.adapter.ComboProductAdapter;
import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.homebeauty.homepackages.api.ProductApi;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.order.lifebeautyorder.adapter.ProductDetailBannerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.LablesBean;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalCosmetologyOrderCheckActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ChatManager;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.HorizontalListView;
import com.valbelor.framework.view.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 医美套餐详情页面
 */
public class MedicalComboProductActivity extends BaseActivity implements ObservableScrollView.ScrollListener {

	/**
	 * Intent key for the product id; the type and the combo list are read under the literal keys
	 * "type" and "mComboProductLists".
	 */
	public static final String EXTRA_ID = "id";

	/**
	 * Shown, with the bottom menu hidden, only when the detail request fails.
	 */
	@Bind(R.id.productretreat) TextView productretreat;
	@Bind(R.id.btn_buy) protected TextView btnBuy;
	@Bind(R.id.layout_bottom_menu) protected LinearLayout layoutBottomMenu;
	@Bind(R.id.rpv_banner) protected RollPagerView rpvBanner;
	@Bind(R.id.tv_price_seckill) protected TextView tvPriceSeckill;
	@Bind(R.id.tv_price_original) protected TextView tvPriceOriginal;
	@Bind(R.id.timer_sqm_seckilled) protected CountDownTimerView timerSqmSeckilled;
	@Bind(R.id.layout_price_seckilled) protected LinearLayout layoutPriceSeckilled;
	@Bind(R.id.tv_title) protected TextView tvTitle;
	@Bind(R.id.tv_price) protected TextView tvPrice;
	@Bind(R.id.tv_price_before) protected TextView tvPriceBefore;
	@Bind(R.id.iv_add_collect) protected ImageView iv_add_collect;
	@Bind(R.id.lineWrapLayout_label) protected LineWrapLayout lineWrapLayoutLabel;
	@Bind(R.id.tv_sale_count) protected TextView tvSaleCount;
	@Bind(R.id.view_line_divider) protected View viewLineDivider;
	@Bind(R.id.view_line_divider_bottom) protected View viewLineDividerBottom;
	@Bind(R.id.hlv_combo) protected HorizontalListView hlvCombo;
	@Bind(R.id.lin_combo) protected LinearLayout linCombo;
	@Bind(R.id.layout_home_page_header) protected LinearLayout layoutHomePageHeader;
	@Bind(R.id.webView_productDesc) protected WebView webViewProductDesc;
	@Bind(R.id.text_room) protected TextView text_room;

	@Bind(R.id.iv_back) protected ImageView ivBack;
	@Bind(R.id.iv_share) protected ImageView ivShare;
	@Bind(R.id.tv_product_properties) protected TextView tvProductProperties;
	@Bind(R.id.layout_product_properties) protected LinearLayout layoutProductProperties;
	@Bind(R.id.menu_mall_product_properties) protected SqmMallProductPropertiesMenu menuMallProductProperties;
	@Bind(R.id.tv_will_seckill_price) protected TextView tvWillSeckillPrice;

	/**
	 * These four are package-private rather than protected; the binder in the same package can
	 * still assign them.
	 */
	@Bind(R.id.sv_product_detail) ObservableScrollView svProductDetail;
	@Bind(R.id.btn_titlebar_back) ImageView btnTitlebarBack;
	@Bind(R.id.btn_share) ImageView btnShare;
	@Bind(R.id.layout_title_bar) RelativeLayout layoutTitleBar;

	protected String productId;
	private String productType;
	/**
	 * Local copy of the favourite state: loadCollectStatus sets it from the server, and
	 * toggleCollect sends its opposite as the new value and flips it only after a successful
	 * request.
	 */
	protected boolean collected = false;

	protected ProductDetailBannerAdapter bannerAdapter;
	/**
	 * Replaces bannerAdapter on the banner once the detail arrives.
	 */
	private ProductDetailBannerAdapter picBannerAdapter;

	/**
	 * Banner height in pixels after first layout, the scroll distance over which the title bar
	 * goes from transparent to opaque.
	 */
	private int bannerHeight;

	private SmallBang smallBang;

	private ProductDetail productDetail;
	/**
	 * Never null after readIntent: it is either the list passed in the intent or a new empty one.
	 */
	private List<MedicalComboProductList> comboProducts;
	private ComboProductAdapter comboAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_medicalcomboproduct_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntent runs first: initViews wraps the combo list it reads in the combo adapter.
		readIntent();
		initViews();
		setupComboClick();
		// With no id, only a toast is shown; no detail, description or favourite request is made.
		if (TextUtils.isEmpty(productId)) {
			ToastUtils.show("未获取到商品详情信息");
		} else {
			if (!LoginGuard.getInstance().isVisitor()){
				refreshCollectStatus();
			}
			loadProductDetail();
			loadProductDesc();
		}
	}

	private void setupComboClick(){
		hlvCombo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes comboProducts, the list the adapter shows, and the item's id is
				// passed on as a string under "id".
				bundle.putString("id", String.valueOf(comboProducts.get(position).getId()));
				ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
			}
		});
	}

	/**
	 * Requests combos related to id with the current token; success replaces the list contents and
	 * refreshes the strip, and failure is ignored, leaving the list as it was.
	 */
	public void loadComboProducts(String id) {
		ResultCallback<List<MedicalComboProductList>> comboCallback = new ResultCallback<List<MedicalComboProductList>>() {

			@Override
			public void onSuccess(List<MedicalComboProductList> data) {
				//更新推荐商品列表信息
				comboProducts.clear();
				comboProducts.addAll(data);
				comboAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Throwable e) {

			}
		};
		MedicalComboApi.buildUserAgent().getComboCategories(new BaseObserver<>(comboCallback), id, AppUtils.getToken2());
	}

	protected void refreshCollectStatus() {
		if (!LoginGuard.getInstance().isVisitor()) {
			loadCollectStatus(productId, CollectType.MEDICAL_COMBO);
		}
	}

	private void initViews() {
		smallBang = SmallBang.attach2Window(this);
		// Places the banner's page indicator at the bottom-right corner, 10 dp in from each edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
		rpvBanner.setHintView(new BannerHintView(MedicalComboProductActivity.this), layoutParams);
		bannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
		rpvBanner.setAdapter(bannerAdapter);


		// Waits for the first layout pass, when the banner has its real size; removing the
		// listener at once makes this run a single time.
		rpvBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rpvBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				bannerHeight = rpvBanner.getHeight();
				int bannerWidth = rpvBanner.getWidth();
				// The scroll listener is registered only after bannerHeight is measured. Before
				// that, bannerHeight is 0, and onScrollPositionChanged divides by it.
				svProductDetail.setScrollViewListener(MedicalComboProductActivity.this);
			}
		});
		// The original price and the combo strip are made visible before any data arrives.
		tvPriceBefore.setVisibility(View.VISIBLE);
		linCombo.setVisibility(View.VISIBLE);
		btnBuy.setBackgroundColor(Color.parseColor("#66cccc"));
		btnBuy.setTextColor(getResources().getColor(R.color.white));

		// Wraps the list readIntent set; later loads update that same list in place.
		comboAdapter = new ComboProductAdapter(this, comboProducts);
		hlvCombo.setAdapter(comboAdapter);

	}


	/**
	 * Reads the id, type and combo list from the intent; a null intent leaves all three null, and
	 * a missing list is replaced by an empty one plus a server request.
	 */
	protected void readIntent() {
		Intent data = getIntent();
		if (data != null) {
			productId = data.getStringExtra(EXTRA_ID);
			productType = data.getStringExtra("type");
			// Unchecked cast of the serializable extra; the elements are taken to be
			// MedicalComboProductList.
			comboProducts = (List<MedicalComboProductList>) data.getSerializableExtra("mComboProductLists");
		}
		if (comboProducts == null){
			comboProducts = new ArrayList<>();
			//未传入套餐数据时, 重新获取套餐的数据
			loadComboProducts(productId);
		}
	}


	/**
	 * 加载商品详情
	 */
	protected void loadProductDetail() {
		ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
			@Override
			public void onSuccess(ProductDetail productDetail) {
				// Only the first spu entry is shown; a null detail or an empty spu list gets a
				// toast and leaves productDetail and the views as they were.
				if (productDetail == null || productDetail.getSpu() == null || productDetail.getSpu().size() == 0) {
					ToastUtils.show("商品id不存在，请检查");
					return;
				}
				MedicalComboProductActivity.this.productDetail = productDetail;
				tvTitle.setText(productDetail.getSpu().get(0).getShowTitle());
				//原价设置
				tvPriceBefore.setText("原价 ¥" + productDetail.getSpu().get(0).getTotalPrice());
				tvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
				//价格设置
				tvPrice.setText("¥" + productDetail.getSpu().get(0).getPrice());
				// Enlarges the integer part of the price: for the text ¥199.5, indexOf finds the
				// dot at 4, so the span covers indices 1 to 3, the digits 199. These are drawn at
				// 65 px while the symbol and decimals keep the view's size.
				Spannable tvPriceSpan = new SpannableString(tvPrice.getText());
				tvPriceSpan.setSpan(new AbsoluteSizeSpan(65), 1, tvPrice.getText().toString().indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvPrice.setText(tvPriceSpan);

				// 已售
				tvSaleCount.setText("已售：" + productDetail.getSellNumber());
				// 商品标签
				List<String> labels = new ArrayList<>();
				// Label names are collected in server order and handed to the wrapping layout in
				// one call.
				for (LablesBean lable : productDetail.getLables()) {
					labels.add(lable.getName());
				}
				lineWrapLayoutLabel.setData(labels);
				//轮播图
				picBannerAdapter = new ProductDetailBannerAdapter(rpvBanner);
				rpvBanner.setAdapter(picBannerAdapter);
				picBannerAdapter.setPics(productDetail.getPics());
			}

			@Override
			public void onFailure(Throwable e) {
				// Any failure shows productretreat and hides the bottom menu so the product cannot
				// be bought; error code "02" also gets a toast.
				productretreat.setVisibility(View.VISIBLE);
				layoutBottomMenu.setVisibility(View.GONE);
				ApiException apiException = (ApiException) e;
				if ("02".equals(apiException.getErrorCode())) {
					ToastUtils.show("产品已下架");
				}
			}
		};
		ProductApi.buildUserAgent().getProductDetail(new BaseObserver<>(callback), String.valueOf(productId), AppUtils.getToken2());
	}

	/**
	 * Renders only the first description entry's HTML in the web view, with empty base and history
	 * URLs; an empty or null list leaves it blank, and failures are only logged.
	 */
	protected void loadProductDesc() {
		ResultCallback<List<ProductDesc>> callback = new ResultCallback<List<ProductDesc>>() {
			@Override
			public void onSuccess(List<ProductDesc> productDescList) {
				if (productDescList != null && !productDescList.isEmpty()) {
					String descHtml = productDescList.get(0).getDescText();
					webViewProductDesc.loadDataWithBaseURL("", descHtml, "text/html", "UTF-8", "");
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Logger.print("\u00a0--\u00a0Network:" + e.getMessage());
			}
		};
		ProductApi.buildUserAgent().getProductDesc(new BaseObserver<>(callback), String.valueOf(productId), AppUtils.getToken2());
	}

	@OnClick({R.id.btn_titlebar_back, R.id.iv_back, R.id.btn_buy, R.id.btn_share, R.id.iv_add_collect})
	public void onClick(View view) {
		// One handler for the five clickable views, chosen by id; btn_buy, btn_share and
		// iv_add_collect each send visitors to the login screen first.
		switch (view.getId()) {
			case R.id.btn_buy:
				if (LoginGuard.getInstance().isVisitor()) {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				} else {
					// The order check screen gets the type and the parcelable detail inside a
					// nested bundle under "bundle"; productDetail is still null if the detail
					// request has not succeeded.
					Intent intent = new Intent(getActivity(), MedicalCosmetologyOrderCheckActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", productType);
					bundle.putParcelable("productDetail", productDetail);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				}
				break;
			case R.id.btn_share:
				if (!LoginGuard.getInstance().isVisitor()) {
					// Fetches share data for this product with the literal share type "4" and two
					// empty strings, then opens the share dialog when it loads.
					ShareHelper.fetchShare(AppUtils.getToken2(), "4", productId, "", "", new ShareHelper.ShareCallback() {
						@Override
						public void onShareLoaded(MyShare myShare) {
							ShareHelper.showShare(getActivity(), myShare);
						}
					});
				} else {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				}
				break;
			case R.id.btn_titlebar_back:
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_add_collect:
				if (!LoginGuard.getInstance().isVisitor()) {
					toggleCollect(productId, CollectType.MEDICAL_COMBO);
				} else {
					LoginGuard.getInstance().startLoginActivity(getActivity());
				}
				break;
		}
	}

	@Override
	public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Alpha is y over bannerHeight: with a 600 px banner, y 150 gives 0.25 and y 600 gives 1.
		// Beyond the banner the alpha is left at its last value.
		if (y <= bannerHeight) {
			float alpha = ((float) y / bannerHeight);
			layoutTitleBar.setAlpha(alpha);
		}
	}

	/**
	 * Asks the server, through setFavorite, whether productId is a favourite, then stores the
	 * answer in collected and picks the matching icon; failure leaves both unchanged.
	 */
	protected void loadCollectStatus(String productId, CollectType type) {
		ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				collected = aBoolean;
				if (aBoolean) {
					iv_add_collect.setImageResource(R.drawable.ic_shoucang_hover);
				} else {
					iv_add_collect.setImageResource(R.drawable.ic_collection);
				}
			}

			@Override
			public void onFailure(Throwable e) {

			}
		};
		MedicalHospitalApi.buildUserAgent().setFavorite(new BaseObserver<>(callback), productId, type);
	}

	/**
	 * Requests the opposite of collected; the icon and flag flip only in onSuccess, and the burst
	 * animation plays only when the product becomes a favourite.
	 */
	protected void toggleCollect(String productId, CollectType collectType) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(Object o) {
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
		MedicalHospitalApi.buildUserAgent().setCollectStatus(new LoadingObserver(callback, getActivity()), collectType, productId, !collected);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a return from login, a user who is now logged in gets the favourite state
		// reloaded.
		if (!LoginGuard.getInstance().isVisitor()) {
			if (requestCode == LoginGuard.LOGIN_REQUEST_CODE) {
				loadCollectStatus(productId, CollectType.MEDICAL_COMBO);
			}
		}
		// Every result is also forwarded to the share SDK so that its share callbacks can
		// complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up the customer service chat id for the cached location's adcode, or an empty adcode
	 * when no location is cached; an id of "0" gets a toast, any other id opens the chat, and a
	 * null or empty map is ignored.
	 */
	private void requestChatId() {
		ResultCallback<Map<String, String>> callback = new ResultCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> data) {
				if (data != null && data.size() != 0) {
					String chat_id = data.get("id");
					Logger.print("getChatId = " + chat_id);
					if ("0".equals(chat_id)) {
						ToastUtils.show("此医院暂无客服");
					} else {
						openChat(chat_id);
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Logger.print("\u00a0--\u00a0Network:" + e.getMessage());
			}
		};
		LocationEntity locationEntity = LocationCache.getLocation();
		String adcode = "";
		if (locationEntity != null) {
			adcode = locationEntity.getAdcode();
		}
		MessageListApi.buildUserAgent().getSettingsMap(new LoadingObserver<>(callback, getActivity()), adcode);
	}

	/**
	 * Sends the first spu entry's title, picture and price to the chat, so it needs productDetail
	 * set by a successful detail request.
	 */
	private void openChat(String chatId) {
		String merchandiseName = productDetail.getSpu().get(0).getShowTitle();
		String thumbnailUrl = productDetail.getSpu().get(0).getShowPic();
		double merchandisePrice = productDetail.getSpu().get(0).getPrice();
		ChatManager.getInstance().startChat(getActivity(), chatId, merchandiseName, thumbnailUrl, merchandisePrice);
	}

}
