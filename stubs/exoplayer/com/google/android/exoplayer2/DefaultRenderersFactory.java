/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.DefaultRenderersFactory. No
 * renderers are made here (no video or audio output); it carries the context to the player.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
