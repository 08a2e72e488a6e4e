/*
 * Shows one diary comment message in a list row: the constructor inflates the comment layout and
 * binds its five views, and setData fills them from a DiaryMsg each time the row is bound.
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

public class DiaryCommentViewHolder extends BaseViewHolder<DiaryMsg> {

    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.pic)
    ImageView pic;


    public DiaryCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_diary_comment_msg);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiaryMsg data) {
        // Avatar and picture both go through the same square loader without animation, and each of
        // the five views is written on every call, so a reused row is refilled from the new
        // message.
        super.setData(data);
        ImageLoader.loadSquareNoAnimation(data.getHeadUrl(), icon);
        title.setText(data.getNickName());
        content.setText(data.getContent());
        time.setText(data.getCreateTime());
        ImageLoader.loadSquareNoAnimation(data.getPic(), pic);
    }
}
