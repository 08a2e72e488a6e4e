/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.upstream.TransferListener.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Has none of ExoPlayer's onTransferStart, onBytesTransferred or onTransferEnd callbacks.
 */
public interface TransferListener<S> {
}
