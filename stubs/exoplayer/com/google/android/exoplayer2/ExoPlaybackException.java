/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.ExoPlaybackException.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * Unlike ExoPlayer, which builds these through static factory methods with a type and renderer
     * index, this stub takes any cause and carries neither.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
