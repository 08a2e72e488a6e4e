/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.RenderersFactory.
 */
package com.google.android.exoplayer2;

/**
 * Declares no createRenderers, unlike ExoPlayer's.
 */
public interface RenderersFactory {
}
