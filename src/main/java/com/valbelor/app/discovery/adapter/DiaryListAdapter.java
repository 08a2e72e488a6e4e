/*
 * Binds a list of diary entries to a RecyclerView, choosing a picture row or a video row for each
 * entry by whether the entry has a video. Both row holders share one base holder that looks up the
 * common views and wires clicks: the title opens the diary detail screen, pictures open an image
 * browser, a video cover opens a video player, and the sort, delete, reward and verify controls
 * report to an optional listener. Only the first row carries a sort toggle, and its direction
 * lives in a static field shared by every adapter instance. When reward mode is on, each row's
 * bottom strip shows controls picked from the entry's reward code and the amount set through
 * setRewardAmount.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.model.DiaryItem;
import com.valbelor.app.discovery.model.PicsBean;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class DiaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for entries with no video. onCreateViewHolder and onBindViewHolder both compare
     * against it, so both must agree with getItemViewType.
     */
    private int TYPE_DIARY = 0;
    /**
     * View type for entries with a video. Any type other than TYPE_DIARY is treated as video when
     * holders are created and bound.
     */
    private int TYPE_VIDEO = 1;
    /**
     * Sort-direction values: TYPE_CUSTOM_1 selects the ascending icon and TYPE_CUSTOM_2 the
     * descending one, and the sort click handler toggles between exactly these two.
     */
    private static final int TYPE_CUSTOM_1 = 1;
    private static final int TYPE_CUSTOM_2 = 2;
    private Context   context;
    private List<DiaryItem> items;
    private OnDiaryActionListener listener;
    /**
     * Static, so the sort direction outlives any single adapter and is shared by every
     * DiaryListAdapter instance. It starts as TYPE_CUSTOM_1.
     */
    private static int sortOrder = TYPE_CUSTOM_1;
    /**
     * Fixed at construction. When false, every row's bottom strip is hidden and reward codes are
     * not looked at.
     */
    private boolean showReward = false; //是否显示底部申请按钮
    /**
     * Stays 0.0 until setRewardAmount is called, which keeps the reward button hidden for entries
     * with reward code 0.
     */
    private double rewardAmount;

    /**
     * Parses with Double.valueOf, so a non-numeric string throws NumberFormatException. For
     * example, "12.50" stores 12.5 and lets rows with reward code 0 show the reward button.
     * Nothing here refreshes the list, so only later binds see the new value.
     */
    public void setRewardAmount(String amount) {
        rewardAmount = Double.valueOf(amount);
    }


    /**
     * Callbacks raised by row controls. Every handler first checks for a null listener, so with
     * none set the controls do nothing, and the sort toggle does not even flip.
     */
    public interface OnDiaryActionListener {
        void onSortChanged(int sortOrder);
        void onDeleteDiary(String diaryId);
        void onRewardDiary(String diaryId);

        void onVerifyClick();
    }

    public void setListener(OnDiaryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reward mode is off with this constructor.
     */
    public DiaryListAdapter(Context context, List<DiaryItem> data) {
        this(context, data, false);
    }

    /**
     * The list is kept by reference, not copied, so setItems and appendItems change the caller's
     * list too.
     */
    public DiaryListAdapter(Context context, List<DiaryItem> data, boolean showReward) {
        items = data;
        this.context = context;
        this.showReward = showReward;
    }

    /**
     * Inflates the picture layout for TYPE_DIARY and the video layout for every other type. The
     * holder class returned here must match the cast made in onBindViewHolder for the same type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiaryBaseViewHolder holder = null;
        if (viewType == TYPE_DIARY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_layout, parent, false);
            holder = new DiaryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_video_layout,parent,false);
            holder = new DiaryVideoViewHolder(view);
        }
        return holder;
    }

    /**
     * Recomputes the view type for the position so the holder cast matches the class
     * onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        DiaryItem data = items.get(position);
        if (type == TYPE_DIARY) {
            bindDiaryHolder((DiaryViewHolder) holder, data, position);
        } else {
            bindVideoHolder((DiaryVideoViewHolder) holder, data, position);
        }
    }

    /**
     * Fills a video row. The single cover shows the video's preview image rather than diary
     * pictures, and the counters, sort control and reward strip follow the same rules as
     * bindDiaryHolder.
     */
    private void bindVideoHolder(DiaryVideoViewHolder holder, DiaryItem data, int position) {
        holder.createTime.setText(data.getCreateTime());
        holder.numberText.setText("第" + data.getNumber() + "篇日记");
        holder.titleText.setText(data.getContent());
        ImageLoader.loadSquareNoAnimation(data.getVideoPic(), holder.coverImage1);
        holder.readCount.setText(data.getViewCount());
        holder.likedCount.setText(data.getLikeCount());
        holder.commentCount.setText(data.getCommentCount());
        // Only the first row hides its top connector line and shows the sort button, and every
        // other row gets the reverse. Setting both cases explicitly also resets recycled holders.
        holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.sortButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (holder.sortButton.getVisibility() == View.VISIBLE) {
            Drawable drawable = null;
            // The icon follows the shared sortOrder, so a rebound first row shows the direction
            // last chosen.
            if (sortOrder == TYPE_CUSTOM_1) {
                drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_asc);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            holder.sortButton.setCompoundDrawables(drawable, null, null, null);
        }
        // Reward codes map as follows: 0 shows delete, plus the reward button only when
        // rewardAmount is above zero; 1 shows only the verifying text; 2 only the verify button; 3
        // the unpassed text and delete.
        if (showReward) {
            holder.bottomState.setVisibility(View.VISIBLE);
            if (data.getReward().equals("0")) {
                if (rewardAmount > 0) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.rewardButton.setVisibility(View.VISIBLE);
                    holder.verifyingText.setVisibility(View.GONE);
                    holder.verifyButton.setVisibility(View.GONE);
                    holder.unpassedText.setVisibility(View.GONE);
                } else {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.verifyingText.setVisibility(View.GONE);
                    holder.verifyButton.setVisibility(View.GONE);
                    holder.rewardButton.setVisibility(View.GONE);
                    holder.unpassedText.setVisibility(View.GONE);
                }
            } else if (data.getReward().equals("1")) {
                holder.verifyingText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.verifyButton.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
                holder.unpassedText.setVisibility(View.GONE);
            }else if(data.getReward().equals("2")){
                holder.verifyButton.setVisibility(View.VISIBLE);
                holder.verifyingText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
                holder.unpassedText.setVisibility(View.GONE);
            }else if(data.getReward().equals("3")){
                holder.unpassedText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.verifyButton.setVisibility(View.GONE);
                holder.verifyingText.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
            }
        } else {
            holder.bottomState.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a picture row: up to three thumbnails from the entry's pictures, a total-count badge
     * when there are more, the counters, the sort control on the first row and the reward strip.
     */
    private void bindDiaryHolder(DiaryViewHolder holder, DiaryItem data, int position) {
        holder.createTime.setText(data.getCreateTime());
        holder.numberText.setText("第" + data.getNumber() + "篇日记");
        holder.titleText.setText(data.getContent());
        // Each thumbnail slot is shown only when the list has a picture at that index, and a null
        // list hides all three. For example, two pictures show slots 1 and 2 and hide slot 3.
        if (data.getPics() != null && (data.getPics().size() > 0)) {
            holder.coverImage1.setVisibility(View.VISIBLE);
            ImageLoader.loadSquareNoAnimation(data.getPics().get(0).getPath(), holder.coverImage1);
        } else {
            holder.coverImage1.setVisibility(View.GONE);
        }
        if (data.getPics() != null && (data.getPics().size() > 1)) {
            holder.coverImage2.setVisibility(View.VISIBLE);
            ImageLoader.loadSquareNoAnimation(data.getPics().get(1).getPath(), holder.coverImage2);
        } else {
            holder.coverImage2.setVisibility(View.GONE);
        }
        if (data.getPics() != null && (data.getPics().size() > 2)) {
            holder.coverImage3.setVisibility(View.VISIBLE);
            ImageLoader.loadSquareNoAnimation(data.getPics().get(2).getPath(), holder.coverImage3);
        } else {
            holder.coverImage3.setVisibility(View.GONE);
        }
        // The badge appears only beyond three pictures and shows the full count. For example, five
        // pictures show three thumbnails and the text 5.
        if (data.getPics() != null && (data.getPics().size() > 3)) {
            holder.coverCountText.setVisibility(View.VISIBLE);
            holder.coverCountText.setText("" + data.getPics().size());
        } else {
            holder.coverCountText.setVisibility(View.GONE);
        }
        holder.readCount.setText(data.getViewCount());
        holder.likedCount.setText(data.getLikeCount());
        holder.commentCount.setText(data.getCommentCount());
        holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.sortButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Same first-row sort icon logic as the video row.
        if (holder.sortButton.getVisibility() == View.VISIBLE) {
            Drawable drawable = null;
            if (sortOrder == TYPE_CUSTOM_1) {
                drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_asc);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_desc);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            holder.sortButton.setCompoundDrawables(drawable, null, null, null);
        }
        // Same reward-code mapping as in bindVideoHolder.
        if (showReward) {
            holder.bottomState.setVisibility(View.VISIBLE);
            if (data.getReward().equals("0")) {
                if (rewardAmount > 0) {    //申请红包金额大于0才能申请
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.rewardButton.setVisibility(View.VISIBLE);
                    holder.verifyingText.setVisibility(View.GONE);
                    holder.verifyButton.setVisibility(View.GONE);
                    holder.unpassedText.setVisibility(View.GONE);
                } else {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.verifyingText.setVisibility(View.GONE);
                    holder.verifyButton.setVisibility(View.GONE);
                    holder.rewardButton.setVisibility(View.GONE);
                    holder.unpassedText.setVisibility(View.GONE);
                }
            } else if (data.getReward().equals("1")) {   //验证中
                holder.verifyingText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.verifyButton.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
                holder.unpassedText.setVisibility(View.GONE);
            }else if(data.getReward().equals("2")){
                holder.verifyButton.setVisibility(View.VISIBLE);
                holder.verifyingText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
                holder.unpassedText.setVisibility(View.GONE);
            }else if(data.getReward().equals("3")){
                holder.unpassedText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.verifyButton.setVisibility(View.GONE);
                holder.verifyingText.setVisibility(View.GONE);
                holder.rewardButton.setVisibility(View.GONE);
            }
        } else {
            holder.bottomState.setVisibility(View.GONE);
        }
    }

    /**
     * An entry with a null or empty video path is a picture diary; any other entry is a video
     * diary.
     */
    @Override
    public int getItemViewType(int position) {
        DiaryItem item = items.get(position);
        if(TextUtils.isEmpty(item.getVideo())){
            return TYPE_DIARY;
        }else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents of the held list in place, then redraws every row.
     */
    public void setItems(List<DiaryItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the held list. notifyDataSetChanged rebinds all rows, not just the new
     * ones.
     */
    public void appendItems(List<DiaryItem> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the views common to both row layouts, so both layouts must contain these ids. Click
     * listeners are set once per holder and read getAdapterPosition at click time, so a recycled
     * holder acts on the row it currently shows.
     */
    private class DiaryBaseViewHolder extends RecyclerView.ViewHolder {
        protected TextView createTime;
        protected TextView numberText;
        protected TextView sortButton;
        protected TextView titleText;
        protected ImageView coverImage1;
        protected TextView readCount;
        protected TextView likeCount;
        protected TextView likedCount;
        protected TextView commentCount;
        protected Button deleteButton;
        protected Button verifyButton;
        protected Button rewardButton;
        protected TextView verifyingText;
        protected TextView unpassedText;

        protected View topLine;
        protected View bottomState;

        public DiaryBaseViewHolder(View itemView) {
            super(itemView);
            createTime = (TextView) itemView.findViewById(R.id.diary_time);
            numberText = (TextView) itemView.findViewById(R.id.diary_count);
            sortButton = (TextView) itemView.findViewById(R.id.diary_sort);
            titleText = (TextView) itemView.findViewById(R.id.diary_title);

            coverImage1 = (ImageView) itemView.findViewById(R.id.diary_image_1);


            readCount = (TextView) itemView.findViewById(R.id.diary_read_count);
            likeCount = (TextView) itemView.findViewById(R.id.diary_like_count);
            likedCount = (TextView) itemView.findViewById(R.id.diary_liked_count);
            commentCount = (TextView) itemView.findViewById(R.id.diary_comment_count);
            deleteButton = (Button) itemView.findViewById(R.id.deletediary);
            verifyButton = (Button) itemView.findViewById(R.id.verifydiary);  //验证按钮
            rewardButton = (Button) itemView.findViewById(R.id.getreworddiary);
            verifyingText = (TextView) itemView.findViewById(R.id.diaryverifying);
            unpassedText = (TextView) itemView.findViewById(R.id.diary_unpassed); //认证没过的文字



            topLine = itemView.findViewById(R.id.top_lineview);
            bottomState = itemView.findViewById(R.id.diary_bottom_state);

            // Flips the shared sortOrder, updates the icon at once, then reports the new value.
            // For example, TYPE_CUSTOM_1 becomes TYPE_CUSTOM_2 with the descending icon, followed
            // by onSortChanged(2). Without a listener nothing changes.
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Drawable drawable = null;
                        if (sortOrder == TYPE_CUSTOM_1) {
                            sortOrder = TYPE_CUSTOM_2;
                            drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_desc);
                        } else {
                            sortOrder = TYPE_CUSTOM_1;
                            drawable = context.getResources().getDrawable(R.drawable.ic_diary_list_sory_asc);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                        sortButton.setCompoundDrawables(drawable, null, null, null);
                        listener.onSortChanged(sortOrder);
                    }
                }
            });
            // Opens the detail screen with the row's diary id and user id as extras.
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiaryDetailActivity.class);
                    intent.putExtra("diaryId", items.get(getAdapterPosition()).getDiaryId());
                    intent.putExtra("diaryuserid",items.get(getAdapterPosition()).getUserId());
                    context.startActivity(intent);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onDeleteDiary(items.get(getAdapterPosition()).getDiaryId());
                    }
                }
            });
            rewardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onRewardDiary(items.get(getAdapterPosition()).getDiaryId());
                    }

                }
            });
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onVerifyClick();
                    }
                }
            });
            // Opens the browser at the first picture. DiaryVideoViewHolder sets its own listener
            // after super() returns, and since a view keeps only its last click listener, that one
            // replaces this one in video rows.
            coverImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageBrowser(getAdapterPosition(),0);
                }
            });
        }


    }

    /**
     * Adds the second and third thumbnails and the picture-count badge, which exist only in the
     * picture layout. The extra thumbnails open the browser at indexes 1 and 2.
     */
    public class DiaryViewHolder extends DiaryBaseViewHolder {
        private ImageView coverImage2;
        private ImageView coverImage3;
        private TextView coverCountText;

        public DiaryViewHolder(View itemView) {
            super(itemView);
            coverImage2 = (ImageView) itemView.findViewById(R.id.diary_image_2);
            coverImage3 = (ImageView) itemView.findViewById(R.id.diary_image_3);
            coverCountText = (TextView) itemView.findViewById(R.id.cover1count);
            coverImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageBrowser(getAdapterPosition(), 1);
                }
            });
            coverImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImageBrowser(getAdapterPosition(), 2);
                }
            });
        }
    }

    /**
     * Copies every picture path of the row into a new list and opens the browser at the tapped
     * index. For example, tapping the second thumbnail passes index 1 along with all the paths.
     */
    private void openImageBrowser(int parentPosition, int index) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("model", "URL");
        ArrayList<String> pics = new ArrayList<>();
        List<PicsBean> picsBeanList = items.get(parentPosition).getPics();
        for (int i = 0; i < picsBeanList.size(); i++) {
            pics.add(picsBeanList.get(i).getPath());
        }
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("thumb_url_array", pics);
        context.startActivity(intent);
    }


    /**
     * Video row holder. Its cover tap starts the video player with the entry's video path instead
     * of opening the image browser.
     */
    public class DiaryVideoViewHolder extends DiaryBaseViewHolder{

        public DiaryVideoViewHolder(View itemView) {
            super(itemView);

            coverImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiaryItem diaryItem = items.get(getAdapterPosition());
                    Intent intent = new Intent(context, VideoViewActivity.class);
                    intent.putExtra("videoPath",diaryItem.getVideo());
                    context.startActivity(intent);
                }
            });
        }
    }

}
