/*
 * Shows one system message that carries an image: the constructor inflates the system message
 * layout and binds its views, and setData fills time, title and banner image from a
 * SystemMessageBean. For link types "2" and "3" it shows a detail link whose click passes the
 * stored context and the bean to RouteDispatcher.dispatchJson.
 */
package com.valbelor.app.msglist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.msglist.model.SystemMessageBean;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.util.ImageLoader;

public class SystemMessageImageDetailViewHolder extends BaseViewHolder<SystemMessageBean> {

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.bannerimg)
    ImageView bannerimg;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.message_item_layout)
    LinearLayout messageItemLayout;
    @Bind(R.id.tv_message_detail)
    TextView tvMessageDetail;

    private Context context;

    public SystemMessageImageDetailViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_system_message);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(SystemMessageBean data) {
        super.setData(data);
        // Both branches set visibility because holders are reused: a row bound first with type "2"
        // and later with type "1" must hide the link again.
        if(data.getLinkType().equals("2")||data.getLinkType().equals("3")){
            tvMessageDetail.setVisibility(View.VISIBLE);
        }else {
            tvMessageDetail.setVisibility(View.GONE);
        }
        tvTime.setText(data.getCreateTime());
        content.setText(data.getTitle());
        messageItemLayout.setTag(data);
        // A new listener is set on each bind, so a click routes the bean of the current row, not
        // an earlier one.
        tvMessageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDispatcher.dispatchJson(context, data);//路由跳转分发
            }
        });
        ImageLoader.loadSquareNoAnimation(data.getContentImageUrl(), bannerimg);
    }

}
