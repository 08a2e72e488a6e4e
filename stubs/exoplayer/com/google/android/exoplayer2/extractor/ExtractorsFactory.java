/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.extractor.ExtractorsFactory.
 */
package com.google.android.exoplayer2.extractor;

/**
 * Declares no createExtractors, unlike ExoPlayer's.
 */
public interface ExtractorsFactory {
}
