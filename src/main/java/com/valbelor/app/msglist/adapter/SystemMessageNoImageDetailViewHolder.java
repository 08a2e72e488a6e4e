/*
 * Shows one system message without an image: the constructor inflates the no-image layout and
 * binds its views, and setData writes time, title and content from a SystemMessageBean. For link
 * types "2" and "3" a detail link is shown, and its click hands the stored context and the bean to
 * RouteDispatcher.dispatchJson.
 */
package com.valbelor.app.msglist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.msglist.model.SystemMessageBean;
import com.valbelor.app.navigation.web.RouteDispatcher;

/**
 * 系统消息  没有图片 viewholder
 */
public class SystemMessageNoImageDetailViewHolder extends BaseViewHolder<SystemMessageBean> {

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.message_item_layout)
    LinearLayout messageItemLayout;
    @Bind(R.id.tv_message_detail)
    TextView tvMessageDetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private Context context;

    public SystemMessageNoImageDetailViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_system_no_image_message);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(SystemMessageBean data) {
        super.setData(data);
        // Visibility is set in both branches since the holder is reused; any link type other than
        // "2" or "3", for example "1", hides the link.
        if(data.getLinkType().equals("2")||data.getLinkType().equals("3")){
            tvMessageDetail.setVisibility(View.VISIBLE);
        }else {
            tvMessageDetail.setVisibility(View.GONE);
        }
        tvTime.setText(data.getCreateTime());
        tvTitle.setText(data.getTitle());
        content.setText(data.getContent());
        messageItemLayout.setTag(data);
        // Replaced on every bind, so the click routes the bean most recently bound to this row.
        tvMessageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDispatcher.dispatchJson(context, data);//路由跳转分发
            }
        });
    }

}
