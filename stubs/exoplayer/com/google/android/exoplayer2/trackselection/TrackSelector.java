/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.trackselection.TrackSelector.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Lacks ExoPlayer's selectTracks and onSelectionActivated.
 */
public abstract class TrackSelector {
}
