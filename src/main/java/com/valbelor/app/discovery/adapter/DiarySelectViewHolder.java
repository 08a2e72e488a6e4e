/*
 * Row holder for a list of diary users. It inflates item_select_diary and has ButterKnife fill its
 * annotated fields. On each setData it writes the user's avatar, time, totals, title and diary
 * count, and hides the prize row when there is no total.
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
import com.valbelor.app.util.TextUtil;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.discovery.model.DiaryUserItem;
import com.valbelor.framework.view.lineview.DrawLineLinearLayout;

public class DiarySelectViewHolder extends BaseViewHolder<DiaryUserItem> {
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.reword)
    TextView reword;
    @Bind(R.id.waitreword)
    TextView waitreword;

    @Bind(R.id.drawlin_prize)
    DrawLineLinearLayout drawlin_prize;

    /**
     * ButterKnife.bind must come after super, which inflates the layout into itemView.
     */
    public DiarySelectViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_select_diary);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(DiaryUserItem item) {
        super.setData(item);
        ImageLoader.loadAvatar(item.getPic(), icon);
        time.setText(item.getCreateTime());
        reword.setText(item.getTotal());
        waitreword.setText(item.getUnReceive());
        title.setText(item.getTitle());
        count.setText("共有"+item.getCount()+"日记");
        // The check compares text, so only an empty total or exactly "0.00" hides the prize row.
        // For example, "12.00" shows it.
        if(TextUtil.isEmpty(item.getTotal())||TextUtil.isEqual("0.00", item.getTotal())){
            drawlin_prize.setVisibility(View.GONE);
        }else{
            drawlin_prize.setVisibility(View.VISIBLE);
        }
    }
}
