/*
 * Shows one of the user's time cards in a list row and opens the next screen when the row or its
 * charge button is tapped. setData keeps the bean for later clicks and calls bindData. bindData
 * sets the icon, title, bound store and giver line from the card's type. It then sets visibility,
 * expiry text colour, background height and background image from the card's state. onClick reads
 * the stored bean, so it depends on setData having run first. The action depends on the state:
 * state 1 opens appointment selection, state 2 opens card binding for a result, and states 3 and 4
 * only show a toast; the charge button opens the charge screen for a result.
 */
package com.valbelor.app.timecard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AllowAppointmentMultiSelectListActivity;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.timecard.activity.BindTimeCardActivity;
import com.valbelor.app.timecard.activity.TimeCardChargeActivity;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的时光卡
 */
public class MyTimeCardViewholder extends BaseViewHolder<TimeCardBean> {
    @Bind(R.id.tv_mycard_appointment)
    TextView tvMyTimeCardAppint;
    @Bind(R.id.tv_mycard_given)
    TextView tvMyTimeCardGiven;
    @Bind(R.id.tv_mycard_bind_location)
    TextView tvMyTimeCardLocation;
    @Bind(R.id.tv_my_time_card_title)
    TextView tvMyTimeCardTitle;
    @Bind(R.id.tv_my_time_card_icon)
    ImageView tvMyTimeCardIcon;
    @Bind(R.id.tv_mycard_time)
    TextView tvMyTimeCardTime;
    @Bind(R.id.tv_mycard_charge)
    TextView tvMyTimeCardCharge;
    @Bind(R.id.bottom_info)
    LinearLayout bottomContainer;

    @Bind(R.id.re_my_timecard_go_appointment)
    ImageView mContainerBg;

    /**
     * Set on every setData call so onClick acts on the card this reused holder currently shows; it
     * is null until the first bind.
     */
    private TimeCardBean timeCardBean;
    /**
     * Used only for the charge intent; the other navigation and all colour lookups go through
     * getContext() instead.
     */
    private Context context;

    /**
     * The base constructor inflates item_my_time_card into parent, so ButterKnife.bind has to come
     * after super, when itemView exists.
     */
    public MyTimeCardViewholder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_time_card);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(TimeCardBean data) {
        super.setData(data);
        this.timeCardBean = data;
        bindData(data);
    }

    /**
     * Holders are reused across rows, so each branch sets visibility explicitly. A type outside 1
     * to 4 matches no type branch, and the giver line keeps whatever the previous row left in it.
     */
    private void bindData(TimeCardBean data) {
        ImageLoader.loadAvatar(data.getIcon(), tvMyTimeCardIcon);
        tvMyTimeCardTitle.setText(data.getTitle());
        tvMyTimeCardLocation.setText("已绑定：" + data.getStoreName());
        // Type 1 hides the giver line; types 2 and 3 show the phone with the "赠送者：" prefix; type 4
        // shows the phone with no prefix.
        if (data.getType() == 1) {
            tvMyTimeCardGiven.setVisibility(View.GONE);
        } else if (data.getType() == 2) {
            tvMyTimeCardGiven.setVisibility(View.VISIBLE);
            tvMyTimeCardGiven.setText("赠送者：" + data.getGivePhone());
        } else if (data.getType() == 3) {
            tvMyTimeCardGiven.setVisibility(View.VISIBLE);
            tvMyTimeCardGiven.setText("赠送者：" + data.getGivePhone());
        } else if (data.getType() == 4) {
            tvMyTimeCardGiven.setVisibility(View.VISIBLE);
            tvMyTimeCardGiven.setText("" + data.getGivePhone());
        }
        //1：开通状态（可预约）
        // 2：待开通状态
        // 3：已过期状态
        // 4：未生效状态
        ViewGroup.LayoutParams params = mContainerBg.getLayoutParams();
        // params is the background's own LayoutParams object, changed in place. The background is
        // 140 dp tall in states 1, 3 and 4 and 100 dp in state 2, where the bottom bar is hidden.
        if (data.getState() == 1) {
            tvMyTimeCardLocation.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);

            // Expiry text containing "过期" is shown in red, and the charge button appears only when
            // valid is 1. For example, such text with valid 0 gives red text and no button. Any
            // other text, including empty or null, is grey with no button.
            if (!TextUtils.isEmpty(data.getExpireInfo()) && data.getExpireInfo().contains("过期")) {
                tvMyTimeCardTime.setTextColor(getContext().getResources().getColor(R.color.red_FF4444));
                if (data.getValid() == 1) {
                    tvMyTimeCardCharge.setVisibility(View.VISIBLE);
                } else {
                    tvMyTimeCardCharge.setVisibility(View.GONE);
                }
            } else {
                tvMyTimeCardTime.setTextColor(getContext().getResources().getColor(R.color.dark_9));
                tvMyTimeCardCharge.setVisibility(View.GONE);
            }
            tvMyTimeCardTime.setText(data.getExpireInfo());
            params.height = DisplayUtils.dpToPx(140.0F);
            ImageLoader.loadRoundedWithRadius(data.getBackImg(), mContainerBg, 8);
        } else if (data.getState() == 2) {
            // State 2 hides the location and the whole bottom bar, so the time text and charge
            // button inside it are not updated here.
            tvMyTimeCardLocation.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            params.height = DisplayUtils.dpToPx(100.0F);
            ImageLoader.loadRoundedWithRadius(data.getBackImg(), mContainerBg, 8);
        } else if (data.getState() == 3) {
            tvMyTimeCardLocation.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            // State 3 ignores expireInfo and backImg: it shows a fixed expired label in grey,
            // hides charge, and sets a local disabled drawable instead of loading an image.
            tvMyTimeCardTime.setText("已过期");
            params.height = DisplayUtils.dpToPx(140.0F);
            tvMyTimeCardCharge.setVisibility(View.GONE);
            tvMyTimeCardTime.setTextColor(getContext().getResources().getColor(R.color.dark_9));
            mContainerBg.setImageResource(R.drawable.bg_timecard_disable);
        } else {//未生效
            tvMyTimeCardLocation.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getExpireInfo()) && data.getExpireInfo().contains("过期")) {
                tvMyTimeCardTime.setTextColor(getContext().getResources().getColor(R.color.red_FF4444));
                if (data.getValid() == 1) {
                    tvMyTimeCardCharge.setVisibility(View.VISIBLE);
                } else {
                    tvMyTimeCardCharge.setVisibility(View.GONE);
                }
            } else {
                tvMyTimeCardTime.setTextColor(getContext().getResources().getColor(R.color.dark_9));
                tvMyTimeCardCharge.setVisibility(View.GONE);
            }
            tvMyTimeCardTime.setText(data.getExpireInfo());
            params.height = DisplayUtils.dpToPx(140.0F);
            ImageLoader.loadRoundedWithRadius(data.getBackImg(), mContainerBg, 8);
        }
        // The state description is set for every state, after the branches.
        tvMyTimeCardAppint.setText(data.getStateInfo());
    }

    @OnClick({R.id.re_my_timecard, R.id.tv_mycard_charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_my_timecard:
                // The appointment list gets the card's cardId turned into a string as OrderId,
                // along with the renewal card title.
                if (timeCardBean.getState() == 1) {//可以预约
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("AppointmentType", AppointmentType.TIMECARD);
                    map.put("OrderId", timeCardBean.cardId + "");
                    map.put("timecardname", timeCardBean.renewalCardTitle);
                    ActivityNavigator.startActivityWithExtras(getContext(), AllowAppointmentMultiSelectListActivity.class, map);

                } else if (timeCardBean.getState() == 2) {//2：待开通状态
                    // This map holds only strings; numeric fields are passed through
                    // String.valueOf.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("iconUrl", timeCardBean.getIcon());
                    map.put("cardType", timeCardBean.getTitle());
                    map.put("priceType", timeCardBean.getPriceType());
                    map.put("cardPrice", String.valueOf(timeCardBean.getPrice()));
                    map.put("monthNum", String.valueOf(timeCardBean.getMonthNum()));
                    map.put("timeCardId", String.valueOf(timeCardBean.getTimeCardId()));
                    map.put("orderId", String.valueOf(timeCardBean.getCardId()));
                    map.put("type", String.valueOf(timeCardBean.getType()));
                    map.put("fromMyCard", String.valueOf(1));//1 来自我的时光卡
                    map.put("backImg", timeCardBean.getBackImg());
                    map.put("givePhone", timeCardBean.getGivePhone());
                    map.put("orderId", timeCardBean.getOrderId());
                    map.put("limitStore", timeCardBean.getLimitStore());
                    // getContext() is cast to Activity, so the holder must sit in an Activity
                    // context. Request code 4 tells that activity's onActivityResult which screen
                    // returned.
                    ActivityNavigator.startActivityForResultWithExtras((Activity) getContext(), BindTimeCardActivity.class, map, 4);

                } else if (timeCardBean.getState() == 3) {
                    // Expired and not-yet-active cards open nothing; only a toast is shown.
                    ToastUtils.show("该卡已过期，请选择其他时光卡");
                } else if (timeCardBean.getState() == 4) {
                    ToastUtils.show("该卡还未生效，请选择其他时光卡");
                }
                break;
            case R.id.tv_mycard_charge:
                // The whole bean goes in as the "mycardinfo" extra. Intent.putExtra accepts it
                // only as Serializable or Parcelable, and the constructor's context must be an
                // Activity to start for result code 2.
                Intent intent = new Intent(context, TimeCardChargeActivity.class);
                intent.putExtra("mycardinfo", timeCardBean);
                ((Activity) context).startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }
}
