/*
 * Shows one combo detail item as an image in a list row and plays its video when tapped. setData
 * keeps the item and loads its URL into ivIcon. onClick reads the kept item and opens
 * VideoViewActivity, passing the video URL as "videoPath", only when the item's type is "2".
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.order.lifebeautyorder.model.ComboDetail;
import com.valbelor.app.util.ImageLoader;

public class LifeComboDetailViewHolder extends BaseViewHolder<ComboDetail> {
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    private ComboDetail detail;
    private Context context;

    public LifeComboDetailViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_lifecombo_detail);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(ComboDetail detail) {
        super.setData(detail);
        // A null item leaves detail unchanged, so a later tap acts on the previously bound item.
        if (detail != null) {
            this.detail = detail;
            loadIcon(detail);
        }
    }

    private void loadIcon(ComboDetail detail) {
        // adjustViewBounds lets the ImageView fit its bounds to the loaded image's aspect ratio.
        ivIcon.setAdjustViewBounds(true);
        ImageLoader.loadSquare(detail.getUrl(), ivIcon);
    }

    @OnClick(R.id.iv_icon)
    public void onClick() {
        // Any type other than "2" ignores the tap.
        if (detail.getType().equals("2")){
            Intent intent = new Intent(context, VideoViewActivity.class);
            intent.putExtra("videoPath",detail.getVideoUrl());
            context.startActivity(intent);
        }

    }
}
