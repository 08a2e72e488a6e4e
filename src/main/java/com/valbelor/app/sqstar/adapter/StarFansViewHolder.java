/*
 * Shows one fan: an avatar, a nickname, a star badge and a follow button whose look and click
 * action depend on the follow state. setData sets every view on each call. Button clicks go to the
 * optional HomeListener along with the user id and the row's adapter position.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.util.ImageLoader;

/**
 * Description：我的粉丝
 **/

public class StarFansViewHolder extends BaseViewHolder<StarInfo> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.startag)
    ImageView startag;
    @Bind(R.id.login_btn)
    Button loginBtn;

    private HomeListener listener;

    public StarFansViewHolder(ViewGroup parent, HomeListener listener) {
        super(parent, R.layout.item_star_fans);
        this.listener=listener;
        // The fields are bound after super() has inflated item_star_fans.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final StarInfo data) {
        super.setData(data);
        ImageLoader.loadAvatar(data.getHeadUrl(), ivAvatar);
        name.setText(data.getNickName());
        // The badge shows only for user type 2. Any other type hides it with GONE, so it takes up
        // no space.
        if (data.getUserType() == 2) {
            startag.setVisibility(View.VISIBLE);
        } else {
            startag.setVisibility(View.GONE);
        }
        // The follow button is hidden when the row's user id equals AppUtils.getUid2(), and shown
        // otherwise.
        if (AppUtils.getUid2().equals(data.getUserId())) {
            loginBtn.setVisibility(View.GONE);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }
        // A getIsFollow() value of 2 draws the followed state; every other value draws the follow
        // prompt.
        if (data.getIsFollow() == 2) {
            loginBtn.setTextColor(getContext().getResources().getColor(R.color.color_c1c1c1));
            loginBtn.setBackgroundResource(R.drawable.btn_otherprofile_star_white);
            loginBtn.setText("√ 已关注");
        } else {
            loginBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            loginBtn.setBackgroundResource(R.drawable.timecard_btn_grad_bg);
            loginBtn.setText("+ 关注");
        }
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the button text, so it must exactly equal the "+ 关注"
                // string set above. The prompt text calls onProgress, and the followed text calls
                // onLoad.
                if (loginBtn.getText().equals("+ 关注")) {
                    if (null != listener)
                        listener.onProgress(String.valueOf(data.getUserId()), getAdapterPosition());
                } else {
                    if (null != listener)
                        listener.onLoad(String.valueOf(data.getUserId()), getAdapterPosition());
                }
            }
        });
    }
}
