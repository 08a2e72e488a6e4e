/*
 * Shows one selectable diary cover image in a list row. It loads the picture from the item's path
 * and overlays a cover marker only on the item whose cover flag is "1".
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.discovery.model.DiaryCoverItem;
import com.valbelor.app.util.ImageLoader;

public class DiaryCoverSelectViewHolder extends BaseViewHolder<DiaryCoverItem> {

    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.iv_cover)
    ImageView ivCover;

    public DiaryCoverSelectViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_select_diary_cover);
        // Binding has to follow super, which inflates item_select_diary_cover into itemView;
        // before that there is nothing to bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiaryCoverItem data) {
        super.setData(data);
        ImageLoader.loadSquareNoAnimation(data.getPath(), ivProduct);
        // The literal is compared against getCover, so getCover must be non-null; any other value,
        // such as "0", hides the marker with GONE.
        if (data.getCover().equals("1")){
            ivCover.setVisibility(View.VISIBLE);
        }else
            ivCover.setVisibility(View.GONE);
    }

}
