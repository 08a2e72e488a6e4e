/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.trackselection.TrackSelectionArray.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public final int length;

    /**
     * Takes only a count, unlike ExoPlayer's, which is built from TrackSelection objects.
     */
    public TrackSelectionArray(int length) {
        this.length = length;
    }
}
