/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.TrackGroupArray.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;

    /**
     * Takes only a count, unlike ExoPlayer's, which is built from TrackGroup objects.
     */
    public TrackGroupArray(int length) {
        this.length = length;
    }
}
