/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
 * (its Factory, made from a bandwidth meter).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            // Only stores the meter; there is no createTrackSelection here.
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
