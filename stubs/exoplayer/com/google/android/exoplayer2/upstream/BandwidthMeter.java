/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.upstream.BandwidthMeter.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long NO_ESTIMATE = -1;

    long getBitrateEstimate();
}
