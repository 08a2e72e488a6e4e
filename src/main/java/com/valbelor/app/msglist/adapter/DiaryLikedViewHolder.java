/*
 * Shows one diary like message in a list row: the constructor inflates the like layout and binds
 * its views, and setData fills avatar, nickname, time and picture from a DiaryMsg.
 */
package com.valbelor.app.msglist.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.msglist.model.DiaryMsg;
import com.valbelor.app.util.ImageLoader;

public class DiaryLikedViewHolder extends BaseViewHolder<DiaryMsg> {

    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.pic)
    ImageView pic;

    public DiaryLikedViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_diary_liked);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiaryMsg data) {
        // The DiaryMsg content text is not shown in this row; only the four bound views are
        // written on each bind.
        super.setData(data);
        ImageLoader.loadSquareNoAnimation(data.getHeadUrl(), icon);
        title.setText(data.getNickName());
        time.setText(data.getCreateTime());
        ImageLoader.loadSquareNoAnimation(data.getPic(), pic);
    }
}
