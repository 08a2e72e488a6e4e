/*
 * Playback operations a player view offers its host. ExoPlayerView implements them over ExoPlayer,
 * with positions and durations in milliseconds.
 */
package com.valbelor.app.common.player;

import android.net.Uri;

import com.valbelor.app.common.listener.PlayerEventListener;

/**
 * 播放器接口
 */

public interface PlayerControl {

    void start();

    void pause();

    void release();

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);


    void seekTo(long position);

    void setVideoUri(Uri uri);

    /**
     * In ExoPlayerView this also creates the player, so it is called first.
     */
    void setEventListener(PlayerEventListener eventListener);

    boolean isPlaying();

}
