/*
 * Test screen that picks and crops one image, then loads a blurred bitmap of it off the main
 * thread. The button builds a file Uri in the picker's cache directory and starts the picker in
 * single-image mode with that crop destination and request code 0. For that code, onActivityResult
 * takes the first returned media. LoadBitmapTask then loads the blurred bitmap through ImageLoader
 * in the background and sets it on the image view in its post-execute step.
 */
package com.valbelor.app.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.task.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.Locale;

public class TestGlideActivity extends BaseActivity {

    private Button loadButton;
    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_glide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        loadButton = (Button) findViewById(R.id.btn);
        imageView = (ImageView) findViewById(R.id.imageview);
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String path = BoxingFileHelper.getCacheDir(TestGlideActivity.this);
                // An empty cache path stops here with a toast instead of opening the picker.
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                } else {
                    // Names the crop output after the current time in milliseconds, so a clock
                    // reading of 1234 gives 1234.png under the cache directory.
                    final Uri destination = new Uri.Builder()
                            .scheme("file")
                            .appendPath(path)
                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                            .build();
                    BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                            .withCropOption(new BoxingCropOption(destination))
                            .withMediaPlaceHolderRes(R.drawable.icon_default_square);
                    Boxing.of(config).withIntent(TestGlideActivity.this, BoxingActivity.class)
                            .start(TestGlideActivity.this, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<BaseMedia> medias = Boxing.getResult(data);
                // Only the first returned media is loaded, and only when the picker finished with
                // RESULT_OK.
                AsyncTaskHelper.execute(1, hashCode(), new LoadBitmapTask(medias.get(0).getPath()));
            }
        }
    }

    private class LoadBitmapTask extends AsyncTaskHelper.AsyncTaskCallback {

        /**
         * Path captured at construction; loadBitmap reads this field rather than its params.
         */
        String imagePath;

        public LoadBitmapTask(String path) {
            imagePath = path;
        }

        protected Bitmap loadBitmap(String... params) throws Exception {
            return ImageLoader.loadBlurredBitmapSync(imagePath, R.drawable.ic_payment_location);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBitmap((Bitmap) result);
        }

        protected void showBitmap(Bitmap result) {
            // Runs the base post-execute before putting the bitmap on the image view.
            super.onPostExecute(result);
            imageView.setImageBitmap(result);
        }
        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            // Casts params to String[] and passes them on, but loadBitmap uses imagePath instead.
            return loadBitmap((String[])params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
