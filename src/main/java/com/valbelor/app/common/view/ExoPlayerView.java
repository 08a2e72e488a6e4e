/*
 * Wraps an ExoPlayer SimpleExoPlayer in a FrameLayout that inflates a SimpleExoPlayerView and
 * implements PlayerControl on it. The player is created lazily in setEventListener.
 * setPlayWhenReady, seekTo, setVideoUri, start, pause and getPlaybackState use it without a null
 * check, so they need that call first. setVideoUri picks a SmoothStreaming, DASH, HLS or extractor
 * media source from the inferred content type and prepares the player. The view is the player's
 * own event listener and forwards state changes and errors to the host. release stores the play
 * flag, window and position, so a recreated player can resume.
 */
package com.valbelor.app.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.valbelor.app.R;
import com.valbelor.app.common.listener.PlayerEventListener;
import com.valbelor.app.common.player.PlayerControl;

public class ExoPlayerView extends FrameLayout implements ExoPlayer.EventListener, PlayerControl {

    /**
     * 带宽测试
     */
    private DefaultBandwidthMeter bandwidthMeter;

    private SimpleExoPlayerView simplePlayerView;

    /**
     * Play-when-ready value applied to a newly created player. It starts true and is refreshed
     * from the player in releasePlayer, so a recreated player keeps the last play or pause choice.
     */
    private boolean playWhenReady;

    /**
     * Null until setEventListener runs and again after release.
     */
    private SimpleExoPlayer player;

    /**
     * Holds the DefaultTrackSelector given to the player. It is cleared together with the player
     * on release.
     */
    private DefaultTrackSelector dataSourceFactory;

    private boolean needsResumeState;

    /**
     * Window index to resume at. -1 means nothing is saved, so setVideoUri prepares from the
     * default start.
     */
    private int resumeWindow;

    /**
     * Content position in milliseconds within resumeWindow, saved by saveResumeState.
     */
    private long resumePosition;

    private PlayerEventListener eventListener;


    /**
     * Each constructor creates the bandwidth meter before initView. setEventListener later builds
     * the adaptive track selection from it, and the data sources report to it.
     */
    public ExoPlayerView(Context context) {
        super(context);
        bandwidthMeter = new DefaultBandwidthMeter();
        initView();
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandwidthMeter = new DefaultBandwidthMeter();
        initView();
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bandwidthMeter = new DefaultBandwidthMeter();
        initView();
    }


    /**
     * Resets resume state so the first setVideoUri starts fresh, then inflates the player layout
     * into this FrameLayout. No player exists yet.
     */
    public void initView() {
        playWhenReady = true;
        resetResumeState();

        LayoutInflater.from(getContext()).inflate(R.layout.include_player_view, this);
        simplePlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        simplePlayerView.requestFocus();


    }

    /**
     * Requires a live player. The position is clamped at 0, so a negative content position is
     * stored as 0.
     */
    private void saveResumeState(){
        resumeWindow = player.getCurrentWindowIndex();
        resumePosition = Math.max(0, player.getContentPosition());
    }

    // 清除可恢复的播放位置
    private void resetResumeState() {
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Forwards every player state change to the host. VideoViewActivity uses this to rewind at
        // the end.
        eventListener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity() {
        if (needsResumeState) {
            saveResumeState();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are forwarded only when a host listener is set.
        if(eventListener != null){
            eventListener.onPlayerError(error);
        }
    }

    /**
     * This and the following empty callbacks satisfy ExoPlayer.EventListener; their events are
     * ignored.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    /**
     * true passes the shared meter so downloads feed the bandwidth estimate; false passes null so
     * they do not. createMediaSource uses false for DASH and SmoothStreaming manifests and true
     * for media data.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * DefaultDataSourceFactory hands network URIs to the HTTP factory built here and handles local
     * URIs itself.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(getContext(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The string is the user agent sent with HTTP requests. The meter, when given, observes
        // the transfers.
        return new DefaultHttpDataSourceFactory("ExoPlayerDemo", bandwidthMeter);
    }

    @Override
    public void setEventListener(PlayerEventListener eventListener) {
        this.eventListener = eventListener;
        // The player is built only once. A later call just swaps the listener. The adaptive track
        // selection reads the shared bandwidth meter to choose track quality, and the stored
        // playWhenReady is applied at once.
        if (player == null) {
            AdaptiveTrackSelection.Factory trackSelector = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            dataSourceFactory = new DefaultTrackSelector(trackSelector);
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()), dataSourceFactory);
            player.addListener(this);
            simplePlayerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }


    // 按地址或扩展名推断的流类型创建媒体源
    private MediaSource createMediaSource(Uri uri, String extension) {
        // With no extension the type comes from the URI itself. Otherwise "." is prefixed, so an
        // extension such as m3u8 is matched as the name ".m3u8".
        int type;
        if (TextUtils.isEmpty(extension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + extension);
        }
        switch (type) {
            case 1:

                // The manifest loads without the bandwidth meter, while chunk downloads go through
                // a metered factory.
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(buildDataSourceFactory(true)), null, null);
            case 0:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(buildDataSourceFactory(true)), null, null);
            case 2:
                // HLS playlists and segments share one metered factory.
                return new HlsMediaSource(uri, buildDataSourceFactory(true), null, null);
            case 3:
                return new ExtractorMediaSource(uri, buildDataSourceFactory(true),
                        new DefaultExtractorsFactory(), null, null);
            default:
                // Unrecognised types throw, and the exception propagates out of setVideoUri.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    @Override
    public void setVideoUri(Uri videoUri) {
        // An empty extension makes the type inference rely on the URI alone.
        MediaSource mediaSource = createMediaSource(videoUri,"");
        // Example: a player released at window 0, position 12000 saved resumeWindow 0. After
        // setEventListener builds a new player, this seeks to (0, 12000). prepare then gets
        // resetPosition false, so that seek is kept rather than reset.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mediaSource, !haveResumePosition, false);
        needsResumeState = false;
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Returns false when there is no player, when play-when-ready is off, or when the state is
        // anything but 3.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == 3;
    }

    @Override
    public void release() {
        // Calling release again is harmless, because releasePlayer runs only while a player
        // exists.
        if (player != null) {
            releasePlayer();
        }
    }


    private void releasePlayer() {
        if (player != null) {
            // The play flag and position are read before player.release, because the instance is
            // discarded right after. setEventListener and setVideoUri can then rebuild the player
            // and resume from them.
            playWhenReady = player.getPlayWhenReady();
            saveResumeState();
            player.release();
            player = null;
            dataSourceFactory = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Both getters return 0 when no player exists, before setEventListener or after release.
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }
}
