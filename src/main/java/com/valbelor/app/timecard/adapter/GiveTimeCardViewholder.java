/*
 * Shows one given-away time card row from a GiveTimeCardInfo: the icon, the title, the state text,
 * the recipient and when the card was given, over a rounded background image. setData keeps the
 * item in info, and fillView then writes all six bound views from it, so a recycled holder shows
 * nothing left over from its previous item.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.framework.utils.DisplayUtils;

public class GiveTimeCardViewholder extends BaseViewHolder<GiveTimeCardInfo> {

    private Context context;
    private GiveTimeCardInfo info;
    @Bind(R.id.tv_my_time_card_title)
    TextView tvMyTimeCardTitle;
    @Bind(R.id.tv_mycard_bind_location)
    TextView tvMyTimeCardLocation;
    @Bind(R.id.tv_my_time_card_icon)
    ImageView tvMyTimeCardIcon;
    @Bind(R.id.re_my_timecard_go_appointment)
    ImageView mContainerBg;
    @Bind(R.id.tv_give_card)
    TextView tvMyTimeCardTime;
    @Bind(R.id.tv_give_card_time)
    TextView tvMyTimeCardCharge;

    public GiveTimeCardViewholder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_give_time_card);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(GiveTimeCardInfo myTimeCard) {
        super.setData(info);
        this.info = myTimeCard;
        fillView(info);
    }

    private void fillView(GiveTimeCardInfo myTimeCard) {
        ImageLoader.loadAvatar(myTimeCard.icon, tvMyTimeCardIcon);
        tvMyTimeCardTitle.setText(myTimeCard.title);
        // The height is set on the existing layout params before loading, so every background
        // shows 140dp tall whatever the image size, with dpToPx converting to pixels for the
        // screen.
        mContainerBg.getLayoutParams().height = DisplayUtils.dpToPx(140.0F);
        ImageLoader.loadRoundedWithRadius(myTimeCard.backImg, mContainerBg, 8);
        tvMyTimeCardLocation.setText(myTimeCard.stateInfo);
        // TextUtils.isEmpty is true for both null and empty, so the phone number is the fallback.
        // An empty useName with usePhone set shows the label followed by the phone number.
        if (!TextUtils.isEmpty(myTimeCard.useName))
            tvMyTimeCardTime.setText("赠送给：" + myTimeCard.useName);
        else tvMyTimeCardTime.setText("赠送给：" + myTimeCard.usePhone);

        // createTime is added after the label as it stands, with no formatting here.
        tvMyTimeCardCharge.setText("赠送时间：" + myTimeCard.createTime);
    }
}
