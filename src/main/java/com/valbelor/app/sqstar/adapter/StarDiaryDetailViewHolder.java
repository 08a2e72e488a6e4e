/*
 * Shows one diary as a list row in a recycler adapter. The row has up to three square thumbnails,
 * a cleaned-up text excerpt, view, like and comment counts, a like check box, and a row of labels.
 * The constructor inflates the row layout, binds the views and caches screen metrics. After that,
 * setData runs each time the holder is given a diary. Several parts of the row open
 * DiaryDetailActivity for the diary. A tap on the like area is passed to the HomeListener given at
 * construction, together with the holder's adapter position.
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
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.model.PicsBean;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is recycled across many diaries, so setData resets every view it touches instead of
 * relying on earlier state.
 */
public class StarDiaryDetailViewHolder extends BaseViewHolder<DiscoveryDiary> {

    /**
     * Cached once in the constructor and used to size the thumbnails on every bind.
     */
    private int screenWidth;
    /**
     * Horizontal space taken away from the screen width before it is split into three thumbnails:
     * 25 dp in pixels.
     */
    private int spacingPx;
    /**
     * The holder's own context, used to start the detail activity from the click listeners.
     */
    private Context context;

    @Bind(R.id.layout_discovery_type_label)
    LineWrapLayout layoutDiscoveryTypeLabel;
    @Bind(R.id.lin_layout_discovery_content)
    LinearLayout linLayoutDiscoveryContent;
    @Bind(R.id.tv_discovery_desc)
    TextView tvDiscoveryDesc;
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
    @Bind(R.id.lin_layout_discovery)
    LinearLayout linLayoutDiscovery;
    @Bind(R.id.iv_discovery_photo_before)
    ImageView ivDiscoveryPhotoBefore;
    @Bind(R.id.iv_discovery_photo_after)
    ImageView ivDiscoveryPhotoAfter;
    @Bind(R.id.iv_discovery_photo_three)
    ImageView ivDiscoveryPhotoThree;
    @Bind(R.id.like_layout)
    LinearLayout likeLayout;

    /**
     * May be null. Both like branches check it before calling.
     */
    private HomeListener likeCallback;

    public StarDiaryDetailViewHolder(ViewGroup parent,HomeListener likeCallback) {
        super(parent, R.layout.star_post_list_item);
        this.likeCallback = likeCallback;
        ButterKnife.bind(this, itemView);
        // Uses screen width rather than the parent's width, so thumbnail size does not depend on
        // the list's padding.
        screenWidth = DisplayUtils.getScreenWidth();
        spacingPx = DisplayUtils.dpToPx(25.0F);
        context = getContext();
    }

    /**
     * Because listeners are set again on every call, each click handler refers to the diary bound
     * most recently.
     */
    @Override
    public void setData(final DiscoveryDiary diary) {
        super.setData(diary);

        // The after image's LayoutParams object is changed and then given to all three image
        // views. Each side is a third of the leftover width, truncated. For example, 1080 px wide
        // with 75 px of spacing gives (1080 - 75) / 3 = 335 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivDiscoveryPhotoAfter.getLayoutParams();
        params.width = (screenWidth - spacingPx) / 3;
        params.height = (screenWidth - spacingPx) / 3;
        ivDiscoveryPhotoBefore.setLayoutParams(params);
        ivDiscoveryPhotoAfter.setLayoutParams(params);
        ivDiscoveryPhotoThree.setLayoutParams(params);

        List<PicsBean> picsList = diary.getPics();
        // Clearing first stops a recycled row from keeping an earlier diary's pictures when this
        // diary has fewer than three.
        ivDiscoveryPhotoBefore.setImageDrawable(null);
        ivDiscoveryPhotoAfter.setImageDrawable(null);
        ivDiscoveryPhotoThree.setImageDrawable(null);
        // A null or short list leaves the remaining thumbnails empty. Pictures after the third are
        // ignored.
        if (picsList != null) {
            if (picsList.size() > 0) {
                ImageLoader.loadSquareNoAnimation(picsList.get(0).getPath(), ivDiscoveryPhotoBefore);
            }
            if (picsList.size() > 1) {
                ImageLoader.loadSquareNoAnimation(picsList.get(1).getPath(), ivDiscoveryPhotoAfter);
            }
            if (picsList.size() > 2) {
                ImageLoader.loadSquareNoAnimation(picsList.get(2).getPath(), ivDiscoveryPhotoThree);
            }
        }

        String content = diary.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Line breaks are removed, then the literal [img] and [video] markers.
            String s = content.replaceAll("\n", "");
            s = s.replaceAll("\\[img\\]", "");
            s = s.replaceAll("\\[video\\]", "");
            // For example, "Day 1\n[img]healed" is shown as "Day 1healed". replaceAll treats its
            // argument as a regex, so the brackets are escaped.
            tvDiscoveryDesc.setText(s);
        } else {
            // Empty or null content still clears the text, so a recycled row does not show the
            // previous diary's text.
            tvDiscoveryDesc.setText("");
        }
        // Appending "" turns each numeric count into its decimal string before it is shown.
        tvDiscoveryPageView.setText(diary.getViewCount()+"");
        tvDiscoveryLike.setText(diary.getLikeCount()+"");
        tvCommentPageView.setText(diary.getCommentCount());

        // Only a value of 1 shows the box as checked. In both branches the box itself is not
        // clickable, so taps reach likeLayout instead.
        if (diary.getLike()==1){
            checkboxDiscoveryContentLike.setChecked(true);
            checkboxDiscoveryContentLike.setClickable(false);
        }else{
            checkboxDiscoveryContentLike.setChecked(false);
            checkboxDiscoveryContentLike.setClickable(false);
        }
        // Labels keep this order: server title, then the city only when the book type is 1, then
        // the server name. That gives two or three labels.
        List<String> labelsList = new ArrayList<>();
        labelsList.add(diary.getServerTitle());
        if (diary.getBookType()==1){
            labelsList.add(diary.getCity());
        }
        labelsList.add(diary.getServerName());
        layoutDiscoveryTypeLabel.setData(labelsList);

        // Both thumbnails, both count areas, the text and the content block open the same activity
        // with the same two extras.
        ivDiscoveryPhotoAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                // The diary is identified by its after-diary id, not by a separate detail id.
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });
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
        linLayoutDiscoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("diaryId", diary.getAfterDiaryId());
                intent.putExtra("diaryuserid", diary.getUserId());
                context.startActivity(intent);
            }
        });

        // Reads the check box state at tap time to choose which listener method to call. The box
        // is not toggled here.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkboxDiscoveryContentLike.isChecked()) {
                    String largess_id = diary.getAfterDiaryId();
                    // The like count is passed in the listener's position slot. The holder's
                    // adapter position, read at click time, goes last.
                    int position = diary.getLikeCount();
                    if (likeCallback != null) {
                        // When checked, onLoadPage is called with "2". When unchecked,
                        // onPageProgress is called with "1". Apart from that, both get the same
                        // arguments.
                        likeCallback.onLoadPage("2",largess_id, position, getAdapterPosition());
                    }
                } else {
                    String largess_id = diary.getAfterDiaryId();
                    int position = diary.getLikeCount();
                    if (likeCallback != null) {
                        likeCallback.onPageProgress("1",largess_id, position , getAdapterPosition());
                    }
                }
            }
        });
    }
}
