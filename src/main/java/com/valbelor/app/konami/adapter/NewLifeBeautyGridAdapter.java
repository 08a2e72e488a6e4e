/*
 * Shows a RecyclerView grid of LinkImage entries, each cell a title over a square image, and
 * reports taps on the image to a listener by position. setItems copies the given list into the
 * adapter's own list and refreshes the grid. Each bind sizes the image so that three cells fit
 * across the screen.
 */
package com.valbelor.app.konami.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewLifeBeautyGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. setItems copies into it, so the caller's list can change without
     * affecting the grid.
     */
    private List<LinkImage> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public NewLifeBeautyGridAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.listener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_life_beauty_grid, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        gridViewHolder.title.setText(items.get(position).getName());
        ViewGroup.LayoutParams layoutParams = gridViewHolder.image.getLayoutParams();
        // This is the side length in dp: the screen width in dp minus 70, split three ways. On a
        // 360 dp wide screen, integer division gives (360 - 70) / 3 = 96. That value is converted
        // back to pixels for both the width and the height.
        int widthDp = (DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) - 70) / 3;
        layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(widthDp);
        gridViewHolder.image.setLayoutParams(layoutParams);
        ImageLoader.loadSquareNoAnimation(items.get(position).getPicUrl(), gridViewHolder.image);
        // Only the image responds to taps, not the title. With a null listener, taps do nothing.
        gridViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<LinkImage> list) {
        // The list is cleared before copying, so each call replaces the grid's contents. A null
        // argument throws from addAll.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;

        public GridViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_type);
            image = (ImageView) itemView.findViewById(R.id.iv_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }
}
