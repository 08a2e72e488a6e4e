/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.MediaSource.
 */
package com.google.android.exoplayer2.source;

/**
 * Declares none of ExoPlayer's MediaSource methods, such as prepareSource or createPeriod.
 */
public interface MediaSource {
}
