/*
 * Opens the video screen on a path that exists only as metadata in Robolectric's retriever, with a
 * 3000 ms duration. The test then advances the main looper's clock to watch the player run and
 * then return to the start.
 */
package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.valbelor.app.R;
import com.valbelor.app.common.activity.VideoViewActivity;
import com.valbelor.app.common.view.ExoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void aVideoPlaysToItsEndThenGoesBackToTheStart() {
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/diary.mp4";
        // No file is written; the retriever shadow answers the duration for this exact path, which
        // the player later reports as 3000.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("videoPath", path);
        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        ExoPlayerView player = (ExoPlayerView) screen.findViewById(R.id.exoplayer);

        // After 1000 ms of simulated time the player must be playing and at least 1000 ms in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 1000);

        // 1000 + 2500 = 3500 ms passes the 3000 ms end, so a position under 1000 shows playback
        // went back to the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(player.getCurrentPosition() < 1000);
        assertEquals(3000, player.getDuration());
    }
}
