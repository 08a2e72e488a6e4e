/*
 * Shows one media entry: the cover picture is always loaded, and the video view is shown only when
 * the entry has a video URL. Tapping the video toggles playback. If it is playing, the player is
 * released and the cover comes back. If not, playVideo prepares the URI paused and startPlayback
 * starts it and hides the cover.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.common.listener.PlayerEventListener;
import com.valbelor.app.common.view.ExoPlayerView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.homebeauty.seckill.model.ImageDataEntity;

public class SeckillsViewHolder extends BaseViewHolder<ImageDataEntity> {

    /**
     * 视频播放view
     */
    @Bind(R.id.video_view)
    ExoPlayerView videoView;

    @Bind(R.id.videoview_cover)
    ImageView videoviewCover;

    /**
     * Set by setData and read by the click handler, which uses whatever entry is bound at the
     * moment of the tap.
     */
    private ImageDataEntity imageData;

    public SeckillsViewHolder(ViewGroup parent){
        super(parent, R.layout.seckis_detail_item);
        ButterKnife.bind(this, itemView);
        // The listener is attached once per holder and reads imageData at click time, so it
        // follows later rebinding.
        bindVideoClick();
    }

    private void bindVideoClick() {
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video URL the tap is ignored.
                if(!TextUtils.isEmpty(imageData.getVideoUrl())){
                    if(videoView.isPlaying()){
                        stopPlayback();
                    }else{
                        playVideo(imageData.getVideoUrl());
                        startPlayback();
                    }

                }
            }
        });
    }

    @Override
    public void setData(ImageDataEntity image) {
        super.setData(image);
        this.imageData = image;

        // Visibility is set in both branches, so a recycled holder does not keep the previous
        // entry's visibility.
        if(!TextUtils.isEmpty(image.getVideoUrl())){
            videoView.setVisibility(View.VISIBLE);
        }else{
            videoView.setVisibility(View.GONE);
        }
        ImageLoader.loadSquare(image.getPicUrl(), videoviewCover);

    }

    public void playVideo(String video) {
        try {
            // A new listener replaces the old one on every play.
            videoView.setEventListener(new PlayerEventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady,
                                                 int playbackState) {
                    switch (playbackState) {
                        // rewind and pause once this state is reported
                        case 4:
                            // Rewinds and pauses only while the holder still has a context.
                            if (getContext() != null) {
                                videoView.seekTo(0);
                                videoView.pause();
                            }
                            break;
                    }

                }

                @Override
                public void onPlayerError(Exception e) {
                }
            });
            // Rewinding and clearing playWhenReady before setVideoUri makes the new source load
            // paused; playback begins only when startPlayback sets playWhenReady.
            videoView.seekTo(0);
            videoView.setPlayWhenReady(false);
            videoView.setVideoUri(Uri.parse(video));

        } catch (Throwable e) {

        }
    }

    private void startPlayback() {
        // Starting playback and hiding the cover happen together, so the cover stops covering the
        // video.
        videoView.setPlayWhenReady(true);
        videoviewCover.setVisibility(View.GONE);
    }

    private void stopPlayback() {
        // Releases the player rather than pausing it, so the next tap goes back through playVideo
        // and loads the URI again.
        videoView.release();
        videoviewCover.setVisibility(View.VISIBLE);
    }
}
