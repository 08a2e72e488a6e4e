/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultDashChunkSource implements DashChunkSource {

    public static final class Factory implements DashChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            // Only stores the factory; there is no createDashChunkSource here.
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
