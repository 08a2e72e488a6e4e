/*
 * Renders one flash-sale item and drives its action button. setData fills the picture, title and
 * both prices. updateButtonState then picks the button's text, colour and background from the sale
 * window computed by DateUtil and from the remaining count. onClickSeckill dispatches on the
 * button's current text, so that text acts as the holder's state. Buying fetches the medical
 * product detail and opens the order check screen. The remind and cancel paths call
 * SeckillRepository and, on success, update the entity's remind flag.
 */
package com.valbelor.app.medicalcom.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillState;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.lifebeautyorder.model.SpuBean;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalSeckillOrderCheckActivity;
import com.valbelor.app.util.DateUtil;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SeckillViewHolder extends BaseViewHolder<SeckillEntity> {
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price_original)
    TextView tvPriceOriginal;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_product_state)
    Button btnSeckillOrdering;
    @Bind(R.id.tv_seckill_inventory)
    TextView tvSeckillInventory;
    /**
     * Holds the item from the last setData call. The click handler and the network callbacks read
     * this field at the moment they run, not at the moment the request was made.
     */
    SeckillEntity entity;
    private final SeckillType type;
    /**
     * Captured right after binding, before any state change. Branches that show the normal look
     * can then restore the layout's original background after setBackgroundResource has replaced
     * it.
     */
    private final Drawable defaultButtonBackground;

    public SeckillViewHolder(ViewGroup parent, SeckillType type) {
        super(parent, R.layout.item_medcilseckill_view_holder);
        ButterKnife.bind(this, itemView);
        this.type = type;
        defaultButtonBackground = btnSeckillOrdering.getBackground();
        // The strike-through is applied once here, because nothing later restyles this view's
        // paint.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setData(SeckillEntity item) {
        super.setData(item);
        entity = item;
        ImageLoader.loadSquareNoAnimation(item.getShowPic(), ivPicture);
        tvTitle.setText(item.getShowTitle());
        tvPrice.setText("¥" + item.getSecSkillPrice());
        tvPriceOriginal.setText("¥" + item.getPrice());
        updateButtonState(item);
    }


    private void updateButtonState(SeckillEntity item) {
        // Only the three states below change the views. A state that matches none of them leaves
        // the button and the inventory line as the previous binding left them.
        SeckillState state = DateUtil.getSeckillState(item.getStartTime(), item.getEndTime());
        if (state == SeckillState.IN_PROGRESS) {
            btnSeckillOrdering.setVisibility(View.VISIBLE);
            // A count of zero or less marks the item as sold out. The button keeps its red text
            // but gets the sold-out background, and the remaining-count line is hidden.
            if (item.getNum() <= 0) {
                btnSeckillOrdering.setTextColor(Color.parseColor("#ffff0000"));
                btnSeckillOrdering.setText("已抢光");
                btnSeckillOrdering.setBackgroundResource(R.drawable.bg_seckill_sold_out);
                tvSeckillInventory.setVisibility(View.GONE);
            } else {
                btnSeckillOrdering.setTextColor(Color.parseColor("#ffff0000"));
                tvSeckillInventory.setVisibility(View.VISIBLE);
                btnSeckillOrdering.setText("马上抢");
                btnSeckillOrdering.setBackgroundDrawable(defaultButtonBackground);
                tvSeckillInventory.setText("仅剩：" + item.getNum());
            }
        } else if (state == SeckillState.WILL_BEGIN) {
            btnSeckillOrdering.setVisibility(View.VISIBLE);
            tvSeckillInventory.setVisibility(View.VISIBLE);
            tvSeckillInventory.setText("数量：" + item.getNum());
            btnSeckillOrdering.setBackgroundResource(R.drawable.bg_seckill_notice);
            // A remind value of 0 shows the remind label, and any other value shows the cancel
            // label. The remind callbacks write 1 and 0 to match these two cases.
            if (item.getRemind() == 0) {
                btnSeckillOrdering.setTextColor(Color.parseColor("#ffffff"));
                btnSeckillOrdering.setText("提醒我");
            } else {
                btnSeckillOrdering.setTextColor(Color.parseColor("#ffffff"));
                btnSeckillOrdering.setText("取消提醒");
            }
        } else if (state == SeckillState.FINISHED) {
            btnSeckillOrdering.setVisibility(View.VISIBLE);
            btnSeckillOrdering.setTextColor(Color.parseColor("#ffff0000"));
            btnSeckillOrdering.setText("已结束");
            btnSeckillOrdering.setBackgroundDrawable(defaultButtonBackground);
            tvSeckillInventory.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_product_state)
    public void onClickSeckill() {
        // Dispatch relies on the button's exact text. Each case string must match the text set in
        // updateButtonState and in the callbacks, or the tap matches no case and does nothing.
        switch (btnSeckillOrdering.getText().toString()) {
            case "马上抢":
            case "已抢光":
                // The sold-out label shares this case with the buy label. The count is checked
                // again, so a tap on a sold-out item shows a toast. Only MEDICAL items go on to
                // the order check; other types do nothing.
                if (entity.getNum() <= 0) {
                    ToastUtils.show("本商品已抢空啦");
                } else {
                    if (type == SeckillType.MEDICAL) {
                        goToOrderCheck();
                    }
                }
                break;
            case "提醒我":
                // Starts as "30", so any type other than MEDICAL, LIFE included, sends "30", and
                // only MEDICAL sends "31". cancelType below uses the same mapping.
                String bizType = "30";
                if (type == SeckillType.LIFE) {
                    bizType = "30";
                } else if (type == SeckillType.MEDICAL) {
                    bizType = "31";
                }
                requestRemind(bizType);
                break;
            case "已结束":
                break;
            case "取消提醒":
                String cancelType = "30";
                if (type == SeckillType.LIFE) {
                    cancelType = "30";
                } else if (type == SeckillType.MEDICAL) {
                    cancelType = "31";
                }
                cancelRemind(cancelType);
                break;
        }
    }

    private void requestRemind(String type) {
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show("设置成功");
                // The toast shows on any success. The label changes only when Boolean.valueOf
                // reads the response as a case-insensitive "true", while the remind flag is set to
                // 1 in every case.
                if (Boolean.valueOf(response)) {
                    btnSeckillOrdering.setText("取消提醒");
                }
                entity.setRemind(1);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        SeckillRepository.buildUserAgent().queryStatus(new LoadingObserver<String>(resultCallback,getContext())
                , String.valueOf(entity.getKillId()), type);
    }


    private void cancelRemind(String type) {
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show("取消成功");
                if (Boolean.valueOf(response)) {
                    btnSeckillOrdering.setText("提醒我");
                }
                entity.setRemind(0);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        SeckillRepository.buildUserAgent().cancelOrder(new LoadingObserver<String>(resultCallback,getContext())
                , String.valueOf(entity.getKillId()), type);
    }


    private void goToOrderCheck() {
        ResultCallback<ProductDetail> resultCallback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail response) {
                // A null response, a null spu list or an empty spu list ends with a toast.
                // Otherwise only the first spu entry is checked.
                if (response == null || response.getSpu() == null || response.getSpu().size() == 0) {
                    ToastUtils.show("商品详情未获取");
                } else {
                    SpuBean spuBean = response.getSpu().get(0);
                    // The sale window and the stock are checked again against the detail fetched
                    // on this tap. If the sale is not in progress, nothing happens and no message
                    // is shown.
                    SeckillState state = DateUtil.getSeckillState(spuBean.getStartTime(), spuBean.getEndTime());
                    if (state == SeckillState.IN_PROGRESS) {
                        if (spuBean.getNum() <= 0) {
                            ToastUtils.show("本商品已抢空啦");
                        } else {
                            // The whole ProductDetail goes as a Parcelable inside a Bundle under
                            // "productDetail". That bundle and isQuantity=false are then passed to
                            // ActivityNavigator as extras.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("productDetail", response);
                            Map<String, Object> extras = new HashMap<>();
                            extras.put("bundle", bundle);
                            extras.put("isQuantity", false);
                            ActivityNavigator.startActivityWithExtras(getContext(), MedicalSeckillOrderCheckActivity.class, extras);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        SeckillRepository.buildUserAgent().getMedicalProductDetail(new LoadingObserver<>(resultCallback, getContext()), String.valueOf(entity.getKillId()));
    }
}
