/*
 * Shows one diary entry with a video cover as a list item. The constructor inflates the item
 * layout and binds its views, and setData fills them from a DiscoveryDiary and attaches the click
 * handlers. Tapping the text and counter areas opens the diary detail screen, and tapping the
 * avatar opens the author's profile. Follow and like taps are not handled here. They are passed to
 * the HomeListener with the user or diary id and the holder's current adapter position. The holder
 * keeps only the listener and the Context from construction; everything else comes from the diary
 * passed to each bind.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryVideoViewHolder extends BaseViewHolder<DiscoveryDiary> {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.iv_discovery_photo_before)
    ImageView ivDiscoveryPhotoBefore;

    @Bind(R.id.tv_discovery_desc)
    TextView tvDiscoveryDesc;
    @Bind(R.id.layout_discovery_type_label)
    LineWrapLayout layoutDiscoveryTypeLabel;
    @Bind(R.id.lin_layout_discovery_content)
    LinearLayout linLayoutDiscoveryContent;
    @Bind(R.id.tv_discovery_page_view)
    TextView tvDiscoveryPageView;
    @Bind(R.id.lin_discovery_collection)
    LinearLayout linDiscoveryCollection;
    @Bind(R.id.tv_comment_page_view)
    TextView tvCommentPageView;
    @Bind(R.id.lin_comment_collection)
    LinearLayout linCommentCollection;
    @Bind(R.id.checkbox_discovery_content_like)
    CheckBox checkboxDiscoveryContentLike;
    @Bind(R.id.tv_discovery_like)
    TextView tvDiscoveryLike;
    @Bind(R.id.like_layout)
    LinearLayout likeLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * May be null, and every use of it in the click handlers is guarded by a null check.
     */
    private HomeListener listener;
    /**
     * Taken once from the item view and used by the click handlers to start activities.
     */
    private Context context;

    public MyDiaryVideoViewHolder(ViewGroup parent, HomeListener listener) {
        super(parent, R.layout.discovery_diary_list_item_video);
        // Must run after super, which inflates itemView from the layout. The bound fields stay
        // null until this call returns.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        context = getContext();
    }

    /**
     * Runs on every bind, including for a recycled holder, so each view state is set on both
     * branches rather than only when it changes. Each listener is also replaced, and it captures
     * this call's diary instead of the previous item's.
     */
    @Override
    public void setData(final DiscoveryDiary diary) {
        super.setData(diary);
        tvTitle.setText(diary.getCreateTime());
        ImageLoader.loadAvatar(diary.getHeadUrl(), ivAvatar);
        tvName.setText(diary.getNickName());
        ImageLoader.loadSquareNoAnimation(diary.getVideoPic(), ivDiscoveryPhotoBefore);
        String content = diary.getContent();
        // Strip line breaks and inline media markers from the preview text
        if (!TextUtils.isEmpty(content)) {
            // For example "Day 3\n[img]Better" becomes "Day 3Better". The brackets are escaped
            // because replaceAll treats its first argument as a regex.
            content = content.replaceAll("\n", "");
            content = content.replaceAll("\\[img\\]", "");
            content = content.replaceAll("\\[video\\]", "");
        } else {
            // Null or empty content is displayed as an empty string.
            content = "";
        }

        tvDiscoveryDesc.setText(content);

        // Appending an empty string converts the numeric counts to text before display.
        tvDiscoveryPageView.setText(diary.getViewCount() + "");
        tvDiscoveryLike.setText(diary.getLikeCount() + "");
        tvCommentPageView.setText(diary.getCommentCount());

        // The checkbox only mirrors the diary's liked flag, where 1 means checked. It is never
        // clickable, so like taps are handled by likeLayout, whose handler reads this checked
        // state.
        if (diary.getLike() == 1) {
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        } else {
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }
        // Hides the follow button on the viewer's own diaries by comparing AppUtils.getUid2() with
        // the author's id.
        if (AppUtils.getUid2().equals(diary.getUserId())) {
            btnFollowButton.setVisibility(View.GONE);
        } else {
            btnFollowButton.setVisibility(View.VISIBLE);
        }

        // A focus value of 2 shows the followed label, and any other value shows the follow label.
        // The exact text matters because the follow click handler compares against it.
        if (diary.getFocus() == 2) {
            btnFollowButton.setText("√ 已关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_text_cccccc));
        } else {
            btnFollowButton.setText("+ 关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_37_orange));
        }

        // Builds the tag row as service title, then city only when bookType is 1, then service
        // name. So bookType 1 gives three labels and any other value gives two.
        List<String> list = new ArrayList<>();
        list.add(diary.getServerTitle());
        if (diary.getBookType() == 1) {
            list.add(diary.getCity());
        }
        list.add(diary.getServerName());
        layoutDiscoveryTypeLabel.setData(list);

        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("videoPath", diary.getVideo());
                context.startActivity(intent);
            }
        });

        // The collection, comment, description and content areas all open the diary detail screen,
        // passing the diary's afterDiaryId and the author's user id.
        linDiscoveryCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        linCommentCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        tvDiscoveryDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        btnFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the call by the label currently shown, not by diary.getFocus(). The
                // unfollowed label calls onProgress, and any other label calls onLoad.
                if (btnFollowButton.getText().equals("+ 关注")) {
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so the listener gets the row's
                        // current position, which can differ from the position at bind time if
                        // items have moved.
                        listener.onProgress(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                } else {
                    if (listener != null) {
                        listener.onLoad(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                }
            }
        });
        linLayoutDiscoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        // Opens the author's profile, keyed by the diary's user id.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherProfileActivity.class);
                intent.putExtra("userId", diary.getUserId());
                context.startActivity(intent);
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the checked state set in setData. Checked sends "2" to onLoadPage,
                // and unchecked sends "1" to onPageProgress. Both calls pass the diary's
                // afterDiaryId and its like count as bound, not a count updated on screen.
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String afterDiaryId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    if (listener != null) {
                        listener.onLoadPage("2", afterDiaryId, likeCount, getAdapterPosition());
                    }
                } else {
                    String afterDiaryId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    if (listener != null) {
                        listener.onPageProgress("1", afterDiaryId, likeCount, getAdapterPosition());
                    }
                }
            }
        });
    }
}
