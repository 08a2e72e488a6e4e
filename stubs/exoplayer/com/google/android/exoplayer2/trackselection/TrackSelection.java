/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.trackselection.TrackSelection (only
 * its Factory type).
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
