/*
 * Shows one entry of a diary like list: the user's avatar, nickname and creation time, read from a
 * DiaryLikeItem.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.util.ImageLoader;

public class DiaryLikeListViewHolder extends BaseViewHolder<DiaryLikeItem> {

    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.item_container)
    View item_container;
    @Bind(R.id.time)
    TextView time;


    public DiaryLikeListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_diary_like);
        // ButterKnife fills the @Bind fields from itemView, which super has already inflated from
        // item_diary_like, so setData can use them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiaryLikeItem data) {
        super.setData(data);
        // The avatar goes into the view bound as iv_product and is loaded with the avatar style,
        // not the square style the other rows use.
        ImageLoader.loadAvatar(data.getHeadUrl(), ivProduct);
        title.setText(data.getNickName());
        time.setText(data.getCreateTime());
        item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
