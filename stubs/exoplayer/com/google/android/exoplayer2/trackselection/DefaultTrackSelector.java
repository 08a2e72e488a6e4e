/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.trackselection.DefaultTrackSelector.
 * The stand-in player has no tracks to choose; the factory is kept.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
