/*
 * Fills a diary-detail comment row with the commenter's avatar, nickname, comment text and
 * creation time from a DiaryDetailCommentItem.
 */
package com.valbelor.app.discovery.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.discovery.model.DiaryDetailCommentItem;
import com.valbelor.app.util.ImageLoader;

public class DiaryDetailCommentViewHolder extends BaseViewHolder<DiaryDetailCommentItem> {

    private ImageView icon;
    private TextView nickname;
    private TextView commentTime;
    private TextView commentContent;

    /**
     * The views are looked up once per holder after super inflates item_diary_comment, so setData
     * only swaps content when a recycled row is rebound.
     */
    public DiaryDetailCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_diary_comment);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        commentTime = (TextView) itemView.findViewById(R.id.comment_time);
        commentContent = (TextView) itemView.findViewById(R.id.comment_content);
    }

    @Override
    public void setData(DiaryDetailCommentItem data) {
        super.setData(data);
        ImageLoader.loadAvatar(data.getHeadUrl(), icon);
        nickname.setText(data.getNickName());
        commentContent.setText(data.getContent());
        // The creation time is shown exactly as the item supplies it; no formatting happens here.
        commentTime.setText(data.getCreateTime());
    }
}
