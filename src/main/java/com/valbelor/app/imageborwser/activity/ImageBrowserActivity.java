/*
 * Shows a list of images from the launching intent in a pager and lets the user save the current
 * one to the public Pictures folder. onCreate must run initViews first, because initPageListener
 * and loadImages both use viewPager; loadImages then builds ImageItem entries, installs
 * ImageAdapter and jumps to the clamped start index. Each page view carries its image index as its
 * view ID, and that ID is how the page listener and showPageDelayed find the page to load its
 * picture. The save button and the long-press dialog both start SaveImageTask, which loads the
 * bitmap off the UI thread and hands it to saveBitmapToGallery.
 */
package com.valbelor.app.imageborwser.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valbelor.app.R;
import com.valbelor.app.customview.photoview.PhotoView;
import com.valbelor.app.customview.photoview.PhotoViewAttacher;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.framework.dialog.LoadingDialog;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.directory.StorageDirectory;
import com.valbelor.framework.utils.IoUtils;
import com.valbelor.framework.utils.StringUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.viewpager.ScrollViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity {

    /**
     * Key of the mode extra; loadImages treats a missing or empty value as MODE_LOCAL_PATH, not as
     * this field's default MODE_URL.
     */
    public static final String EXTRA_MODEL = "model";
    /**
     * Both modes read their image list from this key as a string ArrayList.
     */
    public static final String EXTRA_THUMB_URL_ARRAY = "thumb_url_array";
    public static final String EXTRA_LARGE_URL_ARRAY = "large_url_array";
    /**
     * Start page; loadImages clamps it into the range of loaded images.
     */
    public static final String EXTRA_INDEX = "index";


    public static final String MODE_URL = "URL";
    public static final String MODE_LOCAL_PATH = "localpath";

    private Bitmap cachedBitmap;
    /**
     * The file written by the latest saveBitmapToGallery call; each save replaces it.
     */
    File savedFile;
    private String mode = MODE_URL;
    private List<ImageItem> images = null;
    private ImageAdapter adapter = null;
    private ScrollViewPager viewPager = null;
    /**
     * Previous selected pager position, -1 until the first selection; only the two-image branch of
     * initPageListener reads it.
     */
    private int lastPosition = -1;

    private View pageLayout = null;
    private View saveView = null;

    /**
     * Built while the activity is constructed on the main thread, so the runnables it posts run on
     * the UI thread.
     */
    private Handler delayHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so that the window hides the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imagebrowser);
        this.initViews();
        this.initPageListener();
        this.loadImages();
    }

    private void loadImages() {
        // Starts empty, so a missing bundle or list leaves zero images and the activity finishes
        // below.
        images = new ArrayList<ImageItem>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A mode string that matches neither case leaves the list empty.
            mode = StringUtils.isEmpty(bundle.getString(EXTRA_MODEL)) ? MODE_LOCAL_PATH : bundle.getString(EXTRA_MODEL);
            switch (mode) {
                case MODE_URL:
                    ArrayList<String> thumbUrlArray = bundle.getStringArrayList(EXTRA_THUMB_URL_ARRAY);
                    String[] largeUrlArray = bundle
                            .getStringArray(EXTRA_LARGE_URL_ARRAY);


                    if (thumbUrlArray != null) {
                        // Entries map one to one, so page i shows thumbUrlArray.get(i).
                        for (int i = 0; i < thumbUrlArray.size(); i++) {
                            ImageItem item = new ImageItem();
                            item.setThumbUrl(thumbUrlArray.get(i));
                            images.add(item);
                        }
                    }
                    break;
                // Local paths are stored in thumbUrl as well, so all later loading treats a path
                // the same way as a URL.
                case MODE_LOCAL_PATH:
                    ArrayList<String> paths = bundle.getStringArrayList(EXTRA_THUMB_URL_ARRAY);
                    ArrayList<String> largePaths = bundle.getStringArrayList(EXTRA_LARGE_URL_ARRAY);


                    if (paths != null) {
                        for (int i = 0; i < paths.size(); i++) {
                            ImageItem item = new ImageItem();
                            item.setThumbUrl(paths.get(i));
                            images.add(item);
                        }
                    }
            }


        }
        // Clamping example: index 5 with 3 images becomes 2; with no images it becomes -1 and then
        // 0, but the activity finishes anyway.
        int index = bundle != null ? bundle.getInt(EXTRA_INDEX, 0) : 0;
        if (index >= images.size()) {
            index = images.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        if (images.size() == 0) {
            this.finish();
        } else {
            adapter = new ImageAdapter();
            viewPager.setAdapter(adapter);
            // false jumps to the page without the scroll animation.
            viewPager.setCurrentItem(index, false);

            // Loads the start page's picture after a delay, because loadPageImage finds the page
            // by its view ID and does nothing when that view is not attached yet.
            showPageDelayed(index);
        }
    }

    private void showPageDelayed(final int position) {

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // findViewById searches the pager's children for the view whose ID equals the
                // image index set in createPageView.
                loadPageImage(viewPager.findViewById(ImageBrowserActivity.this.wrapIndex(position)),
                        ImageBrowserActivity.this.wrapIndex(position));
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Picks the zoom animations for the back key, then lets the default handling run.
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initViews() {
        viewPager = (ScrollViewPager) findViewById(R.id.viewpager);

        pageLayout = findViewById(R.id.imagebrower_layout_pagelayout);
        // The page indicator layout is hidden, and nothing in this class shows it again.
        pageLayout.setVisibility(View.GONE);
        saveView = findViewById(R.id.imagebrower_iv_save);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = wrapIndex(viewPager.getCurrentItem());
                // The bounds check keeps images.get in range.
                if (index > -1 && index < adapter.getCount()) {
                    ImageItem item = images.get(index);

                    // Like the long-press save, the task loads the image from its URL itself.
                    AsyncTaskHelper.execute(0, hashCode(),
                            new SaveImageTask(ImageBrowserActivity.this, item));
                }
            }
        });

    }

    public void initPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = wrapIndex(position);
                // With exactly two images every child is checked against the index instead of
                // using findViewById. The scan runs from the last child when the new position is
                // lower than the previous one.
                if (images.size() == 2) {
                    if (lastPosition == -1) {
                        // The first selection has no previous position, so it counts as not
                        // forward.
                        lastPosition = position;
                    }
                    // forward is true when the position went down, for example from 1 to 0.
                    boolean forward = lastPosition > position;
                    lastPosition = position;
                    if (forward) {
                        for (int i = viewPager.getChildCount() - 1; i >= 0; i--) {
                            View v = viewPager.getChildAt(i);
                            if (v.getId() == index) {
                                loadPageImage(v, position);
                            }
                        }
                    } else {
                        for (int i = 0; i < viewPager.getChildCount(); i++) {
                            View v = viewPager.getChildAt(i);
                            if (v.getId() == index) {
                                loadPageImage(v, position);
                            }
                        }
                    }
                } else {
                    // findViewById returns the first matching view or null, and loadPageImage
                    // ignores null.
                    loadPageImage(viewPager.findViewById(index), position);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
    }

    /**
     * Maps a pager position onto the image list by modulo, for example position 7 with 3 images
     * gives 1. ImageAdapter reports exactly images.size() pages, so positions from the pager pass
     * through unchanged. With an empty list, any non-negative position throws ArithmeticException.
     */
    private int wrapIndex(int position) {
        if (position >= images.size()) {
            return position % images.size();
        }
        return position;
    }

    /**
     * Looks up the PhotoView on a page that ImageAdapter already created, makes it visible and
     * loads the item's thumbUrl without animation, replacing whatever bindImage set.
     */
    public void loadPageImage(View page, int position) {
        int index = wrapIndex(position);
        // page is null when no view with that ID is attached yet.
        if (page != null) {

            ImageItem item = images.get(index);

            PhotoView iv = (PhotoView) page.findViewById(R.id.imageview);
            iv.setVisibility(View.VISIBLE);

            ImageLoader.loadSquareNoAnimation(item.getThumbUrl(), iv);

        }
    }

    /**
     * Uses the first source available: the soft-referenced cache, then the strong bitmap, then
     * loading from thumbUrl. When none of them is there, the view is left unchanged.
     */
    private void bindImage(ImageItem item, PhotoView iv) {
        if (item.getCachedBitmap() != null) {
            iv.setImageBitmap(item.getCachedBitmap());
        } else if (item.getBitmap() != null) {
            iv.setImageBitmap(item.getBitmap());
        } else if (!StringUtils.isEmpty(item.getThumbUrl())) {
            ImageLoader.loadSquare(item.getThumbUrl(), iv);
        }


    }

    private void showOptionsDialog() {
        final int index = wrapIndex(viewPager.getCurrentItem());

        // Outside this range no dialog opens, and a toast asks the user to wait.
        if (index > -1 && index < adapter.getCount()) {
            // The chosen label, not its row, decides the action, so each new option also needs a
            // matching case in the switch below.
            final List<String> options = new ArrayList<String>();
            options.add(SAVE_LABEL);
            final ImageItem item = images.get(index);
            if (!options.isEmpty()) {
                MAlertListDialog dialog = new MAlertListDialog(this, options);
                dialog.setTitle("操作");
                dialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {

                        String selected = options.get(index);
                        switch (selected) {
                            case SAVE_LABEL:
                                AsyncTaskHelper.execute(0, hashCode(),
                                        new SaveImageTask(ImageBrowserActivity.this, item));
                                break;
                        }
                    }
                });
                showDialog(dialog);
            }
        } else {
            ToastUtils.show("请稍候，图片正在加载中");
        }

    }

    /**
     * Serves both as the option text shown and as the switch key; a string switch needs a
     * compile-time constant, which this static final field is.
     */
    private static final String SAVE_LABEL = "保存图片";

    /**
     * Saves one ImageItem in the background through AsyncTaskHelper; onPreExecute shows a loading
     * dialog before doInBackground runs saveImage.
     */
    private class SaveImageTask extends AsyncTaskHelper.AsyncTaskCallback {

        ImageItem item = null;

        public SaveImageTask(Context context, ImageItem item) {
            super(context);
            this.item = item;
        }

        @Override
        protected void onPreExecute() {
            ImageBrowserActivity.this.showDialog(new LoadingDialog(ImageBrowserActivity.this, "正在保存图片..."));
        }

        @Override
        protected Object doInBackground(Object... args) throws Exception {
            // The args are passed through, but saveImage does not read them.
            return this.saveImage(args);
        }

        @Override
        protected void onFinally() {
            // The saving dialog closes however the task ends.
            ImageBrowserActivity.this.dismissDialog();
        }

        protected Boolean saveImage(Object... args) throws Exception {
            boolean sdCardExist = Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

            // Without mounted external storage the task shows a toast, cancels itself and returns
            // false before any file is written.
            if (!sdCardExist) {
                ToastUtils.showText("存储卡不可用, 图片保存失败");
                cancelTask(true);
                return false;
            }

            // This is a blocking load from thumbUrl, so it must stay on the background thread.
            Bitmap map = ImageLoader.loadBitmapSync(item.getThumbUrl());
            saveBitmapToGallery(ImageBrowserActivity.this.getActivity(), map);
            return true;
        }

    }


    /**
     * Writes the bitmap as a quality-100 JPEG into a folder under the public Pictures directory
     * named after StorageDirectory.sanqi. It then registers the file with MediaStore and
     * broadcasts a media-scan request for it.
     */
    public void saveBitmapToGallery(Context context, Bitmap bitmap) {
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile();

        String DIR = StorageDirectory.sanqi.name();
        File mediaDir = new File(path, DIR);
        if (!mediaDir.exists()) {
            // Creates the folder and any missing parents on the first save.
            mediaDir.mkdirs();
        }
        // The millisecond clock gives each save its own file name, unless two saves fall in the
        // same millisecond.
        String name = System.currentTimeMillis() + ".jpg";
        savedFile = new File(mediaDir, name);

        FileOutputStream fileOutputStream = null;
        // Write errors are only logged; the MediaStore insert and the broadcast below still run.
        try {
            fileOutputStream = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after an exception.
            IoUtils.closeQuietly(fileOutputStream);
        }

        try {
            // Adds the file to the MediaStore images table, using the folder name as its title and
            // giving no description.
            MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), savedFile.getAbsolutePath(),
                    DIR, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the file in place so that gallery apps can list it.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                savedFile.getPath()))));
    }

    /**
     * One image entry: its source string plus optional in-memory bitmaps, which bindImage prefers
     * over loading from thumbUrl.
     */
    private static class ImageItem {
        private String thumbUrl;
        private String largeUrl;
        private Bitmap bitmap = null;
        /**
         * The SoftReference lets the garbage collector free the bitmap under memory pressure,
         * after which getCachedBitmap returns null.
         */
        private SoftReference<Bitmap> cachedBitmap = null;

        public ImageItem() {
            bitmap = null;
            cachedBitmap = null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Bitmap getCachedBitmap() {
            return cachedBitmap != null ? cachedBitmap.get() : null;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            // A null argument is ignored, so any earlier value is kept.
            if (thumbUrl != null)
                this.thumbUrl = thumbUrl;
        }

        public String getLargeUrl() {
            return largeUrl;
        }

        public void setLargeUrl(String largeUrl) {
            // A null argument is ignored, so any earlier value is kept.
            if (largeUrl != null)
                this.largeUrl = largeUrl;
        }
    }

    /**
     * Supplies one page per image. Pages are inflated on demand and removed from the container
     * when the pager destroys them, without reusing views.
     */
    public class ImageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * Inflates a page, makes a tap close the activity and a long press open the options
         * dialog, tags the page with its image index, and binds the image before adding the page
         * to the container.
         */
        public View createPageView(ViewGroup container, int position) {
            int index = wrapIndex(position);

            View page = LayoutInflater.from(getActivity()).inflate(
                    R.layout.include_imagebrower_item, null);
            PhotoView iv = (PhotoView) page.findViewById(R.id.imageview);
            iv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });

            iv.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showOptionsDialog();
                    return true;
                }
            });

            ImageItem item = images.get(index);

            // This ID is what initPageListener and showPageDelayed search for to find the page by
            // image index.
            page.setId(index);

            // A strong bitmap is set directly; otherwise bindImage checks the soft cache first.
            if (item.bitmap != null) {
                iv.setImageBitmap(item.bitmap);
            } else {
                bindImage(item, iv);
            }

            // The pager needs instantiateItem to add the view itself; the returned view is the key
            // that isViewFromObject compares.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The keys are the page views themselves, so an identity comparison is enough.
            return arg0 == arg1;
        }

    }

}
