/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter. The
 * stand-in player transfers nothing, so there is never an estimate.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {

    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}
