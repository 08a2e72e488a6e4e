/*
 * Provides the shared check-out screen for life cosmetology orders on top of
 * BaseOrderCheckActivity, and serves as the ShopListView for its presenter. loadProductFromIntent
 * creates the presenter and reads whether quantity can be chosen. When quantity cannot be chosen,
 * it swaps the first SPU's price with its seckill price, so the screen shows the special price.
 * onProductLoaded picks the view stub layout and asks the presenter for shops in the cached area;
 * showShops then fills the region grid. submitOrder is empty here; subclasses send the actual
 * order.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.SimpleAdapter;

import com.valbelor.app.R;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.order.lifebeautyorder.presenter.ShopListPresenterImpl;
import com.valbelor.app.order.lifebeautyorder.view.ShopListView;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.List;
import java.util.Map;

public class LifeCosmetologyOrderCheckActivity extends BaseOrderCheckActivity implements ShopListView {
    /**
     * Set only in loadProductFromIntent, and bindProductInfo dereferences it, so that method must
     * run before onProductLoaded.
     */
    private ShopListPresenterImpl presenter;
    protected boolean showQuantity=true;//是否显示数量选择

    @Override
    protected void loadProductFromIntent() {
        super.loadProductFromIntent();
        presenter = new ShopListPresenterImpl(this);
        // Defaults to true when the intent carries no isQuantity extra.
        showQuantity= getIntent().getBooleanExtra("isQuantity", true);
        linear_most_favorable.setVisibility(View.VISIBLE);
        gv_server_regions.setVisibility(View.VISIBLE);
        linear_room.setVisibility(View.GONE);
        //秒杀等情况下，代入不同的价格
        if (productDetail == null) {
            ToastUtils.show("获取商品信息错误");
            finish();
        } else {
            // get(0) requires at least one SPU; later methods read the same first entry.
            SpuBean spuBean = productDetail.getSpu().get(0);
            // Example: a price of 199 and a seckill price of 99 become a price of 99 and a seckill
            // price of 199. The swap mutates the shared productDetail, so running it twice would
            // restore the original values.
            if (!showQuantity) {
                //交换
                double  price = spuBean.getPrice();
                spuBean.setPrice((float) spuBean.getSecSkillPrice());
                spuBean.setSecSkillPrice(price);
            }
        }

    }

    @Override
    protected void onProductLoaded() {
        // This only chooses the stub's layout; it takes effect when the stub is inflated.
        viewStubCustomviewAboveTotal.setLayoutResource(R.layout.layout_order_check_life_cosmetology_viewstub);
        bindProductInfo();
    }

    private void bindProductInfo() {
        LocationEntity entity = LocationCache.getLocation();
        String addCode = entity != null ? entity.getAdcode() : "";
        // The presenter reports its result through showShops.
        presenter.loadShops(addCode);
    }

    @Override
    protected void refreshOrderInfo() {
        //商家能否输入数量，创建不同的视图
        linear_num.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
        // After the swap in loadProductFromIntent this is the special price whenever showQuantity
        // is false.
        PriceFormatter.setAmount(tvPrice, (productDetail.getSpu().get(0).getPrice()));
        // The struck-through second price is prepared but hidden here; subclasses such as the
        // seckill screen make it visible.
        tvPriceOriginal.setVisibility(View.GONE);
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceOriginal.setText("¥" + productDetail.getSpu().get(0).getSecSkillPrice());
    }

    /**
     * Intentionally empty in this class; each subclass overrides it with its own API call.
     */
    @Override
    protected void submitOrder(String productId, String quantity, String price, String channel, String type, String
            remark) {

    }

    @Override
    public void showShops(List<Map<String, String>> serverRegionEntities) {
        Logger2.log("serverRegionEntities = " + serverRegionEntities);
        //适配器
        SimpleAdapter adapter = new SimpleAdapter(this, serverRegionEntities,
                R.layout.item_life_cosmetology_server_region,
                new String[]{"district"},
                new int[]{R.id.tv_region});
        gv_server_regions.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }
}
