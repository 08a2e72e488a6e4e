/*
 * Row holder for the ranked star list. setData loads the avatar, formats the endorse amount into
 * HTML with a small currency sign, and sets the nickname. It then chooses the rank decoration from
 * the holder's adapter position at bind time: positions 0 to 2 show a medal image and hide the
 * rank text, and later positions hide the medal and show the one-based rank number.
 */
package com.valbelor.app.sqstar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.util.ImageLoader;

import java.text.DecimalFormat;

public class SqmStarListViewHolder extends BaseViewHolder<ListStarInfo> {

    @Bind(R.id.iv_gold)
    ImageView ivGold;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    private Context context;
    /**
     * Uses grouping commas and always two decimals; for example, 12345.6 formats as "12,345.60".
     * The format is shared by every holder.
     */
    private static DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");
    /**
     * The ¥ sign is wrapped in two nested small tags, and %s receives the formatted amount.
     */
    private final static String SECOND_FORMAT = "<font><small><small>¥</small></small></font> %s";

    public SqmStarListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_sqm_star_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(ListStarInfo data) {
        super.setData(data);
        bindData(data);
    }

    private void bindData(ListStarInfo data) {

        ImageLoader.loadAvatar(data.getHeadUrl(), ivHeadimg);
        // A null or empty amount leaves money null, so String.format writes "null" after the sign.
        // The amount "0.00" becomes "0". Any other value is parsed and formatted, so "1234.5"
        // becomes "1,234.50", and a value that fails to parse falls back to "0".
        String money = null;
        if (data.getEndorseMoney() != null && !"".equals(data.getEndorseMoney())) {
            if (!"0.00".equals(data.getEndorseMoney())) {
                money = "0";
                try {
                    money = moneyFormat.format(Double.parseDouble(data.getEndorseMoney()));
                } catch (Exception ignore) {
                }
            } else {
                money = "0";
            }
        }
        tvMoney.setText(Html.fromHtml(String.format(SECOND_FORMAT, money)));
        tvNickName.setText(data.getNickName());
        if (getAdapterPosition() == 0) {
            ivGold.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivGold.setBackgroundResource(R.drawable.icon_sqm_star_firstone);
        } else if (getAdapterPosition() == 1) {
            ivGold.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivGold.setBackgroundResource(R.drawable.icon_sqm_star_secondone);
        } else if (getAdapterPosition() == 2) {
            ivGold.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivGold.setBackgroundResource(R.drawable.icon_sqm_star_thirdone);
        } else {
            ivGold.setVisibility(View.GONE);
            ivGold.setVisibility(View.GONE);
            ivGold.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            // The rank shown is one-based: adapter position 5 shows "6".
            tvRank.setText(""+(getAdapterPosition()+1));
        }
    }
}
