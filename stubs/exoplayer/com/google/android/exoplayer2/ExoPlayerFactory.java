/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.ExoPlayerFactory.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        // Ignores trackSelector and casts to DefaultRenderersFactory, unlike ExoPlayer's, which
        // accepts any RenderersFactory and uses both.
        return new SimpleExoPlayer(((DefaultRenderersFactory) renderersFactory).context);
    }
}
