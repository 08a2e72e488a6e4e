/*
 * Shows one diary entry in a recycler list and turns taps on it into screens or listener calls.
 * The constructor inflates the row, binds the view fields and caches the screen width, an image
 * margin and the context; setData then fills every view from a DiscoveryDiary and attaches all
 * click handlers again, each capturing that diary. Taps on the photos, text and counter areas open
 * DiaryDetailActivity, a tap on the avatar opens OtherProfileActivity, and taps on the follow
 * button or like area go to the HomeListener with the row's adapter position. Follow and like
 * state come only from the diary at bind time; the holder itself never changes them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryViewHolder extends BaseViewHolder<DiscoveryDiary> {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.iv_discovery_photo_before)
    ImageView ivDiscoveryPhotoBefore;
    @Bind(R.id.tv_discovery_before_label)
    TextView tvDiscoveryBeforeLabel;
    @Bind(R.id.layout_before)
    RelativeLayout layoutBefore;
    @Bind(R.id.iv_discovery_photo_after)
    ImageView ivDiscoveryPhotoAfter;
    @Bind(R.id.tv_discovery_after_label)
    TextView tvDiscoveryAfterLabel;
    @Bind(R.id.layout_after)
    RelativeLayout layoutAfter;
    @Bind(R.id.lin_layout_discovery)
    LinearLayout linLayoutDiscovery;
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
    private int screenWidth;
    /**
     * 25dp converted to pixels once per holder; it is subtracted from the screen width before
     * halving to size the two photos.
     */
    private int imageMargin;
    private Context context;
    /**
     * May be null; every call on it below is guarded by a null check, so a missing listener makes
     * follow and like taps do nothing.
     */
    private HomeListener listener;
    public MyDiaryViewHolder(ViewGroup parent,HomeListener listener) {
        super(parent, R.layout.discovery_diary_list_item);
        this.listener = listener;
        // Must run before any field is used: it fills the @Bind fields from itemView, which the
        // super constructor has just inflated from discovery_diary_list_item.
        ButterKnife.bind(this, itemView);
        screenWidth = DisplayUtils.getScreenWidth();
        imageMargin = DisplayUtils.dpToPx(25.0F);
        // Kept for starting activities from the click handlers and not refreshed later.
        context = getContext();
    }

    @Override
    public void setData(final DiscoveryDiary diary) {
        super.setData(diary);
        tvTitle.setText(diary.getCreateTime());
        ImageLoader.loadAvatar(diary.getHeadUrl(), ivAvatar);
        tvName.setText(diary.getNickName());

        // Both photos get one square size, half of what remains after the margin, with integer
        // division: a 1080px screen and a 75px margin give (1080 - 75) / 2 = 502px per side. The
        // new params replace any size or rules the two views had from the layout file, and one
        // params object is shared by both.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth - imageMargin) / 2, (screenWidth - imageMargin) / 2);
        ivDiscoveryPhotoBefore.setLayoutParams(layoutParams);
        ivDiscoveryPhotoAfter.setLayoutParams(layoutParams);
        ImageLoader.loadWithPlaceholderNoAnimation(diary.getBeforePic(), ivDiscoveryPhotoBefore,R.drawable.icon_default_rectangle);
        ImageLoader.loadWithPlaceholderNoAnimation(diary.getAfterPic(), ivDiscoveryPhotoAfter,R.drawable.icon_default_rectangle);
        String content = diary.getContent();
        // strip line breaks and the [img] / [video] markers from the preview text
        if (!TextUtils.isEmpty(content)) {
            // replaceAll takes a regular expression, hence the escaped brackets; for example
            // "x[img]y" followed by a line break becomes "xy".
            content = content.replaceAll("\n", "");
            content = content.replaceAll("\\[img\\]", "");
            content = content.replaceAll("\\[video\\]", "");
        } else {
            // Null content is turned into an empty string so the description is simply blank.
            content = "";
        }
        tvDiscoveryDesc.setText(content);
        tvDiscoveryPageView.setText("" + diary.getViewCount());
        // getLikeCount returns an int, as the like handler shows, so it is turned into text first;
        // setText(int) would instead look up a string resource with that number as its id.
        tvDiscoveryLike.setText("" + diary.getLikeCount());
        tvCommentPageView.setText(diary.getCommentCount());

        // getLike() == 1 marks the diary as liked and any other value shows it unliked. Both
        // branches make the box unclickable, so tapping the box itself does not toggle it and its
        // state changes only on the next setData.
        if (diary.getLike() == 1) {
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        } else {
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }
        // The follow button is hidden on the user's own diaries, found by comparing the current
        // uid with the diary's author id.
        if (AppUtils.getUid2().equals(diary.getUserId())) {
            btnFollowButton.setVisibility(View.GONE);
        } else {
            btnFollowButton.setVisibility(View.VISIBLE);
        }
        // getFocus() == 2 means the author is followed and shows "√ 已关注" (followed); any other
        // value shows "+ 关注" (follow), each with its own text color.
        if (diary.getFocus() == 2) {
            btnFollowButton.setText("√ 已关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_text_cccccc));
        } else {
            // This exact string is what the follow click handler compares against, so both places
            // must change together.
            btnFollowButton.setText("+ 关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_37_orange));
        }

        // Labels go in this order: service title, then the city only when getBookType() is 1, then
        // service name, so the list holds two or three entries.
        List<String> typeLabel = new ArrayList<>();
        typeLabel.add(diary.getServerTitle());
        if (diary.getBookType() == 1) {
            typeLabel.add(diary.getCity());
        }
        typeLabel.add(diary.getServerName());
        layoutDiscoveryTypeLabel.setData(typeLabel);
        // Every handler is set again on each bind so a recycled row acts on the diary it now
        // shows, through the captured final parameter. Six of them open the same detail screen
        // with the same extras.
        ivDiscoveryPhotoAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, DiaryDetailActivity.class);
                // The "diaryId" extra carries getAfterDiaryId() and "diaryuserid" the author id;
                // the screen is started from the cached context.
                intent1.putExtra("diaryId", diary.getAfterDiaryId());
                intent1.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent1);
            }
        });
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
        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(context, DiaryDetailActivity.class);
                // The before photo also opens the detail by getAfterDiaryId(), the same id every
                // detail handler here passes.
                intent1.putExtra("diaryId", diary.getAfterDiaryId());
                intent1.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent1);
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
        btnFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the button label tells whether the user is already followed
                if (btnFollowButton.getText().equals("+ 关注")) {
                    if (listener != null) {
                        // Not yet followed: onProgress gets the author id as a String and the
                        // adapter position read at tap time, which is RecyclerView.NO_POSITION
                        // (-1) if the row has no current position.
                        listener.onProgress(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                } else {
                    if (listener != null) {
                        // Any other label, including the followed one, calls onLoad with the same
                        // two arguments.
                        listener.onLoad(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                }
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
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "userId" extra carries the diary author's id to the profile screen.
                Intent intent = new Intent(context, OtherProfileActivity.class);
                intent.putExtra("userId", diary.getUserId());
                context.startActivity(intent);
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box holds the bind-time like state. Liked calls onLoadPage with "2", not
                // liked calls onPageProgress with "1"; both also get the after-diary id, the like
                // count from the diary and the adapter position. Nothing here updates the count or
                // the box, so they change only when setData runs again.
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String id = diary.getAfterDiaryId();
                    int num = diary.getLikeCount();
                    if (listener != null) {
                        listener.onLoadPage("2", id, num, getAdapterPosition());
                    }
                } else {
                    String id = diary.getAfterDiaryId();
                    int num = diary.getLikeCount();
                    if (listener != null) {
                        listener.onPageProgress("1", id, num, getAdapterPosition());
                    }
                }
            }
        });
    }
}
