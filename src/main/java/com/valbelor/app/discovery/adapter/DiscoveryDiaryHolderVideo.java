/*
 * Binds one video diary entry to a feed row: author, time, a video cover, cleaned-up text,
 * counters, like state, follow button and tag labels. Every setData installs the click handlers
 * again, each capturing the diary just bound, so a recycled row acts on its current item. A tap on
 * the cover starts video playback, and taps on text, avatar and counters open diary or profile
 * pages. Like and follow taps are passed to the optional HomeListener with the row's adapter
 * position.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDiaryHolderVideo extends BaseViewHolder<DiscoveryDiary> {
    //头像
    public ImageView avatar;
    //用户昵称
    public TextView nickName;
    //日记发布时间（如：2星期以前）
    public TextView title;
    //日记关注按钮
    public Button followButton;

    //视频封面
    public ImageView videoCover;
    //项目描述
    public TextView description;
    //项目标签
    public LineWrapLayout typeLabels;
    //浏览数
    public TextView viewCount;
    //点赞数
    public TextView likeCount;
    //评论数
    public TextView commentCount;
    //点赞按钮
    public CheckBox likeCheckBox;
    //点赞
    public View likeLayout;
    //整个线性布局
    public LinearLayout contentLayout;

    /**
     * Optional; a null listener turns like and follow taps into no-ops.
     */
    private HomeListener listener;

    private View collectionLayout, commentLayout;

    public DiscoveryDiaryHolderVideo(ViewGroup parent, HomeListener listener) {
        super(parent, R.layout.discovery_diary_list_item_video);
        this.listener = listener;
        avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        //用户信息，包括关注按钮
        nickName = (TextView) itemView.findViewById(R.id.tv_name);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        followButton = (Button) itemView.findViewById(R.id.btn_follow_button);
        //日记内容信息

        videoCover = (ImageView) itemView.findViewById(R.id.iv_discovery_photo_before);
        description = (TextView) itemView.findViewById(R.id.tv_discovery_desc);
        typeLabels = (LineWrapLayout) itemView.findViewById(R.id.layout_discovery_type_label);
        viewCount = (TextView) itemView.findViewById(R.id.tv_discovery_page_view);
        likeCount = (TextView) itemView.findViewById(R.id.tv_discovery_like);
        commentCount = (TextView) itemView.findViewById(R.id.tv_comment_page_view);
        likeCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox_discovery_content_like);

        //整个布局。方便跳转到详情页面
        contentLayout = (LinearLayout) itemView.findViewById(R.id.lin_layout_discovery_content);
        likeLayout = itemView.findViewById(R.id.like_layout);

        collectionLayout = itemView.findViewById(R.id.lin_discovery_collection);
        commentLayout = itemView.findViewById(R.id.lin_comment_collection);

    }


    @Override
    public void setData(DiscoveryDiary data) {
        super.setData(data);
        final DiscoveryDiary diary = data;

        ImageLoader.loadAvatar(data.getHeadUrl(), avatar);
        nickName.setText(diary.getNickName());

        title.setText(diary.getCreateTime());

        //视频封面的加载
        ImageLoader.loadSquareNoAnimation(diary.getVideoPic(), videoCover);
        //去掉换行以及图片、视频标记
        String diaryContent = diary.getContent();
        if (!TextUtils.isEmpty(diaryContent)) {
            // Removes line breaks and literal [img] and [video] tags, escaped for the regex in
            // replaceAll. For example, "[video]\nFirst week" becomes "First week". Null or empty
            // content becomes "".
            diaryContent = diaryContent.replaceAll("\n", "");
            diaryContent = diaryContent.replaceAll("\\[img\\]", "");
            diaryContent = diaryContent.replaceAll("\\[video\\]", "");
        } else {
            diaryContent = "";
        }
        description.setText(diaryContent);
        // The "" prefix makes the count a String, so the CharSequence setText overload runs, not
        // the resource-id one.
        viewCount.setText("" + diary.getViewCount());
        likeCount.setText("" + diary.getLikeCount());
        commentCount.setText(diary.getCommentCount());


        //动态设置点赞状态
        if (diary.getLike() == 1) {
            likeCheckBox.setChecked(true);
            likeCheckBox.setClickable(false);
        } else {
            likeCheckBox.setChecked(false);
            likeCheckBox.setClickable(false);
        }
        /*
		关注按钮的显示
		   已关注
		   关注
		   自己  //当前登陆账号的用户ID与日记里的UserId相同时，关注按钮不显示
		 */
        //使用AppUtils里的一个工具方法判断
        if (AppUtils.getUid2().equals(diary.getUserId())) {
            followButton.setVisibility(View.GONE);
        } else {

            followButton.setVisibility(View.VISIBLE);
        }
        // Focus 2 means followed. Anything else shows "+ 关注", the exact text the follow click
        // handler tests.
        if (diary.getFocus() == 2) {
            followButton.setText("√ 已关注");
            followButton.setTextColor(getContext().getResources().getColor(R.color.color_text_cccccc));
        } else {
            followButton.setText("+ 关注");
            followButton.setTextColor(getContext().getResources().getColor(R.color.color_37_orange));
        }
		/*
		标签
		  显示项目类型，地址（选择）
		 */
        List<String> labelList = new ArrayList<>();
        labelList.add(diary.getServerTitle());
        //判断地址是否需要显示
        if (diary.getBookType() == 1) {
            labelList.add(diary.getCity());
        }
        labelList.add(diary.getServerName());
        //设置label对象的数据
        typeLabels.setData(labelList);


        //事件点击（跳转，点赞，加关注）

        //收藏
        //跳转到日记详情页面
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intent);
            }
        });

        //评论
        //跳转到日记详情页面
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intent);
            }
        });

        //描述 跳转
        //跳转到日记
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DiaryListActivity.class);
                intent.putExtra("diaryId", diary.getBookId());
                intent.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intent);
            }
        });


        //关注按钮的点击事件
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断按钮里显示字符,决定当前是否需要关注
                if (followButton.getText().equals("+ 关注")) {
                    //进行关注的传参
                    String authorId = String.valueOf(diary.getUserId());
                    int adapterPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onProgress(authorId, adapterPosition);
                    }

                } else {
                    //取消关注的传参
                    String authorId = String.valueOf(diary.getUserId());
                    int adapterPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onLoad(authorId, adapterPosition);
                    }
                }
            }
        });

        //整个项目的点击事件
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                getContext().startActivity(intent);
            }
        });


        //用户头像
        //点击，获取用户信息
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OtherProfileActivity.class);
                intent.putExtra("userId", diary.getUserId());
                getContext().startActivity(intent);
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据当前点赞状态，交给监听取消赞或点赞
                if (likeCheckBox.isChecked()) {
                    //已点赞，取消赞
                    String diaryId = diary.getAfterDiaryId();
                    int currentLikeCount = diary.getLikeCount();
                    if (listener != null) {
                        listener.onLoadPage("2", diaryId, currentLikeCount, getAdapterPosition());
                    }
                } else {
                    String diaryId = diary.getAfterDiaryId();
                    int currentLikeCount = diary.getLikeCount();
                    if (listener != null) {
                        listener.onPageProgress("1", diaryId, currentLikeCount, getAdapterPosition());
                    }
                }
            }
        });

        //视频封面 跳转到视频播放
        videoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VideoViewActivity.class);
                intent.putExtra("videoPath", diary.getVideo());
                getContext().startActivity(intent);
            }
        });

    }

}
