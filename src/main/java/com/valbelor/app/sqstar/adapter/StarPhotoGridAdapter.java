/*
 * Feeds a grid with one square image per StarPhotosItem, loading each item's path into the
 * iv_product view of item_star_cover.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.sqstar.model.StarPhotosItem;
import com.valbelor.app.util.ImageLoader;

import java.util.List;

public class StarPhotoGridAdapter extends BaseAdapter {
    private List<StarPhotosItem> items;

    /**
     * Keeps the given list object itself rather than a copy, so later changes to it appear when
     * the grid next refreshes.
     */
    public StarPhotoGridAdapter(List<StarPhotosItem> dataList) {
        this.items = dataList;
    }

    @Override
    public Object getItem(int position) {
        return getPhotoAt(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public List<StarPhotosItem> getItems() {
        return items;
    }

    public StarPhotosItem getPhotoAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids do not stay fixed when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new view only when no recycled view is offered. It is inflated with no parent
        // and from the app context. The image is loaded again on every call, whether the view is
        // new or reused.
        if (view == null) {
            view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_star_cover, null);
        }
        StarPhotosItem photoItem = items.get(position);
        ImageView ivProduct = (ImageView) view.findViewById(R.id.iv_product);
        ImageLoader.loadSquareNoAnimation(photoItem.getPath(), ivProduct);
        return view;
    }

}
