/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultSsChunkSource implements SsChunkSource {

    public static final class Factory implements SsChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            // Only stores the factory; no chunk source is ever created.
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
