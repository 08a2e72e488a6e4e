/*
 * Plays one video from the launching intent. onCreate finds the ExoPlayerView and registers a
 * listener, which also creates the player inside the view. It then asks for auto-play and hands
 * over the URI from the "videoPath" extra. onResume and onPause switch play-when-ready on and off,
 * and onDestroy releases the player. The listener seeks back to the start when the player reports
 * state 4.
 */
package com.valbelor.app.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valbelor.app.R;
import com.valbelor.app.common.listener.PlayerEventListener;
import com.valbelor.app.common.view.ExoPlayerView;
import com.valbelor.framework.base.BaseActivity;

/**
 * 视频播放界面
 */

public class VideoViewActivity extends BaseActivity {

    /**
     * 播放控件
     */
    private ExoPlayerView playerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频详情");

        playerView = (ExoPlayerView) findViewById(R.id.exoplayer);

        Intent intent = getIntent();
        // The listener must be set before setPlayWhenReady and setVideoUri. ExoPlayerView creates
        // its player only inside setEventListener, and those later calls use that player directly.
        playerView.setEventListener(new PlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // 播放结束后回到开头
                    case 4:
                        // While the activity is finishing, no seek is made on a player that
                        // onDestroy is about to release.
                        if (!isFinishing()) {
                            playerView.seekTo(0);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(Exception e) {

            }
        });
        playerView.setPlayWhenReady(true);
        // The activity expects a "videoPath" string extra. The view infers the stream type from
        // this URI, so it should carry a recognisable path or extension.
        playerView.setVideoUri(Uri.parse(intent.getStringExtra("videoPath")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming turns playback back on after onPause switched it off.
        playerView.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity stops playback, so the video does not keep playing while the
        // activity is in the background.
        playerView.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the view has no player, so no further playback calls may be made from this
        // activity.
        playerView.release();
    }
}
