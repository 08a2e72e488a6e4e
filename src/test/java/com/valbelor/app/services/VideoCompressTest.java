package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.google.gson.JsonElement;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.app.publish.adapter.PublishImgAdapter;
import com.valbelor.app.test.TestFFmpegActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VideoCompressTest {

    /** Runs a command of the machine's ffmpeg package; returns what it printed. */
    private static String run(String... command) throws Exception {
        // Merging stderr into stdout puts ffmpeg's log into the one stream read below. A failing
        // command then shows why it failed, and the process cannot block on an unread error pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The "\\A" delimiter matches only the start of input, so Scanner returns the whole output
        // as one token; next() throws if the process printed nothing.
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        // The output is the assertion message, so a nonzero exit code reports the tool's log.
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    private static String makeVideo(File file, String size) throws Exception {
        // The lavfi testsrc source synthesises a pattern: rate 10 for "-t 1" gives 10 frames at
        // the requested size. "-y" overwrites an existing file, so reruns do not stop at a prompt.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=10", "-t", "1", file.getPath());
        return file.getPath();
    }

    /** Codec, size and display aspect of the video stream. */
    private static String probe(String path) throws Exception {
        // "csv=p=0" drops the section name, so the result is one line in the form the assertions
        // compare, e.g. "h264,480,360,16:9".
        return run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,width,height,display_aspect_ratio", "-of", "csv=p=0", path);
    }

    /** Chooses 上传视频 under "after" and returns the video from the picker the screen starts. */
    private static void pickVideo(PublishDiaryActivity publish, RecyclerView grid, String path) {
        // The grid is measured and laid out at a fixed 1080 px width so that view holders exist;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // While the grid holds no media, position 0 is the tile whose image opens the upload menu.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        // The click posts the menu dialog; idling the main looper shows it before ShadowDialog is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Item 1 of the dialog's list starts the video picker; the view, position and id are
        // passed as one.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // The picker intent is taken from the started-for-result queue so receiveResult below can
        // match it to its request code.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        chosen.add(new VideoMedia(path, path));
        // The result carries one VideoMedia under Boxing's result extra, built with the path as
        // both of its arguments, as the picker would return it.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, chosen));
    }

    @Test
    public void aPickedVideoIsCompressedAndUploadedWithTheEntry() throws Exception {
        // Resetting the server and signing in user 1001 gives the publish request a valid token
        // and leaves only this test's data in the snapshot.
        StandInServer server = StandInApp.server();
        server.reset();
        PrefsManager.getInstance().putString("token", server.signIn("1001"));
        PrefsManager.getInstance().putString("uid", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDiaryActivity.class)
                .putExtra("diaryId", "11").putExtra("diaryuserid", "1001").putExtra("key_publish_type", 2);
        PublishDiaryActivity publish = (PublishDiaryActivity) Launcher.start(intent);
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.after_recycleview);
        PublishImgAdapter after = (PublishImgAdapter) grid.getAdapter();

        // A file ffmpeg can't read is not added.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        // Plain text with an .mp4 name makes ffmpeg fail to decode, which drives the failure path.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes());
        }
        pickVideo(publish, grid, broken.getPath());
        // The awaited toast is the app's compression-failure message; a picture count of 0
        // afterwards shows a failed clip is not added.
        assertTrue(Launcher.waitFor(() -> "视频压缩失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(0, after.getPicCount());

        // A 320x240 landscape clip is generated in the cache directory and picked the same way.
        pickVideo(publish, grid, makeVideo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4"), "320x240"));
        assertTrue(Launcher.waitFor(() -> after.getPicCount() == 1, 20000));
        // Item 0's path is the compressed output, not the generated clip, so probing it checks the
        // app's encoding.
        String compressed = after.getItem(0).path;
        // The app's command: H.264 at 480x360, shown 16:9 for a landscape source.
        assertEquals("h264,480,360,16:9", probe(compressed));

        ((EditText) publish.findViewById(R.id.after_et)).setText("术后第七天，消肿很多了，录了一段视频记录恢复情况");
        ((Toolbar) publish.findViewById(R.id.toolbar_id)).getMenu().performIdentifierAction(0, 0);
        // The screen finishes only after publishing, so waiting on isFinishing makes the snapshot
        // below include the entry.
        assertTrue(Launcher.waitFor(publish::isFinishing, 20000));
        JsonElement entry = null;
        // Diaries are scanned for bookId "11", the diaryId given to the screen; a later match
        // overwrites an earlier one.
        for (JsonElement diary : server.snapshot().getAsJsonArray("diaries")) {
            if ("11".equals(diary.getAsJsonObject().get("bookId").getAsString())) {
                entry = diary;
            }
        }
        assertEquals(2, entry.getAsJsonObject().get("type").getAsInt());
        // The server stores the video as "upload/diary/" plus the file name, and the name must be
        // the compressed file's. This shows the compressed file, not the source, was uploaded.
        assertEquals("upload/diary/" + new File(compressed).getName(), entry.getAsJsonObject().get("video").getAsString());
    }

    @Test
    public void theTestScreenShowsTheCompressionOfAPortraitVideoInTheDevicesStorage() throws Exception {
        // ffmpeg writes a real 240x320 portrait clip into Robolectric's external storage directory
        // for the screen's command to read.
        File storage = Environment.getExternalStorageDirectory();
        makeVideo(new File(storage, "a.mp4"), "240x320");
        // The host's media retriever reads no file: it is given the frame the screen's path shows.
        ShadowMediaMetadataRetriever.addFrame("/storage/emulated/0/a.mp4", 1, Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        TestFFmpegActivity screen = Robolectric.buildActivity(TestFFmpegActivity.class).setup().get();
        // The async command writes ffmpeg's log to the result board; "Output #0" appears there
        // once ffmpeg has opened its output file.
        screen.findViewById(R.id.run_command_async).performClick();
        TextView board = (TextView) screen.findViewById(R.id.result_board);
        assertTrue(Launcher.waitFor(() -> board.getText().toString().contains("Output #0"), 20000));
        // The coded size stays 480x360 as for a landscape source; portrait shows only as a 9:16
        // display aspect on "aaa.mp4", the file the screen's command writes.
        assertEquals("h264,480,360,9:16", probe(new File(storage, "aaa.mp4").getPath()));
    }
}
