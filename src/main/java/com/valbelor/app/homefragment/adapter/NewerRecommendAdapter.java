/*
 * Backs a plain list or grid of newcomer recommendation pictures. The adapter holds one list
 * object from its constructor; setRecommends empties and refills that same object and notifies, so
 * getRecommends and the caller's original reference always see the current items. getView reuses a
 * recycled row when given one, otherwise inflates item_recommend_newer_list, and loads the item's
 * link picture into its iv_product image.
 */
package com.valbelor.app.homefragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.newer.model.NewerRecommendDetail;
import com.valbelor.app.util.ImageLoader;

import java.util.List;

/**
 * 新人推荐
 */

public class NewerRecommendAdapter extends BaseAdapter {

    private List<NewerRecommendDetail> recommends;

    public NewerRecommendAdapter(List<NewerRecommendDetail> recommends) {
        this.recommends = recommends;
    }

    @Override
    public int getCount() {
        // The constructor list must not be null, since the count and every getter read it
        // directly.
        return recommends.size();
    }

    public List<NewerRecommendDetail> getRecommends() {
        return recommends;
    }

    public NewerRecommendDetail getDetail(int position) {
        return recommends.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as id, so ids are not stable across setRecommends.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout's root size attributes are not applied from
            // the parent.
            convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
                    R.layout.item_recommend_newer_list, null);
        }
        NewerRecommendDetail recommendDetail = recommends.get(position);
        ImageView ivProduct = (ImageView) convertView.findViewById(R.id.iv_product);
        ivProduct.setAdjustViewBounds(true);
        ImageLoader.loadSquareNoAnimation(recommendDetail.getLinkPic(),ivProduct);
        return convertView;
    }

    public void setRecommends(List<NewerRecommendDetail> recommends) {
        // The incoming list must be a different object from the held one; clearing first would
        // otherwise empty it before it is copied.
        this.recommends.clear();
        this.recommends.addAll(recommends);
        notifyDataSetChanged();
    }
}
