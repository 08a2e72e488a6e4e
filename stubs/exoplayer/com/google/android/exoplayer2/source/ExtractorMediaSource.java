/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.source.ExtractorMediaSource
 * (progressive media such as mp4).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource extends UriMediaSource {

    public interface EventListener {
        void onLoadError(java.io.IOException error);
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        // Keeps only the Uri and drops the factories, handler and listener, so onLoadError is
        // never called.
        super(uri);
    }
}
