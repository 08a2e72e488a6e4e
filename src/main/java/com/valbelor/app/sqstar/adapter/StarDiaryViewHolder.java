/*
 * Shows one diary entry in a recycler list: a before photo and an after photo side by side, a
 * one-line description, view, comment and like counts, a row of labels, and click targets that
 * open diary screens. The constructor binds the views and caches the screen width, a margin and
 * the context. setData then fills every view from a DiscoveryDiary and installs new click
 * listeners that capture that diary. Liking is not handled here: a tap on the like area reports
 * the post id, like count and adapter position to the HomeListener given at construction, which
 * may be null.
 */
package com.valbelor.app.sqstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list reuses the same holder for different diaries, so setData overwrites every view and
 * listener instead of relying on earlier state.
 */
public class StarDiaryViewHolder extends BaseViewHolder<DiscoveryDiary> {

    @Bind(R.id.iv_discovery_photo_before)
    ImageView ivDiscoveryPhotoBefore;
    @Bind(R.id.layout_before)
    RelativeLayout layoutBefore;
    @Bind(R.id.iv_discovery_photo_after)
    ImageView ivDiscoveryPhotoAfter;
    @Bind(R.id.layout_after)
    RelativeLayout layoutAfter;
    @Bind(R.id.lin_layout_discovery)
    LinearLayout linLayoutDiscovery;
    @Bind(R.id.tv_discovery_desc)
    TextView tvDiscoveryDesc;
    @Bind(R.id.layout_discovery_type_label)
    LineWrapLayout layoutDiscoveryTypeLabel;  //帖子的type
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
    @Bind(R.id.tv_discovery_before_label)
    TextView tvDiscoveryBeforeLabel;
    @Bind(R.id.tv_discovery_after_label)
    TextView tvDiscoveryAfterLabel;

    /**
     * Screen width in pixels, read once per holder; both photo sizes are derived from it.
     */
    private int screenWidth;
    /**
     * Horizontal space in pixels, converted from 25 dp, that is subtracted before the width is
     * halved.
     */
    private int itemMargin;
    private Context context;
    /**
     * May be null; the like click checks it before each call.
     */
    private HomeListener listener;

    public StarDiaryViewHolder(ViewGroup parent, HomeListener listener) {
        super(parent, R.layout.star_diary_list_item);
        this.listener=listener;
        // Binding must come after super(), which inflates star_diary_list_item into itemView. The
        // @Bind fields stay null until this line runs.
        ButterKnife.bind(this, itemView);
        screenWidth = DisplayUtils.getScreenWidth();
        itemMargin = DisplayUtils.dpToPx(25.0F);
        // Cached for the two collection click handlers; the other handlers call getContext()
        // directly.
        context = getContext();
    }

    @Override
    public void setData(final DiscoveryDiary diary) {
        super.setData(diary);
        // Each photo is a square of half the width left after the margin. With a 1080 px screen
        // and a 25 dp margin of 75 px at density 3, (1080 - 75) / 2 gives 502 px by integer
        // division. Both image views share this one LayoutParams object.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screenWidth - itemMargin) / 2, (screenWidth - itemMargin) / 2);
        ivDiscoveryPhotoBefore.setLayoutParams(lp);
        ivDiscoveryPhotoAfter.setLayoutParams(lp);

        // Both photos use the same default rectangle drawable as their placeholder.
        ImageLoader.loadWithPlaceholderNoAnimation(diary.getBeforePic(), ivDiscoveryPhotoBefore, R.drawable.icon_default_rectangle);

        ImageLoader.loadWithPlaceholderNoAnimation(diary.getAfterPic(), ivDiscoveryPhotoAfter, R.drawable.icon_default_rectangle);

        String descNOImageMarks = "";
        String content = diary.getContent();
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("\n", "");
            // The literal [img] and [video] markers are removed. Newlines are removed first, so
            // the description shows as one line. Empty or null content leaves the description as "".
            descNOImageMarks = content.replaceAll("\\[img\\]", "").replaceAll("\\[video\\]", "");

        }
        tvDiscoveryDesc.setText(descNOImageMarks);
        // Appending "" turns each int count into text; for example, a view count of 42 is shown as
        // 42.
        tvDiscoveryPageView.setText(diary.getViewCount() + "");
        tvDiscoveryLike.setText(diary.getLikeCount() + "");
        tvCommentPageView.setText(diary.getCommentCount());
        // 判断用户是否已点赞
        if (diary.getLike() == 1) {
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        } else {
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }
        // Labels are added in display order: getServerTitle(), then the city only when
        // getBookType() is 1, then getServerName(). Book type 1 therefore gives three labels, and
        // any other type gives two.
        List<String> data = new ArrayList<>();
        data.add(diary.getServerTitle()); //添加项目到list中去
        if (diary.getBookType() == 1) {
            data.add(diary.getCity());
        }
        data.add(diary.getServerName());

        layoutDiscoveryTypeLabel.setData(data);

        // The after photo, before photo and description open DiaryListActivity keyed by
        // getBookId(). The two collection rows and the content block open DiaryDetailActivity
        // keyed by getAfterDiaryId(). Each setData call replaces the earlier listeners, so they
        // always capture the diary now shown.
        ivDiscoveryPhotoAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryPage = new Intent(getContext(), DiaryListActivity.class);
                intentToDiaryPage.putExtra("diaryId", diary.getBookId());
                intentToDiaryPage.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intentToDiaryPage);
            }
        });
        linDiscoveryCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryPage = new Intent(context, DiaryDetailActivity.class);
                intentToDiaryPage.putExtra("diaryId", diary.getAfterDiaryId());
                intentToDiaryPage.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intentToDiaryPage);
            }
        });
        linCommentCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryPage = new Intent(context, DiaryDetailActivity.class);
                intentToDiaryPage.putExtra("diaryId", diary.getAfterDiaryId());
                intentToDiaryPage.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intentToDiaryPage);
            }
        });

        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryPage = new Intent(getContext(), DiaryListActivity.class);
                intentToDiaryPage.putExtra("diaryId", diary.getBookId());
                intentToDiaryPage.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intentToDiaryPage);
            }
        });
        tvDiscoveryDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryPage = new Intent(getContext(), DiaryListActivity.class);
                intentToDiaryPage.putExtra("diaryId", diary.getBookId());
                intentToDiaryPage.putExtra("diaryuserid", diary.getUserId());
                getContext().startActivity(intentToDiaryPage);
            }
        });
        // Unlike the two collection links to the same screen, this one passes no "diaryuserid"
        // extra.
        linLayoutDiscoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDiaryDetail = new Intent(getContext(), DiaryDetailActivity.class);
                intentToDiaryDetail.putExtra("diaryId", diary.getAfterDiaryId());
                getContext().startActivity(intentToDiaryDetail);
            }
        });
        // The checkbox's current state decides the call: checked sends onLoadPage with "2", and
        // unchecked sends onPageProgress with "1". getAdapterPosition() is read at click time, so
        // the listener receives the row's current position.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String postId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    if (null != listener)
                        listener.onLoadPage("2", postId, likeCount, getAdapterPosition());
                } else {
                    String postId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    if (null != listener)
                        listener.onPageProgress("1", postId, likeCount, getAdapterPosition());
                }
            }
        });

    }
}
