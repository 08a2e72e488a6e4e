/*
 * Backs a RecyclerView grid of media chosen for a post, keeping the caller's list with one
 * placeholder entry, whose path equals addTag, drawn as an add button. Binding shows a thumbnail,
 * delete button and video badge for each entry. Taps open the image browser or the video player,
 * or notify the OnAddClickListener when the placeholder is tapped. Deleting and appendImages
 * change the shared list, decide whether the placeholder comes back, then call
 * notifyDataSetChanged.
 */
package com.valbelor.app.publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.publish.constants.PublishConstants;
import com.valbelor.app.publish.model.ItemType;
import com.valbelor.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishImgAdapter extends RecyclerView.Adapter {

    private ArrayList<ItemType> images;

    /**
     * Path value that marks the placeholder entry; bindItem, getPicCount and the click handlers
     * test it with equals, getImagePaths with endsWith.
     */
    private String addTag = "ic_seckill_add";

    // Placeholder entry shown as the "add" button at the end of the list
    private ItemType addItem;

    /**
     * Upper bound on list entries: appendImages and the delete handler re-add the placeholder only
     * while fewer real entries than this remain.
     */
    private int maxCount = PublishConstants.MAX_PICS;

    private OnAddClickListener listener;

    private Context context;

    public PublishImgAdapter(Context context, ArrayList<ItemType> images) {
        // The placeholder uses type 0, the same value as ItemType.picType, so tapping it goes
        // through the picture branch of the click handler.
        addItem = new ItemType(0, addTag);
        // Appends to the caller's list and keeps that same list, so the caller sees the
        // placeholder and every later change.
        images.add(addItem);
        this.images = images;
        this.context = context;
    }

    /**
     * Collects the paths of every entry except the placeholder, in list order; this becomes the
     * image browser's array.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).path.endsWith(addTag)) {
                paths.add(images.get(i).path);
            }
        }
        return paths;
    }

    public PublishPostViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_publish_image, parent, false);
        return new PublishPostViewHolder(view);
    }

    /**
     * The placeholder gets the add drawable and no delete button; any other entry loads its path
     * through ImageLoader and shows the delete button.
     */
    public void bindItem(PublishPostViewHolder holder1, int position) {
        ItemType item = images.get(position);
        if (item.path.equals(addTag)) {
            holder1.deleteButton.setVisibility(View.GONE);
            holder1.image.setImageResource(R.drawable.ic_publish_add);
        } else {
            holder1.deleteButton.setVisibility(View.VISIBLE);
            ImageLoader.loadSquareNoAnimation(item.path, holder1.image);
        }
        // The video badge shows only for video entries that are not the placeholder; setting it in
        // both branches resets recycled cells.
        if (item.type == ItemType.videoType && !item.path.equals(addTag)) {
            holder1.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.videoIcon.setVisibility(View.GONE);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Counts real entries: the list size minus one when the last entry is the placeholder, e.g. 4
     * entries ending in the placeholder give 3.
     */
    public int getPicCount() {
        return images.get(images.size() - 1).path.equals(addTag) ? images.size() - 1 : images.size();
    }

    public void appendImages(List<ItemType> newImages) {
        // Drop the trailing add placeholder before appending
        images.remove(images.size() - 1);
        images.addAll(newImages);
        // The placeholder returns only if the first new item is not a video and room remains: 3
        // pictures plus 5 new make 8, below 9, so it is added; 3 plus 6 make 9, so it is not.
        // newImages must not be empty, since its first element is read.
        if (newImages.get(0).type != ItemType.videoType && images.size() < maxCount) {
            images.add(addItem);
        }
        notifyDataSetChanged();
    }

    public ItemType getItem(int position) {
        return images.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((PublishPostViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Holds the views of one grid cell and wires its clicks to the adapter's shared list and
     * listener.
     */
    public class PublishPostViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        private ImageView deleteButton;

        private ImageView loadingView;

        private ImageView videoIcon;

        public PublishPostViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview);
            deleteButton = itemView.findViewById(R.id.deleteImg);
            videoIcon = itemView.findViewById(R.id.ic_diary_video);
            loadingView = itemView.findViewById(R.id.loading);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up when the tap happens, so the handler follows list
                    // changes made after binding.
                    ItemType item = images.get(getAdapterPosition());
                    if (item.type == ItemType.picType) {
                        if (addTag.equals(item.path)) {
                            if (listener != null) {
                                listener.onClick();
                            }
                        } else {
                            Intent intent = new Intent(context, ImageBrowserActivity.class);
                            intent.putExtra("model", "localpath");
                            // The placeholder is always last, so the index passed below still
                            // lines up with adapter positions.
                            intent.putStringArrayListExtra("thumb_url_array", getImagePaths());
                            intent.putExtra("index", getAdapterPosition());
                            context.startActivity(intent);
                        }
                    } else {
                        // Any entry that is not a picture is treated as a video and opened by its
                        // path.
                        Intent intent = new Intent(context, VideoViewActivity.class);
                        intent.putExtra("videoPath", item.path);
                        context.startActivity(intent);
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    ItemType item = images.get(position);
                    if (item.type == ItemType.picType) {
                        images.remove(position);
                        // After a picture is removed, the placeholder is appended if the count is
                        // under maxCount and it is not already last; e.g. 9 pictures and no
                        // placeholder, delete one, 8 < 9, so it returns.
                        if (getPicCount() < maxCount && !images.get(images.size() - 1).path.equals(addTag)) {
                            images.add(addItem);
                        }
                    } else {
                        // Removing a video always brings the add placeholder back
                        images.remove(position);
                        images.add(addItem);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives taps on the placeholder; it is set through setOnAddClickListener, and while it is
     * null such taps do nothing.
     */
    public interface OnAddClickListener {
        void onClick();
    }

}
