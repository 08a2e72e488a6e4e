/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.upstream.DataSource (its Factory
 * type; the stand-in player reads no data).
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
