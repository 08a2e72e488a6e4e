/*
 * Part of the ExoPlayer r2.5 stand-in (not an ExoPlayer class): the base of the stand-in media
 * sources, keeping the media's Uri so the stand-in SimpleExoPlayer can read its duration.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class UriMediaSource implements MediaSource {
    private final Uri uri;

    protected UriMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
