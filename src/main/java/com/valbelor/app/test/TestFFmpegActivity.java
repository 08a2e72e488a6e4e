/*
 * Test screen that runs a video conversion off the main thread and appends its text result to a
 * scrolling board. The button queues a CompressTask through AsyncTaskHelper, passing this
 * activity's hashCode. The task converts a fixed source file to a fixed destination with
 * FFmpegNativeHelper, and its post-execute step appends the returned string unless it equals
 * "FAIL".
 */
package com.valbelor.app.test;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.framework.task.DialogAsyncTask;
import com.valbelor.ffmpeg.FFmpegNativeHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.task.AsyncTaskHelper;

public class TestFFmpegActivity extends BaseActivity {
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tetffmpeg);
        resultView = (TextView) findViewById(R.id.result_board);
        // Lets the board scroll once appended lines overflow its height.
        resultView.setMovementMethod(new ScrollingMovementMethod());
        findViewById(R.id.run_command_async).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncTaskHelper.execute(0, hashCode(), new CompressTask(TestFFmpegActivity.this));
            }
        });
    }

    private class CompressTask extends DialogAsyncTask {

        public CompressTask(Activity activity) {
            super(activity);
        }

        protected String compressVideo(String... params) throws Exception {
            String path = "/storage/emulated/0/a.mp4";
            String dest = "/storage/emulated/0/aaa.mp4";
            return FFmpegNativeHelper.convert(path, dest);
        }

        @Override
        protected String getLoadingMessage() {
            return "正在压缩视频";
        }

        @Override
        protected void onPostExecute(Object result) {
            // The Object result is cast to String, so compressVideo's return type decides what
            // arrives here.
            handleResult((String) result);
        }

        protected void handleResult(String value) {
            // Runs the base post-execute first, then appends; a "FAIL" result is not shown.
            super.onPostExecute(value);
            if (!value.equals("FAIL")) {
                appendResult(value);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            // Forwards params as a String array, though compressVideo ignores them and uses its
            // fixed paths.
            return compressVideo((String[]) params);
        }
    }

    private void appendResult(String text) {
        // Null or empty text is skipped, so no blank line is added; otherwise the new text goes on
        // its own line under the old contents.
        if (text != null && text.length() != 0) {
            String oldText = resultView.getText().toString();
            StringBuilder builder = new StringBuilder();
            builder.append(oldText);
            builder.append("\n");
            builder.append(text);
            resultView.setText(builder.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
