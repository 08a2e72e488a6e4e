/*
 * Row holder for MyEndorsementPeopleItem. setData stores the item and fills in the avatar,
 * nickname and endorse amount. Tapping the row area opens OtherProfileActivity for the stored
 * item's userId, started through the Context given to the constructor.
 */
package com.valbelor.app.sqstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;

public class MyendorsementListViewHolder extends BaseViewHolder<MyEndorsementPeopleItem> {
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.re_go_starpersonal)
    RelativeLayout reGoStarpersonal;
    private Context context;
    /**
     * Last non-null item bound to this holder; onClick reads its userId, so the field is null
     * until setData has received a non-null item.
     */
    private MyEndorsementPeopleItem item;

    public MyendorsementListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_endorsement_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(MyEndorsementPeopleItem data) {
        super.setData(data);
        // A null item leaves both the views and the stored item exactly as the previous binding
        // left them.
        if (data != null) {
            this.item = data;
            bindData(data);
        }
    }

    private void bindData(MyEndorsementPeopleItem item) {

        ImageLoader.loadAvatar(item.getHeadUrl(), ivHeadimg);
        tvNickName.setText(item.getNickName());
        PriceFormatter.setSmallYuanAmount(tvMoney,item.getEndorseMoney());
    }

    @OnClick(R.id.re_go_starpersonal)
    public void onClick() {
        Intent intent = new Intent(getContext(), OtherProfileActivity.class);
        intent.putExtra("userId",item.getUserId());
        context.startActivity(intent);
    }
}
