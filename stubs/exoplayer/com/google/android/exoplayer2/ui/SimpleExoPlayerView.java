/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.ui.SimpleExoPlayerView. No video
 * output: the view shows a black frame and holds the player it is given.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stores the player: no video surface is attached and no playback controls are shown,
        // unlike ExoPlayer's view.
        this.player = player;
    }
}
