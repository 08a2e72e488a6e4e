/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {

    interface Factory {
    }
}
