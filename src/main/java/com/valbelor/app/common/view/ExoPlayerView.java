package com.valbelor.app.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.c_2;
import com.google.android.exoplayer2.g.h;
import com.google.android.exoplayer2.h.i;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.p;
import com.google.android.exoplayer2.h.r;
import com.google.android.exoplayer2.h.v;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.z;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.source.c.b_2;
import com.google.android.exoplayer2.source.c.f;
import com.google.android.exoplayer2.source.dash.d_2;
import com.google.android.exoplayer2.source.k;
import com.google.android.exoplayer2.source.y;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.x;
import com.valbelor.app.R;
import com.valbelor.app.common.listener.PlayerEventListener;
import com.valbelor.app.common.player.PlayerControl;

/**
 * Wraps a player and its view, and forwards player events to PlayerEventListener. The player is
 * created lazily in setEventListener, so calls like seekTo before that have no player.
 */
public class ExoPlayerView extends FrameLayout implements s.a_2, PlayerControl {

    /**
     * 带宽测试
     */
    private n bandwidthMeter;

    private SimpleExoPlayerView simplePlayerView;

    private boolean playWhenReady;

    private x player;

    private c_2 dataSourceFactory;

    private boolean needsResumeState;

    private int resumeWindow;

    private long resumePosition;

    private PlayerEventListener eventListener;


    public ExoPlayerView(Context context) {
        super(context);
        bandwidthMeter = new n();
        initView();
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandwidthMeter = new n();
        initView();
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bandwidthMeter = new n();
        initView();
    }


    public void initView() {
        // Playback defaults to auto-start, and no resume position is kept.
        playWhenReady = true;
        resetResumeState();

        LayoutInflater.from(getContext()).inflate(R.layout.include_player_view, this);
        simplePlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        simplePlayerView.requestFocus();


    }

    private void saveResumeState(){
        resumeWindow = player.k();
        // Negative positions are clamped to 0.
        resumePosition = Math.max(0, player.u());
    }

    // 清除可恢复的播放位置
    private void resetResumeState() {
        resumeWindow = -1;
        // -1 means no window. The large negative value is the "time unset" marker.
        resumePosition = -9223372036854775807L;
    }


    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Unlike the error callback this has no null check, so a listener must be set before
        // events arrive. setEventListener ensures this for the player it creates.
        eventListener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void a() {
        // needsResumeState is only ever set to false here, so the position is not saved on this
        // callback.
        if (needsResumeState) {
            saveResumeState();
        }
    }

    @Override
    public void a(f_2 error) {
        if(eventListener != null){
            eventListener.onPlayerError(error);
        }
    }

    @Override
    public void a(y trackGroups, h trackSelections) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(int reason) {

    }

    @Override
    public void a(q playbackParameters) {

    }

    @Override
    public void a(com.google.android.exoplayer2.y timeline, Object manifest) {

    }

    private i.a_2 buildDataSourceFactory(boolean useBandwidthMeter) {
        // Only chunk and progressive loading pass the meter, so bandwidth estimates come from
        // media data, not manifests.
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    public i.a_2 buildDataSourceFactory(n bandwidthMeter) {
        return new p(getContext(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public v.b_2 buildHttpDataSourceFactory(n bandwidthMeter) {
        return new r("ExoPlayerDemo", bandwidthMeter);
    }

    @Override
    public void setEventListener(PlayerEventListener eventListener) {
        this.eventListener = eventListener;
        // Only the first call builds the player. Later calls just replace the listener.
        if (player == null) {
            com.google.android.exoplayer2.g.a_2.a_3 trackSelector = new com.google.android.exoplayer2.g.a_2.a_3(bandwidthMeter);
            dataSourceFactory = new c_2(trackSelector);
            player = h_2.a(new e_2(getContext()), dataSourceFactory);
            player.a(this);
            simplePlayerView.setPlayer(player);
            // Applies the stored flag, which releasePlayer may have updated.
            player.a(playWhenReady);
        }
    }

    @Override
    public int getPlaybackState() {
        return player.b();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.a(playWhenReady);
    }

    @Override
    public void seekTo(long positionMs) {
        player.a(positionMs);
    }


    // 按地址或扩展名推断的流类型创建媒体源
    private com.google.android.exoplayer2.source.n createMediaSource(Uri uri, String extension) {
        int type;
        // An empty extension means the type is inferred from the URI. setVideoUri always passes
        // "".
        if (TextUtils.isEmpty(extension)) {
            type = z.b(uri);
        } else {
            type = z.i("." + extension);
        }
        switch (type) {
            case 1:

                return new f(uri, buildDataSourceFactory(false),
                        new b_2.a_2(buildDataSourceFactory(true)), null, null);
            case 0:
                return new d_2(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.dash.h.a_2(buildDataSourceFactory(true)), null, null);
            case 2:
                return new com.google.android.exoplayer2.source.b.i(uri, buildDataSourceFactory(true), null, null);
            case 3:
                return new k(uri, buildDataSourceFactory(true),
                        new com.google.android.exoplayer2.d.c_2(), null, null);
            default:
                // Any type outside 0 to 3 throws, so an unrecognised URI fails inside setVideoUri.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    @Override
    public void setVideoUri(Uri videoUri) {
        com.google.android.exoplayer2.source.n mediaSource = createMediaSource(videoUri,"");
        // A saved window makes this seek to the saved position instead of resetting.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.a(resumeWindow, resumePosition);
        }
        player.a(mediaSource, !haveResumePosition, false);
        needsResumeState = false;
    }

    @Override
    public void start() {
        player.a(true);
    }

    @Override
    public void pause() {
        player.a(false);
    }

    @Override
    public boolean isPlaying() {
        // Playing means playWhenReady is set and the state equals 3.
        return player != null && player.c() && player.b() == 3;
    }

    @Override
    public void release() {
        // Only releases above API 23. Otherwise the player stays alive.
        if (player != null && z.a > 23) {
            releasePlayer();
        }
    }


    private void releasePlayer() {
        if (player != null) {
            // Keeps the play flag and position so a later player can resume.
            playWhenReady = player.c();
            saveResumeState();
            player.i();
            player = null;
            dataSourceFactory = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 once released, instead of throwing.
        return player != null ? player.m() : 0L;
    }

    @Override
    public long getDuration() {
        return player != null ? player.l() : 0L;
    }
}
