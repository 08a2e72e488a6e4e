/*
 * Callback through which ExoPlayerView reports player state changes and errors.
 */
package com.valbelor.app.common.listener;

public interface PlayerEventListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception e);
}
