/*
 * Shows an order confirmation screen for the first SPU of a product passed in the intent's bundle,
 * lets the user set a quantity from 1 to 99 and pick a discount from a popup, then passes the
 * order to a subclass through submitOrder. onCreate reads the bundle, runs the initViews hook,
 * fills in the title, image and prices, and then reads the starting quantity from the quantity
 * view. Once a discount list exists, each quantity change asks the server for fresh discounts, and
 * the first one becomes selected with its payable amount as the total; without a list, the total
 * is the unit price times the quantity. totalPrice and selectedActivityId are shared state that
 * the quantity buttons, the popup handlers and the network callback overwrite, and that
 * onClickCheck later reads.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.adapter.MostFavorableAdapter;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses implement submitOrder, onProductLoaded and refreshOrderInfo, and may override the
 * empty initViews hook.
 */
public abstract class BaseOrderCheckActivity extends BaseActivity {
    /**
     * The generated binder fills these fields and sets them to null again on unbind.
     */
    @Bind(R.id.btn_titlebar_back)
    protected ImageView btn_titlebar_back;
    @Bind(R.id.tv_product_title)
    protected TextView tvProductTitle;
    @Bind(R.id.iv_product)
    protected ImageView ivProduct;
    @Bind(R.id.tv_price_total)
    protected TextView tvPriceTotal;
    @Bind(R.id.tv_sale_count)
    protected TextView tvSaleCount;
    @Bind(R.id.tv_price)
    protected TextView tvPrice;
    @Bind(R.id.rv_order_of_check)
    protected SqmRecyclerView rvOrderOfCheck;
    @Bind(R.id.viewStub_customview_above_total)
    protected ViewStub viewStubCustomviewAboveTotal;
    @Bind(R.id.viewStub_customview_below_total)
    protected ViewStub viewStubCustomviewBelowTotal;

    @Bind(R.id.btn_check)
    protected Button btnCheck;
    @Bind(R.id.reduce)
    protected ImageView reduce;
    @Bind(R.id.num)
    protected TextView numb;
    @Bind(R.id.linear_num)
    protected LinearLayout linear_num;
    @Bind(R.id.add)
    protected ImageView add;
    @Bind(R.id.image_most_favorable)
    protected TextView image_most_favorable;
    @Bind(R.id.text_most_favorable)
    protected TextView text_most_favorable;
    @Bind(R.id.linear_most_favorable)
    protected LinearLayout linear_most_favorable;
    @Bind(R.id.gv_server_regions)
    protected GridView gv_server_regions;
    @Bind(R.id.linear_room)
    protected LinearLayout linear_room;
    @Bind(R.id.tv_price_original)
    protected TextView tvPriceOriginal;

    /**
     * popupList and cancelImage are looked up again each time the discount popup opens.
     */
    protected ListView popupList;
    protected String channel;

    protected ImageView cancelImage;
    /**
     * Both are replaced with new objects every time showMostFavorablePopup runs.
     */
    PopupWindow popupWindow;
    View popupView;
    /**
     * Amount passed to submitOrder: the unit price, the unit price times the quantity, or the
     * selected discount's payMoney, whichever was set last.
     */
    protected double totalPrice = 0;
    /**
     * Replaced in onCreate by the number shown in the quantity view; the plus and minus handlers
     * keep it between 1 and 99.
     */
    protected int count = 1;
    private boolean checkedFlag = false;
    /**
     * The empty string means no discount activity is selected; this value is passed to submitOrder
     * unchanged.
     */
    private String selectedActivityId = "";
    private MostFavorableAdapter favorableAdapter;
    protected ProductDetail productDetail;
    /**
     * Null until the bundle supplies a list or the first request succeeds; after that the same
     * instance is cleared and refilled.
     */
    private List<MostFavorableEntity> favorableList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The product must be loaded before bindProductInfo runs; the discount request started
        // here completes later and can overwrite the total that bindProductInfo sets.
        loadProductFromIntent();
        initViews();
        bindProductInfo();
        //算出数量
        count = Integer.valueOf(numb.getText().toString());
    }

    /**
     * Empty hook, called after the intent is read and before product data reaches the views.
     */
    protected void initViews() {
    }    //开发者重写

    /**
     * Without a bundle this only shows a toast, so productDetail stays null and the price methods
     * and onClickCheck take their early-return paths.
     */
    protected void loadProductFromIntent() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null == bundle) {
            ToastUtils.show("商品详情获取失败");
        } else {
            productDetail = bundle.getParcelable("productDetail");
            // The unchecked cast accepts whatever list was stored under this key; when none was
            // stored the result is null, and the quantity buttons then fall back to local price
            // math.
            favorableList = (List<MostFavorableEntity>) bundle.getSerializable("list1");
            if (null != productDetail) {
                loadMostFavorable();
                Logger2.debug("ProductDetail = " + productDetail);
            }
        }
    }

    private void bindProductInfo() {
        // Every later step uses the first SPU, so a missing or empty SPU list leaves the views as
        // the layout defined them.
        if (null == productDetail || null == productDetail.getSpu() || productDetail.getSpu().size() == 0) {
            return;
        }
        tvSaleCount.setVisibility(View.GONE);
        SpuBean bean = productDetail.getSpu().get(0);
        ImageLoader.loadSquareNoAnimation(bean.getShowPic(), ivProduct);
        tvProductTitle.setText(bean.getShowTitle());

        // When a full-width bracket pair comes first in the title, that part is shown bold: for
        // "【Spa】Relax", startIndex 0 and endIndex 4 give bold "【Spa】" and remain "Relax";
        // otherwise the plain title set above stays.
        int startIndex = bean.getShowTitle().indexOf("【");
        int endIndex = bean.getShowTitle().indexOf("】");
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            String bold = bean.getShowTitle().substring(startIndex, endIndex + 1);
            Logger2.debug("-----------bold----" + bold);
            String remain = bean.getShowTitle().substring(endIndex + 1);
            tvProductTitle.setText(Html.fromHtml("<font><b><b>" + bold + "</b></b></font>" + remain));
        }

        // Formats 12.5 as "12.50", but PriceFormatter sets tvPriceTotal again a few lines below.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(bean.getPrice());
        tvPriceTotal.setText(s);
        Logger2.debug("spuBean = " + bean);
        Logger2.debug("spuBean.getPrice() = " + bean.getPrice());
        PriceFormatter.setAmount(tvPrice, bean.getPrice());
        PriceFormatter.setAmountPrecise(tvPriceTotal, bean.getPrice());
        // The starting total is one unit's price; onProductLoaded runs only after the views hold
        // the product data.
        totalPrice = bean.getPrice();
        onProductLoaded();

    }

    /**
     * Does nothing without product data; otherwise the total is the first SPU's price multiplied
     * by the given quantity.
     */
    protected void updateTotalPrice(int count) {
        if (null == productDetail || null == productDetail.getSpu() || productDetail.getSpu().size() == 0) {
            return;
        }
        // Only the displayed value is rounded: 19.9 × 3 is stored as the raw double product, while
        // the view shows the product rounded to 59.70.
        totalPrice = productDetail.getSpu().get(0).getPrice() * count;
        // Formatting uses a fixed locale, so the result always has a dot decimal separator that
        // parseDouble can read.
        PriceFormatter.setAmount(tvPriceTotal, Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice)));
    }

    /**
     * Needs productDetail with at least one SPU, and totalPrice must be a dot-decimal number or
     * Double.valueOf throws; the pay entity is passed as "ProductPayEntity" inside a bundle sent
     * under "bundle", along with "picUrl".
     */
    protected void gotoPayActivity(String orderCode, String totalPrice, Class<? extends BaseOrderPayActivity> cls, ORDER_TYPE orderType) {
        ProductPayEntity payEntity = new ProductPayEntity();
        payEntity.setOrderInfoCode(orderCode);
        payEntity.setTotalPrice(Double.valueOf(totalPrice));
        payEntity.setOrderType(orderType);
        List<String> productTitleList = new ArrayList<String>();
        productTitleList.add(productDetail.getSpu().get(0).getShowTitle());
        payEntity.setProductList(productTitleList);

        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", payEntity);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("bundle", bundle);
        map.put("picUrl", productDetail.getSpu().get(0).getShowPic());
        ActivityNavigator.startActivityWithExtras(BaseOrderCheckActivity.this, cls, map);

    }

    /**
     * All values arrive as strings: the SPU id, the quantity shown on screen, totalPrice, the
     * channel field, the cached adcode or "", and the selected activity id or "".
     */
    protected abstract void submitOrder(String goodsId, String goodsCount, String price, String channel, String adcode, String activityId);

    protected abstract void onProductLoaded();

    protected abstract void refreshOrderInfo();

    @OnClick(R.id.btn_check)
    public void onClickCheck() {
        if (null == productDetail || null == productDetail.getSpu() || productDetail.getSpu().size() == 0) {
            ToastUtils.show("未获取到商品详情");
            return;
        }
        SpuBean spu = productDetail.getSpu().get(0);
        // Stays empty when LocationCache has no location.
        String adcode = "";
        LocationEntity locationEntity = LocationCache.getLocation();
        if (null != locationEntity) {
            adcode = locationEntity.getAdcode();
        }
        // The quantity comes from the view's text rather than count; the plus and minus handlers
        // update both together.
        submitOrder(String.valueOf(spu.getId()), numb.getText().toString(), totalPrice + "", channel, adcode, selectedActivityId);
    }

    /**
     * Does nothing until a discount list exists; dims the window to 0.7 while the popup is open,
     * and both close paths restore it to 1.
     */
    public void OnClickSelect(View v) {
        if (favorableList == null) {
            return;
        }
        showMostFavorablePopup();
        setWindowAlpha(0.7f);
    }

    //显示最优惠弹窗并处理点击操作
    private void showMostFavorablePopup() {
        // A new view, window and adapter are built on every call, so no selection state lives in
        // the popup itself; it lives only in favorableList's isCheck flags.
        popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_most_favorable, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //控制硬件back键关闭popwindow
        popupWindow.setFocusable(true);
        //点击外部关闭popwindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Shown at the bottom of the window that holds linear_most_favorable.
        popupWindow.showAtLocation(findViewById(R.id.linear_most_favorable), Gravity.BOTTOM, 0, 0);

        cancelImage = (ImageView) popupView.findViewById(R.id.image_cancle);
        popupList = (ListView) popupView.findViewById(R.id.list);
        LinearLayout parent1 = (LinearLayout) popupView.findViewById(R.id.linear_popview);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent1.getLayoutParams();
        // Sets the popup body to a fixed 400dp; the layout must give linear_popview RelativeLayout
        // parameters, or this cast throws.
        params.height = DisplayUtils.dpToPx(400f);
        parent1.setLayoutParams(params);


        // Runs only while no activity is selected, and then marks as checked any entry whose
        // activity id equals the empty string.
        if ("".equals(selectedActivityId)) {
            for (int k = 0; k < favorableList.size(); k++) {
                if (favorableList.get(k).getActivityId().equals(selectedActivityId)) {
                    favorableList.get(k).setIsCheck(true);
                }
            }
        }


        // The dismiss handlers below read isCheck from this same list instance that the adapter
        // receives.
        favorableAdapter = new MostFavorableAdapter(BaseOrderCheckActivity.this, favorableList, 2);
        popupList.setAdapter(favorableAdapter);
        // Runs whenever the popup closes, whether from an outside tap, the back key or the cancel
        // button's dismiss call, and applies the first checked entry; if no entry is checked,
        // nothing changes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                for (int j = 0; j < favorableList.size(); j++) {
                    if (favorableList.get(j).isCheck()) {
                        image_most_favorable.setText(favorableList.get(j).getLabel());
                        text_most_favorable.setText(favorableList.get(j).getContent());
                        // This content value hides the label view and leaves only the content text
                        // showing.
                        if ("不使用优惠".equals(favorableList.get(j).getContent())) {
                            image_most_favorable.setVisibility(View.GONE);
                            text_most_favorable.setText(favorableList.get(j).getContent());
                        }
                        selectedActivityId = favorableList.get(j).getActivityId();
                        // payMoney must parse as a number; for example, "88.5" becomes a total of
                        // 88.5, displayed as 88.50.
                        totalPrice = Double.valueOf(favorableList.get(j).getPayMoney());
                        PriceFormatter.setAmount(tvPriceTotal, Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice)));
                        break;
                    }
                }
            }
        });

        // dismiss also fires the dismiss listener, which applies the same checked entry.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                for (int j = 0; j < favorableList.size(); j++) {
                    if (favorableList.get(j).isCheck()) {
                        image_most_favorable.setText(favorableList.get(j).getLabel());
                        text_most_favorable.setText(favorableList.get(j).getContent());
                        if ("不使用优惠".equals(favorableList.get(j).getContent())) {
                            image_most_favorable.setVisibility(View.GONE);
                            text_most_favorable.setText(favorableList.get(j).getContent());
                        }
                        selectedActivityId = favorableList.get(j).getActivityId();
                        // This raw text is replaced two lines later by the formatted amount.
                        tvPriceTotal.setText(favorableList.get(j).getPayMoney());
                        totalPrice = Double.valueOf(favorableList.get(j).getPayMoney());
                        PriceFormatter.setAmount(tvPriceTotal, Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice)));
                        break;
                    }
                }
            }
        });


    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it behind the popup, and 1 restores
     * it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * At a quantity of 1 a tap does nothing. The new number is written to the view before
     * reloading, because the discount request reads the quantity from that text.
     */
    public void OnClickReduce(View v) {
        if (count > 1) {
            count--;
            numb.setText(count + "");
            if (favorableList == null) {
                updateTotalPrice(count);
            } else {
                loadMostFavorable();
            }

        }
    }

    /**
     * Same as the minus handler, with an upper limit of 99, so a tap at 99 does nothing.
     */
    public void OnClicKAdd(View v) {
        if (count < 99) {
            count++;
            numb.setText(count + "");
            if (favorableList == null) {
                updateTotalPrice(count);
            } else {
                loadMostFavorable();
            }

        }
    }

    /**
     * 获取最优惠以及最优惠的数据列表
     */
    private void loadMostFavorable() {
        // Results replace the list contents and reset the selection to the first entry, so any
        // earlier popup choice is lost.
        ResultCallback<List<MostFavorableEntity>> resultCallback = new ResultCallback<List<MostFavorableEntity>>() {
            @Override
            public void onSuccess(List<MostFavorableEntity> list) {
                Logger2.debug("\u00a0--\u00a0Network:" + list.toString());
                // The existing instance is refilled rather than replaced, so any holder of the old
                // reference sees the new entries.
                if (favorableList == null) {
                    favorableList = new ArrayList<>();
                    favorableList.addAll(list);
                } else {
                    favorableList.clear();
                    favorableList.addAll(list);
                }
                // No discounts hides the discount row, and the total falls back to the unit price
                // times count.
                if (favorableList.size() == 0) {
                    linear_room.setVisibility(View.GONE);
                    updateTotalPrice(count);
                } else {
                    linear_room.setVisibility(View.VISIBLE);
                    // The first entry becomes the selection: its activity id, label, content and
                    // payMoney are applied, and it is marked as checked.
                    selectedActivityId = favorableList.get(0).getActivityId();
                    image_most_favorable.setText(favorableList.get(0).getLabel());
                    text_most_favorable.setText(favorableList.get(0).getContent());
                    totalPrice = Double.valueOf(favorableList.get(0).getPayMoney());
                    favorableList.get(0).setIsCheck(true);
                    PriceFormatter.setAmount(tvPriceTotal, Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice)));
                }

            }

            // A failure is only logged, so the previous total and selection stay in place.
            @Override
            public void onFailure(Throwable error) {
                Logger2.debug("\u00a0--\u00a0Network:" + error.getMessage());
            }
        };

        // Sends the quantity parsed from the view and the first SPU's id; a non-numeric quantity
        // text makes Integer.valueOf throw before the request is made.
        KonamiApi.buildUserAgent().getSpuActivities(new LoadingObserver<List<MostFavorableEntity>>(resultCallback, getActivity()), Integer.valueOf(numb.getText().toString()), String.valueOf(productDetail.getSpu().get(0).getId()));


    }

}
