/*
 * Turns a list of diary photos into square thumbnails for a RecyclerView. Each row holds a photo
 * and a video badge. A tap notifies a HomeListener when there is a single picture; otherwise it
 * opens ImageBrowserActivity at the tapped index with every photo path. addPics appends to the
 * same list object given to the constructor.
 */
package com.valbelor.app.discovery.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.R;
import com.valbelor.app.discovery.model.PicsBean;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailPhotoAdapter extends RecyclerView.Adapter {
    private List<PicsBean> pics;
    private Activity activity;
    private HomeListener imageClickListener;

    public DiaryDetailPhotoAdapter(Activity activity, List<PicsBean> pics) {
        // The list is kept by reference, so changes made by the caller or by addPics are seen on
        // both sides.
        this.pics = pics;
        this.activity = activity;
    }

    public void setImageClickListener(HomeListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((DetailViewHolder) holder, position);
    }

    /*构造*/
    public DetailViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_user_photo, parent, false);
        DetailViewHolder vh = new DetailViewHolder(v);
        return vh;
    }

    /*绑定*/
    public void bindPhoto(DetailViewHolder holder, int position) {
        ImageLoader.loadSquareNoAnimation(pics.get(position).getPath(), holder.photo);
        // Both tests hold only for position 0 of a one-item list, so the video badge appears only
        // when exactly one picture exists; with three pictures every row hides it.
        if (position == pics.size()-1 && pics.size() == 1)
            holder.videoIcon.setVisibility(View.VISIBLE);
        else
            holder.videoIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    public void addPics(List<PicsBean> allPics) {
        // Appends and then redraws every row; allPics must be non-null, since addAll on null
        // throws.
        pics.addAll(allPics);
        notifyDataSetChanged();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private ImageView videoIcon;

        public DetailViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imageview);
            videoIcon = (ImageView) itemView.findViewById(R.id.ic_diary_video);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single picture calls onRefresh instead of opening the browser; if no
                    // listener has been set, the tap does nothing.
                    if (pics.size() == 1) {
                        if (imageClickListener != null) {
                            imageClickListener.onRefresh();
                        }
                    } else {
                        Intent intent = new Intent(activity, ImageBrowserActivity.class);
                        intent.putExtra("model", "URL");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < pics.size(); i++) {
                            list.add(pics.get(i).getPath());
                        }
                        // getAdapterPosition gives the row's current index, so with paths [a, b,
                        // c], tapping the second row opens the browser at index 1 over all three
                        // paths.
                        intent.putExtra("index", getAdapterPosition());
                        intent.putStringArrayListExtra("thumb_url_array", list);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
