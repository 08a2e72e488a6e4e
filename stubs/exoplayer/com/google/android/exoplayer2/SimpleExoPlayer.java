/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.SimpleExoPlayer. A plain player with
 * no video or audio output: it keeps its state, play flag, position and listeners as the real one
 * does. prepare() reports buffering, reads the media's duration with MediaMetadataRetriever (local
 * media at once, remote media on a worker thread) and reports ready; while ready and playing the
 * position follows the clock, and when it reaches a known duration the state becomes ended. Media
 * whose duration cannot be read stays ready and never ends.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UriMediaSource;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    // Position at the last state change; while advancing, the clock time since advanceStart is added.
    private long basePositionMs;
    private long advanceStartMs;
    // Counts prepare/release calls, so a late duration read of an older prepare is dropped.
    private int generation;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            basePositionMs = durationMs;
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int preparing = ++generation;
        handler.removeCallbacks(endRunnable);
        if (resetPosition) {
            basePositionMs = 0;
        }
        durationMs = C.TIME_UNSET;
        setState(STATE_BUFFERING);
        final Uri uri = mediaSource instanceof UriMediaSource ? ((UriMediaSource) mediaSource).getUri() : null;
        String scheme = uri != null ? uri.getScheme() : null;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long duration = readDuration(uri);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrepared(preparing, duration);
                        }
                    });
                }
            }, "SimpleExoPlayer-prepare").start();
        } else {
            onPrepared(preparing, readDuration(uri));
        }
    }

    private void onPrepared(int preparing, long duration) {
        if (preparing != generation || playbackState != STATE_BUFFERING) {
            return;
        }
        // Unreadable media still reaches STATE_READY here; this stub never calls onPlayerError,
        // which ExoPlayer uses to report media it cannot play.
        durationMs = duration > 0 ? duration : C.TIME_UNSET;
        if (durationMs != C.TIME_UNSET && basePositionMs > durationMs) {
            basePositionMs = durationMs;
        }
        setState(STATE_READY);
    }

    private long readDuration(Uri uri) {
        if (uri == null) {
            return C.TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (scheme == null) {
                retriever.setDataSource(uri.getPath());
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration.trim()) : C.TIME_UNSET;
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        basePositionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        onAdvanceChanged();
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        basePositionMs = Math.max(0, durationMs != C.TIME_UNSET ? Math.min(positionMs, durationMs) : positionMs);
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
        if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || basePositionMs < durationMs)) {
            // The media stays prepared, so a seek back from the end makes it ready again.
            setState(STATE_READY);
        } else {
            onAdvanceChanged();
        }
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // A single window is played.
        seekTo(positionMs);
    }

    @Override
    public void release() {
        generation++;
        handler.removeCallbacks(endRunnable);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isAdvancing()) {
            position += SystemClock.elapsedRealtime() - advanceStartMs;
        }
        return durationMs != C.TIME_UNSET ? Math.min(position, durationMs) : position;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    private boolean isAdvancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        basePositionMs = getCurrentPosition();
        playbackState = state;
        onAdvanceChanged();
        notifyState();
    }

    // Restarts the clock and schedules the end of the media while the position is advancing.
    private void onAdvanceChanged() {
        handler.removeCallbacks(endRunnable);
        advanceStartMs = SystemClock.elapsedRealtime();
        if (isAdvancing() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endRunnable, Math.max(0, durationMs - basePositionMs));
        }
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
