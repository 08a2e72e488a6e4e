/*
 * Shows one entry of a diary date picker list. The day label is derived from the row's adapter
 * position, and the date text is the bound String. Views are bound through ButterKnife in the
 * constructor, before any setData call.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;

public class SendDiaryDateChooserViewHolder extends BaseViewHolder<String> {

    @Bind(R.id.tv_how_many_day)
    TextView tvHowManyDay;
    @Bind(R.id.tv_date_string)
    TextView tvDateString;
    private Context context;

    public SendDiaryDateChooserViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_send_diary_choose_date);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        if (data != null) {
            showDate(data);
        }
    }

    private void showDate(String data) {
        // The day label comes from the position, not the data: position 0 shows 当天, and position 2
        // shows 第3天, since the day number is the position plus one.
        if (getAdapterPosition() == 0) {
            tvHowManyDay.setText("当天");
        } else {
            tvHowManyDay.setText("第" + (getAdapterPosition() + 1) + "天");
        }
        tvDateString.setText(data);
    }
}
