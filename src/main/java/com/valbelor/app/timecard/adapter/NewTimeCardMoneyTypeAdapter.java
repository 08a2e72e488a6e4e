/*
 * Lists the price options of a time card, each with a name and a price in yuan. The single
 * selection is stored in each item's checked flag, not in the adapter. onBindViewHolder draws a
 * checked row in gold with the selected background and the others in grey. A tap reports the
 * position to the listener, then checks only the tapped item and redraws. updateItems therefore
 * keeps whatever checked flags the new items already carry.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

public class NewTimeCardMoneyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<NewTimeCardMoneyType> items;
    private OnMoneyTypeSelectedListener listener;

    public NewTimeCardMoneyTypeAdapter(Context context, List<NewTimeCardMoneyType> items, OnMoneyTypeSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_timecard_money_type, parent, false);
        MoneyTypeViewHolder viewHolder = new MoneyTypeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MoneyTypeViewHolder viewHolder = (MoneyTypeViewHolder) holder;
        viewHolder.monthView.setText(items.get(position).getPriceName());

        //显示 设置金额小数
        PriceFormatter.setPlainYuanAmount(viewHolder.moneyView, String.valueOf(items.get(position).getPrice()));

        if (items.get(position).isChecked()) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.new_timecard_money_selected);
            viewHolder.monthView.setTextColor(Color.parseColor("#BFA072"));
            viewHolder.moneyView.setTextColor(Color.parseColor("#BFA072"));
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.new_timecard_money_nomal);
            viewHolder.monthView.setTextColor(Color.parseColor("#D4D4D4"));
            viewHolder.moneyView.setTextColor(Color.parseColor("#D4D4D4"));
        }
        // The tag is rewritten on each bind so a recycled row reports its current position when
        // tapped.
        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                Logger2.log("----点击了" + i);
                // The listener runs before the flags change, so a listener reading isChecked still
                // sees the old selection.
                if (listener != null) {
                    listener.onSelected(i);
                }
                // Every item is set, so exactly one item is checked after a tap, whatever the
                // flags were before.
                for (int j = 0; j < items.size(); j++) {
                    if (j == i) {
                        items.get(j).setChecked(true);
                    } else {
                        items.get(j).setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list passed in at construction is refilled in place. Passing that same list object here
     * would leave it empty.
     */
    public void updateItems(List<NewTimeCardMoneyType> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's two text views and its clickable layout.
     */
    private class MoneyTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView monthView;
        private RelativeLayout itemLayout;
        private TextView moneyView;

        public MoneyTypeViewHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.tv_month);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.lin_new_timecard_money_type);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnMoneyTypeSelectedListener {
        public void onSelected(int position);
    }
}
