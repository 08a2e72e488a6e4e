/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener
 * (the listener type of the DASH, SmoothStreaming and HLS sources; the code passes null).
 */
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
