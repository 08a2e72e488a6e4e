/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final String userAgent;
    private final TransferListener<? super DataSource> listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
        // Stores its arguments only; no HTTP data source is ever created.
        this.listener = listener;
    }
}
