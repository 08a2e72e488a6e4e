/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.Timeline (the type passed to
 * onTimelineChanged; the stand-in player has a single window and reports no timeline).
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
