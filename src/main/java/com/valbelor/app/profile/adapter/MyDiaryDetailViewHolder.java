/*
 * Fills one diary row: the author's avatar and name, up to three square photos, the cleaned text,
 * the counts, the like state, a follow button and a row of labels, and it routes taps. The
 * constructor builds the row from discovery_post_list_item through BaseViewHolder, binds its views
 * with ButterKnife and caches the sizes once. setData redraws every view from a DiscoveryDiary
 * each time the row is reused. It also attaches new listeners that capture that diary. Most taps
 * open DiaryDetailActivity and the avatar opens OtherProfileActivity. Follow and like taps go to
 * the HomeListener along with the row's adapter position.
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
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.model.PicsBean;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;


public class MyDiaryDetailViewHolder extends BaseViewHolder<DiscoveryDiary> {


    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.iv_discovery_photo_before)
    ImageView ivDiscoveryPhotoBefore;
    @Bind(R.id.iv_discovery_photo_after)
    ImageView ivDiscoveryPhotoAfter;
    @Bind(R.id.iv_discovery_photo_three)
    ImageView ivDiscoveryPhotoThree;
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
    /**
     * May be null. Every call site checks it, so with no listener the follow and like taps do
     * nothing.
     */
    private HomeListener followListener;
    /**
     * Read once per holder. Together with photoSpacing it fixes the photo side length in setData.
     */
    private int screenWidth;
    private int photoSpacing;
    /**
     * Taken from BaseViewHolder and used to start every activity that the listeners open.
     */
    private Context context;

    public MyDiaryDetailViewHolder(ViewGroup parent, HomeListener listener) {
        super(parent, R.layout.discovery_post_list_item);
        followListener = listener;
        // Must run before setData. Every @Bind field is null until this call fills it.
        ButterKnife.bind(this, itemView);
        screenWidth = DisplayUtils.getScreenWidth();
        photoSpacing = DisplayUtils.dpToPx(25.0F);
        context = getContext();
    }

    @Override
    public void setData(final DiscoveryDiary diary) {
        super.setData(diary);
        tvTitle.setText(diary.getCreateTime());
        ImageLoader.loadAvatar(diary.getHeadUrl(), ivAvatar);
        tvName.setText(diary.getNickName());
        // One LayoutParams object, taken from the middle photo, is given to all three photos, so
        // they always share one width and height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivDiscoveryPhotoAfter.getLayoutParams();
        // Integer division. Example: a 1080 px screen with 75 px spacing gives (1080 - 75) / 3 =
        // 335 px per side.
        layoutParams.width = (screenWidth - photoSpacing) / 3;
        layoutParams.height = (screenWidth - photoSpacing) / 3;
        ivDiscoveryPhotoBefore.setLayoutParams(layoutParams);
        ivDiscoveryPhotoAfter.setLayoutParams(layoutParams);
        ivDiscoveryPhotoThree.setLayoutParams(layoutParams);
        List<PicsBean> pics = diary.getPics();
        // The photos fill in order, and only as many as the list has. Every ImageView is cleared
        // first, so a reused row does not keep an image from its earlier diary.
        ivDiscoveryPhotoBefore.setImageDrawable(null);
        ivDiscoveryPhotoAfter.setImageDrawable(null);
        ivDiscoveryPhotoThree.setImageDrawable(null);
        // A null list leaves all three photos empty. Only the first three entries are shown, and
        // any further pictures are ignored.
        if (pics != null) {
            if (pics.size() > 0) {
                ImageLoader.loadSquareNoAnimation(pics.get(0).getPath(), ivDiscoveryPhotoBefore);
            }
            if (pics.size() > 1) {
                ImageLoader.loadSquareNoAnimation(pics.get(1).getPath(), ivDiscoveryPhotoAfter);
            }
            if (pics.size() > 2) {
                ImageLoader.loadSquareNoAnimation(pics.get(2).getPath(), ivDiscoveryPhotoThree);
            }
        }
        // Null or empty content shows as "". Example: "Hi\n[img]there" becomes "Hithere".
        String diaryContent = diary.getContent();
        String contentText = "";
        if (!TextUtils.isEmpty(diaryContent)) {
            // Newlines and the literal [img] and [video] markers are removed from the text.
            contentText = diaryContent.replaceAll("\n", "").replaceAll("\\[img\\]", "").replaceAll("\\[video\\]", "");
        }

        tvDiscoveryDesc.setText(contentText);
        // Appending "" turns the count into its decimal text.
        tvDiscoveryPageView.setText(diary.getViewCount() + "");
        tvDiscoveryLike.setText(diary.getLikeCount() + "");
        tvCommentPageView.setText(diary.getCommentCount());
        // Only a value of 1 checks the box. In both branches the box is made not clickable, and
        // likeLayout's listener later reads the checked state set here.
        if (diary.getLike() == 1) {
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        } else {
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }
        // The follow button is hidden on the user's own diaries. getUid2's result is the receiver
        // of equals.
        if (AppUtils.getUid2().equals(diary.getUserId())) {
            btnFollowButton.setVisibility(View.GONE);
        } else {
            btnFollowButton.setVisibility(View.VISIBLE);
        }

        // Only focus 2 shows the grey followed label. Every other value shows the orange follow
        // label. The follow listener compares against this text.
        if (diary.getFocus() == 2) {
            btnFollowButton.setText("√ 已关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_text_cccccc));
        } else {
            btnFollowButton.setText("+ 关注");
            btnFollowButton.setTextColor(getContext().getResources().getColor(R.color.color_37_orange));
        }
        // Labels are the service title, then the city only when bookType is 1, then the service
        // name. Example: bookType 1 gives three labels, any other value gives two.
        List<String> bottomLabelList = new ArrayList<>();
        bottomLabelList.add(diary.getServerTitle());
        if (diary.getBookType() == 1) {
            bottomLabelList.add(diary.getCity());
        }
        bottomLabelList.add(diary.getServerName());
        layoutDiscoveryTypeLabel.setData(bottomLabelList);

        // Listeners are replaced on each setData call, so a reused row opens its current diary.
        // Six views open the detail screen with the same two extras: both of the first two photos,
        // the view and comment areas, the text and the content block.
        ivDiscoveryPhotoAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        linDiscoveryCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        linCommentCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        ivDiscoveryPhotoBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
        tvDiscoveryDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        btnFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows the label set above. The unfollowed label calls onProgress
                // and any other text calls onLoad. getAdapterPosition is read at tap time, so it
                // reflects where the row is now.
                if (btnFollowButton.getText().equals("+ 关注")) {
                    if (followListener != null) {
                        followListener.onProgress(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                } else {
                    if (followListener != null) {
                        followListener.onLoad(String.valueOf(diary.getUserId()), getAdapterPosition());
                    }
                }
            }
        });

        linLayoutDiscoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        // Opens the author's profile, passing the diary's user id under "userId".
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
                // A checked box calls onLoadPage with "2" and an unchecked one calls
                // onPageProgress with "1". Both pass getAfterDiaryId rather than getDiaryId, and
                // the local named position holds the like count.
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String diaryId = diary.getAfterDiaryId();
                    int position = diary.getLikeCount();
                    if (followListener != null) {
                        followListener.onLoadPage("2", diaryId, position, getAdapterPosition());
                    }
                } else {
                    String diaryId = diary.getAfterDiaryId();
                    int position = diary.getLikeCount();
                    if (followListener != null) {
                        followListener.onPageProgress("1", diaryId, position, getAdapterPosition());
                    }
                }
            }
        });
    }

}
