/*
 * Medical variant of the seckill (flash sale) detail screen. It replaces the parent's loading
 * hooks with medical product requests and handles the buy and share taps. The fetched
 * ProductDetail is kept in the inherited productDetail field only when it has at least one SPU.
 * The buy, chat and share paths all read that stored detail or the inherited productId and itemId.
 * Buying goes through a login check, then a sale-window check and a stock check on the first SPU,
 * and only then opens the order check screen.
 */
package com.valbelor.app.medicalcom.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalSeckillOrderCheckActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.util.ChatManager;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalDetailSeckillActivity extends SeckillDetailActivity {

    /**
     * Replaced with a no-op, so this screen sends no user-state request of its own.
     */
    @Override
    protected void loadUserState() {
    }

    @Override
    protected void loadProductDetail() {
        // Requests the medical product detail by itemId. It is stored, rendered and given a
        // seckill state only when the SPU list is non-empty.
        SeckillRepository.buildUserAgent().getMedicalProductDetail(
                new BaseObserver<>(new ResultCallback<ProductDetail>() {
                    @Override
                    public void onSuccess(ProductDetail productDetail) {
                        if (productDetail != null && productDetail.getSpu() != null
                                && productDetail.getSpu().size() != 0) {
                            // onClickBuy and cancelRemind read this field later. A response
                            // without SPUs leaves the previous value untouched.
                            MedicalDetailSeckillActivity.this.productDetail = productDetail;
                            bindProductInfo(productDetail);
                            //设置秒杀状态
                            updateSeckillState(productDetail);
                        }
                    }

                    // A failed request is ignored, so whatever detail is already shown stays as it
                    // is.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                }), String.valueOf(itemId));
    }

    @Override
    protected void refreshPurchaseState() {
        // Fetches the description list by productId and only logs the first entry's text. Nothing
        // on screen is changed here.
        SeckillRepository.buildUserAgent().getMedicalProductDesc(
                new BaseObserver<List<ProductDesc>>(new ResultCallback<List<ProductDesc>>() {
                    @Override
                    public void onSuccess(List<ProductDesc> productList) {
                        if (productList != null && productList.size() != 0) {
                            Logger2.log("product desc html = " + productList.get(0).getDescText());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }), productId);
    }

    @OnClick(R.id.btn_buy)
    public void onClickBuy() {
        // 判断用户是否登录
        if (LoginGuard.getInstance().isVisitor()) {
            // Visitors are sent to the login screen, and the purchase attempt ends here.
            LoginGuard.getInstance().startLoginActivity(this);
            return;
        }
        if (productDetail != null && productDetail.getSpu() != null && productDetail.getSpu().size() != 0) {
            SpuBean spuBean = productDetail.getSpu().get(0);
            // The state is recomputed from the first SPU's start and end times each time the
            // button is tapped.
            SeckillState state = DateUtil.getSeckillState(spuBean.getStartTime(), spuBean.getEndTime());
            if (state == SeckillState.IN_PROGRESS) {
                // A count of zero or below is treated as sold out. Only a positive count goes on
                // to the order page.
                if (spuBean.getNum() <= 0) {
                    ToastUtils.show("本商品已抢空啦");
                } else {
                    // The detail travels as a Parcelable inside a Bundle stored under the key
                    // "bundle", with "isQuantity" set to false. The order check screen must read
                    // them under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("productDetail", productDetail);
                    Map<String, Object> map = new HashMap<>();
                    map.put("bundle", bundle);
                    map.put("isQuantity", false);
                    ActivityNavigator.startActivityWithExtras(this, MedicalSeckillOrderCheckActivity.class, map);
                }
            } else if (state == SeckillState.WILL_BEGIN) {
                ToastUtils.show("该商品还未开始秒杀抢购");
            } else if (state == SeckillState.FINISHED) {
                ToastUtils.show("该商品已结束抢购");
            }
        } else {
            // Reached while no detail with SPUs has been stored, for example before the request
            // succeeds.
            ToastUtils.show("商品详情未获取");
        }

    }

    private void setupBannerAndListeners() {
        LocationEntity locationEntity = LocationCache.getLocation();
        // With no cached location, an empty adcode is sent instead of null.
        String location = locationEntity != null ? locationEntity.getAdcode() : "";
        MessageListApi.buildUserAgent().getSettingsMap(
                new LoadingObserver<>(new ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        if (null == map || map.size() == 0) {
                            return;
                        }
                        String chatId = map.get("id");
                        Logger2.log("getChatId = " + chatId);
                        // A chat id of "0" means the hospital has no customer service. Any other
                        // value goes on to cancelRemind, including null when the map lacks an "id"
                        // key.
                        if ("0".equals(chatId)) {
                            ToastUtils.show("此医院暂无客服");
                        } else {
                            cancelRemind(chatId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                    }
                }, getActivity()), location);
    }

    private void cancelRemind(String chatId) {
        // Reads the first SPU directly, so this requires productDetail to have been stored with a
        // non-empty SPU list.
        String showTitle = productDetail.getSpu().get(0).getShowTitle();
        String showPic = productDetail.getSpu().get(0).getShowPic();
        double mPrice = productDetail.getSpu().get(0).getPrice();
        ChatManager.getInstance().startChat(getActivity(), chatId, showTitle, showPic, mPrice);
    }

    @OnClick(R.id.share)
    public void onClickShare() {
        if (!LoginGuard.getInstance().isVisitor()) {
            // Logged-in users fetch share content with the token, the type argument "6", productId
            // and itemId. The share opens from the callback once the content arrives.
            ShareHelper.fetchShare(AppUtils.getToken2(), "6", "", productId, itemId + "", new ShareHelper.ShareCallback() {
                @Override
                public void onShareLoaded(MyShare myShare) {
                    ShareHelper.share(MedicalDetailSeckillActivity.this, myShare);
                }
            });

        } else {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }
    }

}
