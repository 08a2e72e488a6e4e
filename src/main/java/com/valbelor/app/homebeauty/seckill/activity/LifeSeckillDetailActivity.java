/*
 * Turns the flash-sale detail screen into the in-store beauty version by overriding the hooks the
 * parent calls to load collect state, product detail and product description. It also handles the
 * share click. The productDetail field is set only when a detail response has at least one SPU.
 * The store-picker and chat helpers read the first SPU of productDetail, so they need a successful
 * detail load before they run.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ChatManager;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

/**
 * 到店美丽抢购详情
 *
 */
public class LifeSeckillDetailActivity extends SeckillDetailActivity {

    /**
     * These location strings are filled from LocationCache in setupBannerAndListeners. They stay
     * null while no cached location has been seen, and null is then passed to the store query.
     */
    String adCode;
    String latitude;
    String longitude;

    @Override
    protected void loadUserState() {
        // Collect state for this screen is always queried with the LIFE_COSMETOLOGY collect type.
        collectProduct(CollectType.LIFE_COSMETOLOGY);
    }

    @Override
    protected void loadProductDetail() {
        ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail bean) {
                // The timer is cancelled before the response is checked, so a null or empty
                // response also stops it.
                timerSqmSeckilled.cancel();
                // A null body, a null SPU list or an empty SPU list leaves productDetail and the
                // screen unchanged. Later code reads spu.get(0), so at least one entry is
                // required.
                if (bean == null || bean.getSpu() == null || bean.getSpu().size() == 0)
                    return;
                productDetail = bean;

                Logger2.log("productDetail" + productDetail);
                // The product info is bound first, and then the seckill state is updated from the
                // same bean.
                bindProductInfo(bean);
                updateSeckillState(bean);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // itemId is sent as a string, and BaseObserver passes the result on to the callback above.
        SeckillRepository.buildUserAgent().getProductDetail(new BaseObserver<ProductDetail>(callback), String.valueOf(itemId));
    }

    @Override
    protected void refreshPurchaseState() {
        ResultCallback<List<ProductDesc>> callback = new ResultCallback<List<ProductDesc>>() {
            @Override
            public void onSuccess(List<ProductDesc> bean) {
                // Only the first description entry is read, and it is only logged. A null or empty
                // list is ignored.
                if (bean == null || bean.size() == 0)
                    return;
                Logger2.log("product desc html = " + bean.get(0).getDescText());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        SeckillRepository.buildUserAgent().getProductDesc(new BaseObserver<>(callback), productId);
    }


    /**
     * Queries stores near the cached location. On success it opens the store picker with the first
     * SPU's picture, title and seckill price plus the returned stores, and waits for a result
     * under request code 1.
     */
    private void setupBannerAndListeners() {
        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore bean) {
                Intent intent = new Intent(LifeSeckillDetailActivity.this, MedicalIntroduceStoreActivity.class);
                // productDetail must already hold a first SPU here, otherwise this line throws.
                intent.putExtra("icon", productDetail.getSpu().get(0).getShowPic());
                intent.putExtra("title", productDetail.getSpu().get(0).getShowTitle());
                intent.putExtra("price", productDetail.getSpu().get(0).getSecSkillPrice());
                intent.putExtra("selectType", true);
                intent.putExtra("introduceStore", bean);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // With no cached entry, the three fields keep their earlier values, which may be null.
        LocationEntity entity = LocationCache.getLocation();
        if (null != entity) {
            adCode = entity.getAdcode();
            latitude = String.valueOf(entity.getLat());
            longitude = String.valueOf(entity.getLon());
        }
        MedicalComboApi.buildUserAgent().getIntroduceStore(new LoadingObserver(callback, getActivity()), AppUtils.getToken2(), adCode, latitude, longitude, "1", "", "");
    }

    /**
     * Opens a chat for cardId with the first SPU's title, picture and getPrice value, not the
     * seckill price. It requires productDetail to be loaded first.
     */
    private void cancelRemind(String cardId) {
        String showTitle = productDetail.getSpu().get(0).getShowTitle();
        String showPic = productDetail.getSpu().get(0).getShowPic();
        double priceOriginal = productDetail.getSpu().get(0).getPrice();

        ChatManager.getInstance().startChat(getActivity(), cardId, showTitle, showPic, priceOriginal);
    }

    @OnClick(R.id.share)
    public void onClickShare() {
        // The share info is fetched only when isVisitor() returns false; otherwise the login
        // screen opens.
        if (!LoginGuard.getInstance().isVisitor()) {
            // The fixed type "3", productId and itemId as a string are sent. The share sheet opens
            // only from the callback, once the share data arrives.
            ShareHelper.fetchShare(AppUtils.getToken2(), "3", "", productId, "" + itemId, new ShareHelper.ShareCallback() {
                @Override
                public void onShareLoaded(MyShare myShare) {
                    ShareHelper.showShare(LifeSeckillDetailActivity.this, myShare);
                }
            });
        } else {
            // Visitors go to login instead, and this method does not resume the share after login.
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }
    }
}
