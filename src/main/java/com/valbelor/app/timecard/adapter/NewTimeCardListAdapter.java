/*
 * Lists time cards in a RecyclerView and marks one selected row with a check image. The selection
 * is kept as a position, starting at 0. A tap changes it, redraws every row and reports the
 * position to the listener. setSelectedId stores a card id that updateItems later turns into a
 * position, so it has an effect only if called before updateItems. The list given to the
 * constructor is kept and refilled in place by updateItems.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.util.ImageLoader;

import java.util.List;

public class NewTimeCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<NewTimeCardInfo> items;
    private OnTimeCardSelectedListener listener;


    /**
     * Row index of the checked card. It starts at 0, so the first row is checked before any tap,
     * and it is not checked against the list size.
     */
    private int selectedPosition = 0;

    /**
     * Parsed with Integer.valueOf in updateItems, so a non-numeric id throws NumberFormatException
     * there; null or empty skips the lookup.
     */
    private String selectedId = null;

    public NewTimeCardListAdapter(Context context, List<NewTimeCardInfo> items, OnTimeCardSelectedListener listener) {
        this.context = context;
        // The list is kept by reference. updateItems clears and refills it, so the caller's list
        // changes too. Passing this same list object to updateItems would empty it before addAll.
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_timecard_list, parent, false);
        TimeCardViewHolder viewHolder = new TimeCardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TimeCardViewHolder viewHolder = (TimeCardViewHolder) holder;
        viewHolder.titleView.setText(items.get(position).getTitle());
        ImageLoader.loadRoundedWithRadius(items.get(position).getBackImg(), viewHolder.backgroundView, 8);
        ImageLoader.loadSquareNoAnimation(items.get(position).getIcon(), viewHolder.typeIconView);
        if (position == selectedPosition) {//默认选中第一个
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // The position is stored in a tag that every bind rewrites, so a recycled holder's
        // listener reports the row it shows now, not the one it was created for.
        viewHolder.contentLayout.setTag(position);
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                selectedPosition = i;
                // Redrawing all rows is what hides the check on the previously selected row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelected(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<NewTimeCardInfo> items) {
        // The id is matched against the incoming items before they replace the old ones. If
        // several items match, the last one wins. If none matches, the previous position stays,
        // and the listener is still told that position.
        if (!TextUtils.isEmpty(selectedId)) {
            int id = Integer.valueOf(selectedId);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTimeCardId() == id) {
                    selectedPosition = i;
                }
            }
            if (listener != null) {
                listener.onSelected(selectedPosition);
            }
        }

        // Clearing and refilling keeps the same list object the adapter was built with.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    private class TimeCardViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RelativeLayout contentLayout;
        private ImageView typeIconView;
        private ImageView backgroundView;
        private ImageView checkBox;

        public TimeCardViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_new_timecard_type);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
            typeIconView = (ImageView) itemView.findViewById(R.id.iv_new_timecard_type);
            backgroundView = (ImageView) itemView.findViewById(R.id.iv_new_timecard_bg);
            checkBox = (ImageView) itemView.findViewById(R.id.checkbox);
        }
    }

    public interface OnTimeCardSelectedListener {
        public void onSelected(int position);
    }
}
