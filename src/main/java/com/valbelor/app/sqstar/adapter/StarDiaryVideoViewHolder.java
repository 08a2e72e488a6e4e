/*
 * Shows one video diary entry as a row of an EasyRecyclerView list and wires up its taps. The
 * constructor inflates the item layout, binds the annotated view fields and keeps the listener and
 * the context. setData fills in the cover image, the cleaned text, the counts, the like state and
 * the label row. It then attaches click handlers: the cover starts VideoViewActivity with the
 * video path, four areas open DiaryDetailActivity, and the like area reports to HomeListener.
 * Because holders are reused, each setData call replaces these handlers with ones that capture the
 * diary now shown.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 */
public class StarDiaryVideoViewHolder extends BaseViewHolder<DiscoveryDiary> {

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

    private HomeListener listener;
    private Context context;

    public StarDiaryVideoViewHolder(ViewGroup parent, HomeListener listener) {
        // super inflates itemView from this layout, so it must run before ButterKnife.bind, which
        // reads the views from itemView.
        super(parent, R.layout.star_diary_list_item_video);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The context is kept once, and every click handler uses it to start activities.
        context = getContext();
    }

    @Override
    public void setData(final DiscoveryDiary diary) {
        // Calling super.setData first keeps the base holder's handling of the new item before this
        // row is drawn.
        super.setData(diary);
        ImageLoader.loadSquareNoAnimation(diary.getVideoPic(), ivDiscoveryPhotoBefore);

        String discovery = diary.getContent();
        // TextUtils.isEmpty is true for both null and "", so null content shows as empty text
        // instead of failing in replaceAll.
        if (!TextUtils.isEmpty(discovery)) {
            // replaceAll takes a regex, so the brackets are escaped to match the literal tags;
            // "Day 3\n[img]great[video]" becomes "Day 3great".
            discovery = discovery.replaceAll("\n", "");
            discovery = discovery.replaceAll("\\[img\\]", "");
            discovery = discovery.replaceAll("\\[video\\]", "");
        } else {
            discovery = "";
        }

        tvDiscoveryDesc.setText(discovery);
        tvDiscoveryPageView.setText(diary.getViewCount() + "");
        // Appending "" turns the int count into text; TextView.setText(int) would otherwise treat
        // the number as a string resource id.
        tvDiscoveryLike.setText(diary.getLikeCount() + "");
        tvCommentPageView.setText(diary.getCommentCount());
        // Only a like value of 1 shows as checked, and any other value shows as unchecked. The
        // checkbox is made non-clickable in both branches.
        if (diary.getLike() == 1) {
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        } else {
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }

        //设置标签
        List<String> labels = new ArrayList<>();
        // Labels are the server title, then the city only when bookType is 1, then the server
        // name. bookType 1 gives three labels and any other value gives two; null values are added
        // as they are.
        labels.add(diary.getServerTitle());
        if (diary.getBookType() == 1) {
            labels.add(diary.getCity());
        }
        labels.add(diary.getServerName());
        layoutDiscoveryTypeLabel.setData(labels);

        // The handlers capture the final diary parameter, so they are set again on every bind to
        // follow the diary the reused holder shows now.
        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 播放视频
                Intent intent = new Intent(context, VideoViewActivity.class);
                // The video is passed under the key "videoPath", and the player is started from
                // the stored context.
                intent.putExtra("videoPath", diary.getVideo());
                context.startActivity(intent);
            }
        });

        // This handler and the three after it are identical: each opens DiaryDetailActivity with
        // the after-diary id under "diaryId" and the user id under "diaryuserid".
        linDiscoveryCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        linCommentCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        tvDiscoveryDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        linLayoutDiscoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked reflects the like state from the last setData. Checked calls
                // onLoadPage with "2", and unchecked calls onPageProgress with "1", each with the
                // same diary id and like count.
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String diaryId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    // When no listener was given, a tap on the like area does nothing.
                    if (listener != null) {
                        // getAdapterPosition is read at click time rather than at bind time, so it
                        // follows later moves of the row. It can be RecyclerView.NO_POSITION while
                        // a layout is pending.
                        listener.onLoadPage("2", diaryId, likeCount, getAdapterPosition());
                    }
                } else {
                    String diaryId = diary.getAfterDiaryId();
                    int likeCount = diary.getLikeCount();
                    if (listener != null) {
                        listener.onPageProgress("1", diaryId, likeCount, getAdapterPosition());
                    }
                }

            }
        });
    }
}
