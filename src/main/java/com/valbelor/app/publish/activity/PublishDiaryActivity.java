/*
 * Screen for writing and publishing a diary post made of before pictures, after pictures or one
 * after video, plus text. Pictures chosen in the Boxing picker are compressed, stamped with a
 * centred marker bitmap and added to two grid adapters. A chosen video is converted by FFmpeg and
 * added to the after grid, which switches currentState. The publish menu item runs validateInput
 * and then PublishPostTask, which turns adapter contents and form fields into multipart
 * RequestBody maps through fillPostParams and hands them to submitPost and PublishService.
 * publishType comes from the launching intent and decides whether before pictures are shown,
 * required and uploaded; currentState decides whether after items are sent as pictures or as a
 * video.
 */
package com.valbelor.app.publish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.RequestBody;

import butterknife.Bind;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog.model.DialogParams;
import com.valbelor.app.dialog2.PaymentDialog;
import com.valbelor.app.framework.dialog.LoadingDialog;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.app.framework.task.DialogAsyncTask;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.publish.adapter.PublishImgAdapter;
import com.valbelor.app.publish.model.ItemType;
import com.valbelor.app.publish.model.PublishPostParams;
import com.valbelor.app.publish.presenter.PublishPresenter;
import com.valbelor.app.publish.presenter.PublishPresenterImpl;
import com.valbelor.app.publish.service.PublishService;
import com.valbelor.app.publish.view.PublishView;
import com.valbelor.app.upload.RequestBodyBuilder;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.ffmpeg.FFmpegNativeHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.directory.ViewCaptureUtils;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a PublishPresenterImpl with itself as the view in onCreate; getContext answers with the
 * activity from getActivity.
 */
public class PublishDiaryActivity extends BaseActivity implements PublishView {
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    @Bind(R.id.before_recycleview)
    RecyclerView beforeRecycleview;
    @Bind(R.id.before_container)
    LinearLayout beforeContainer;
    @Bind(R.id.after_et)
    EditText afterEt;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.textcount)
    TextView textcount;
    @Bind(R.id.checkbox_container)
    View checkboxContainer;
    @Bind(R.id.after_recycleview)
    RecyclerView afterRecycleview;
    @Bind(R.id.after_container)
    LinearLayout afterContainer;

    /**
     * Kept so the publish action can be disabled while a post is being prepared and enabled again
     * in PublishPostTask.onFinally.
     */
    private MenuItem publishMenuItem;
    private String diaryId;
    private String diaryUserId;
    /**
     * Parsed from the intent; only a value above zero makes the reward checkbox container visible.
     */
    private double unreceivedMoney;
    // 照片日记
    private int TYPE_PHOTO_DIARY = 1;
    // 视频日记
    private int TYPE_VIDEO = 2;
    // 默认照片日记类型
    private int publishType = TYPE_PHOTO_DIARY;

    /**
     * Values of currentState: STATE_IMAGES sends every after item as a picture,
     * STATE_VIDEO_COMPRESSED treats after item 0 as a compressed video file.
     */
    private int STATE_IMAGES = 2;
    private int STATE_VIDEO_COMPRESSED = 3;

    /**
     * Starts in the picture state; onActivityResult sets it back to pictures when after pictures
     * are picked, and CompressVideoTask sets the video state only after a successful conversion.
     */
    private int currentState = STATE_IMAGES;

    /**
     * Filled by LoadMarkerTask; until it arrives overlayCentered returns null and pictures are
     * saved without the marker. Recycled in onDestroy.
     */
    private Bitmap markerBitmap;
    private PublishPresenter presenter;
    private PublishImgAdapter beforeAdapter;
    /**
     * The before adapter only ever receives pictures; the after adapter receives pictures or the
     * video item, and fillPostParams reads currentState, not the adapter, to tell which.
     */
    private PublishImgAdapter afterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publishpost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the menu and views are set up.
        presenter = new PublishPresenterImpl(this);
        setTitle("写日记");
        // The listener returns false in every case; on valid input it disables the item, shows a
        // loading dialog and starts PublishPostTask.
        publishMenuItem = addMenuItem("发布", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (validateInput()) {
                    // 提交期间禁用发布按钮
                    publishMenuItem.setEnabled(false);
                    showDialog(new LoadingDialog(getActivity(), "正在发布"));
                    // The parameters are built inside the task because fillPostParams reads the
                    // picked files and, for a video, loads and saves a cover bitmap.
                    AsyncTaskHelper.execute(0, hashCode(), new PublishPostTask());
                }
                return false;
            }
        });
        // Order matters: the intent extras set publishType and unreceivedMoney, which
        // initRecyclerViews reads to hide the before section and the reward box, and the adapters
        // it creates are used by the picker, exit and publish handlers.
        readIntentExtras();
        initRecyclerViews();
        setupTextCounter();
        loadMarkerBitmap();
    }

    private void setupTextCounter() {
        afterEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length of the whole text; above 500 it turns red, matching
                // the upper limit in validateInput, so 501 characters shows red and 500 shows
                // grey.
                textcount.setText(s.toString().length() + "");
                if (s.toString().length() > 500) {
                    textcount.setTextColor(getResources().getColor(R.color.color_red_e84141));
                } else {
                    textcount.setTextColor(getResources().getColor(R.color.color_grey_999999));
                }
            }
        });
    }

    /**
     * 读取叠加到图片上的标签背景
     */
    private void loadMarkerBitmap() {
        // LoadMarkerTask stores its result in markerBitmap when it finishes.
        AsyncTaskHelper.execute(0, hashCode(), new LoadMarkerTask());
    }

    /**
     * On success it broadcasts the publish diary action, shows a toast, closes the loading dialog
     * and finishes the screen; on failure it shows a toast and closes the dialog but leaves the
     * screen open with its input.
     */
    private void submitPost(PublishPostParams postParams) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                Intent intent = new Intent();
                intent.setAction("com.valbelor.app.publish.diary");
                sendBroadcast(intent);
                Logger.getInstance().log("发布成功");
                ToastUtils.show("发布成功");
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure(Throwable errMsg) {
                ToastUtils.show("文件过大，发布失败");
                dismissDialog();
                Logger.getInstance().log("onError");
            }
        };
        // buildUserAgent returns the one shared PublishService instance.
        PublishService publishService = PublishService.buildUserAgent();
        publishService.publish(new BaseObserver(resultCallback),
                postParams.beforePic,
                postParams.afterPic,
                postParams.video,
                postParams.videoPic,
                postParams.paramsMap
        );
    }

    /**
     * 将图片参数转换成服务器允许的类型
     */
    private PublishPostParams fillPostParams(PublishPostParams postParams) {
        // One map per multipart group; each key comes from
        // RequestBodyBuilder.buildContentDisposition and each value is a file or text body.
        Map<String, RequestBody> beforePicBodies = new HashMap<>();
        Map<String, RequestBody> afterPicBodies = new HashMap<>();
        Map<String, RequestBody> videoBodies = new HashMap<>();
        HashMap<String, RequestBody> videoPicBodies = new HashMap<>();


        HashMap<String, RequestBody> paramsBodys = new HashMap<>();

        // Before pictures are uploaded only for photo diaries, keyed under the beforePic name with
        // indexes from 1, so the third picture gets index 3.
        if (publishType == TYPE_PHOTO_DIARY) {
            // 照片日记
            for (int i = 0; i < beforeAdapter.getPicCount(); i++) {
                File file = new File(beforeAdapter.getItem(i).path);
                RequestBody requestBody = RequestBodyBuilder.getInstance().createFileBody(file);
                String suffix = "beforePic";
                String key = RequestBodyBuilder.getInstance().buildContentDisposition(suffix, i + 1, file);
                beforePicBodies.put(key, requestBody);
            }

        }
        // currentState picks the branch: in the picture state every after item is sent as afterPic
        // 1 to n, otherwise item 0 is taken as the video file.
        if (currentState == STATE_IMAGES) {
            // 图片
            for (int i = 0; i < afterAdapter.getPicCount(); i++) {
                File file = new File(afterAdapter.getItem(i).path);
                RequestBody requestBody = RequestBodyBuilder.getInstance().createFileBody(file);
                String suffix = "afterPic";
                String key = RequestBodyBuilder.getInstance().buildContentDisposition(suffix, i + 1, file);
                afterPicBodies.put(key, requestBody);
            }

        } else {
            // 如果是视频
            File file = new File(afterAdapter.getItem(0).path);
            // The video is keyed under the video name with no index.
            RequestBody requestBody = RequestBodyBuilder.getInstance().createFileBody(file);
            String videoKey = RequestBodyBuilder.getInstance().buildContentDisposition("video", file);
            videoBodies.put(videoKey, requestBody);
            // 视频截图
            Bitmap bitmap = ImageLoader.loadBitmapSync(file.getAbsolutePath());
            // The bitmap loaded from the video path is written to a new file by saveBitmap and
            // sent under the videoPic name, also placed in videoBodies, so both parts travel in
            // the video map.
            String coverImagePath = ViewCaptureUtils.saveBitmap(bitmap);
            File imageFile = new File(coverImagePath);
            RequestBody imageRequestBody = RequestBodyBuilder.getInstance().createFileBody(imageFile);
            String imageKey = RequestBodyBuilder.getInstance().buildContentDisposition("videoPic", imageFile);
            videoBodies.put(imageKey, imageRequestBody);
        }
        // 用户token
        paramsBodys.put("token", RequestBodyBuilder.getInstance().createTextBody(AppUtils.getToken2()));
        // 帖子id
        paramsBodys.put("bookId", RequestBodyBuilder.getInstance().createTextBody(diaryId));
        // 内容
        String content = afterEt.getText().toString();
        paramsBodys.put("content", RequestBodyBuilder.getInstance().createTextBody(content));
        // 打赏
        String reward = checkbox.isChecked() ? "1" : "0";
        // Reward is 1 only when the box is checked; initRecyclerViews unchecks it when no money is
        // waiting.
        paramsBodys.put("reward", RequestBodyBuilder.getInstance().createTextBody(reward));
        // 日记类型视频 2 ,照片 1
        paramsBodys.put("type", RequestBodyBuilder.getInstance().createTextBody(publishType + ""));

        // The object passed in is filled and returned, so PublishPostTask gets back the instance
        // it created.
        postParams.beforePic = beforePicBodies;
        postParams.afterPic = afterPicBodies;
        postParams.video = videoBodies;
        postParams.videoPic = videoPicBodies;
        postParams.paramsMap = paramsBodys;
        return postParams;
    }

    /**
     * Checks rules in order and stops at the first failure with a toast: at least 3 before
     * pictures for photo diaries, then at least 3 after pictures or a video of at most 20 MB, then
     * text of 20 to 500 characters.
     */
    public boolean validateInput() {
        // Only photo diaries need before pictures; for any other type the before count is not
        // checked.
        if (publishType == TYPE_PHOTO_DIARY && beforeAdapter.getPicCount() < 3) {
            ToastUtils.show("请上传至少3张before图片");
            return false;
        }
        if (currentState == STATE_IMAGES) {
            if (afterAdapter.getPicCount() < 3) {
                ToastUtils.show("请上传至少3张after图片");
                return false;
            }
        } else {
            // In the video state the first after item is the compressed video, so the size of that
            // file is measured.
            File videoFile = new File(afterAdapter.getItem(0).path);
            // 20 * 1024 * 1024 = 20,971,520 bytes; a file of 20,971,521 bytes is rejected and the
            // dialog is shown.
            if (videoFile.length() > 20 * 1024 * 1024) {
                ToastUtils.show("视频文件太大");
                DialogParams dialogParams = new DialogParams();
                dialogParams.type = DialogParams.DialogType.TYPEBIND;
                dialogParams.iconRes = R.drawable.ic_publish_video_size;
                dialogParams.title = "视频上传失败";
                dialogParams.content = "您上传的视频超过限制,请选择20秒内且小于100M的视频";
                dialogParams.leftText = "取消";
                dialogParams.rightText = "重新选择";
                // onConfirm does nothing, while onCancel reopens the video picker through
                // pickVideo.
                DialogManager.getInstance().showCommonDialog(getActivity(), dialogParams, new PaymentDialog.PaymentListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        pickVideo();
                    }
                });
                return false;
            }
        }
        // Length counts UTF-16 units of the whole text, spaces included; empty text gets its own
        // message before the minimum-length one.
        if (afterEt.getText().toString().length() == 0) {
            ToastUtils.show("说点什么吧~");
            return false;
        }
        // So 19 characters fail here and 20 pass.
        if (afterEt.getText().toString().length() > 0 && afterEt.getText().toString().length() < 20) {
            ToastUtils.show("内容至少20个字");
            return false;
        }
        if (afterEt.getText().toString().length() > 500) {
            ToastUtils.show("内容最多500字");
            return false;
        }
        return true;
    }

    /**
     * Reads the post id, author id, unreceived money and diary type; without an intent all keep
     * their field defaults. A missing type extra sets publishType to 0, which equals neither type
     * constant.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // 帖子id
            diaryId = intent.getStringExtra("diaryId");
            // 帖子作者id
            diaryUserId = intent.getStringExtra("diaryuserid");
            // An empty or absent amount becomes 0; any other string goes to Double.valueOf, which
            // throws NumberFormatException on non-numeric text.
            String mUnreceivedMoney = intent.getStringExtra("unreceivedmoney");
            if (TextUtils.isEmpty(mUnreceivedMoney)) {
                unreceivedMoney = 0;
            } else {
                unreceivedMoney = Double.valueOf(mUnreceivedMoney);
            }
            // 日记类型
            publishType = intent.getIntExtra("key_publish_type", 0);
        }

    }

    /**
     * Builds two four-column vertical grids; the before grid's add button opens the chooser with
     * type 0 and the after grid's with type 1.
     */
    private void initRecyclerViews() {
        // Hiding the before section matches validateInput and fillPostParams, which ignore before
        // pictures unless the type is photo.
        if (publishType == TYPE_VIDEO) {
            // 隐藏上传必须上传before的UI
            beforeContainer.setVisibility(View.GONE);
        }
        // The container is made visible only when money is waiting; otherwise the box is unchecked
        // so reward is sent as 0.
        if (unreceivedMoney > 0) {
            checkboxContainer.setVisibility(View.VISIBLE);
        } else {
            checkbox.setChecked(false);
        }
        beforeRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        beforeAdapter = new PublishImgAdapter(getActivity(), new ArrayList<ItemType>());
        beforeAdapter.setOnAddClickListener(new PublishImgAdapter.OnAddClickListener() {
            @Override
            public void onClick() {
                showPickDialog(0);
            }
        });
        beforeRecycleview.setAdapter(beforeAdapter);

        afterRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        afterAdapter = new PublishImgAdapter(getActivity(), new ArrayList<ItemType>());
        afterAdapter.setOnAddClickListener(new PublishImgAdapter.OnAddClickListener() {
            @Override
            public void onClick() {
                showPickDialog(1);
            }
        });
        afterRecycleview.setAdapter(afterAdapter);

    }

    /**
     * 调用相机或相册
     *
     * @param pickType 类型 0 before 1 after
     */
    private void showPickDialog(final int pickType) {
        // Video is offered only for the after grid and only while its getPicCount is 0; every
        // other case lists the picture option alone.
        ArrayList<String> alertItems = new ArrayList<>();
        if (pickType == 0) {
            // 照片
            alertItems.add("上传照片");
        } else if (afterAdapter.getPicCount() == 0) {
            alertItems.add("上传照片");
            alertItems.add("上传视频");
        } else {
            // 照片
            alertItems.add("上传照片");
        }
        MAlertListDialog listDialog = new MAlertListDialog(getActivity(), alertItems);
        listDialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Position 0 is the picture option in every list; any other position exists only
                // in the two-item list and means video.
                if (position == 0) {
                    pickImages(pickType);
                } else {
                    pickVideo();
                }
            }
        });
        showDialog(listDialog);
    }

    /**
     * 选择视频
     */
    private void pickVideo() {
        // Request code 2 brings the chosen video back to onActivityResult.
        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO).withVideoDurationRes(R.drawable.ic_boxing_play);
        Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, 2);
    }

    /**
     * Request code 0 returns pictures to the before adapter and 1 to the after adapter.
     */
    private void pickImages(int pickType) {
        int requestCode = 0;
        if (pickType == 0) {
            ArrayList<String> imagePaths = beforeAdapter.getImagePaths();
            for (int i = 0; i < imagePaths.size(); i++) {
                BaseMedia media = new BaseMedia() {
                    @Override
                    public TYPE getType() {
                        return TYPE.IMAGE;
                    }
                };
                media.setPath(imagePaths.get(i));
            }
            requestCode = 0;
        } else {
            ArrayList<String> imagePaths = afterAdapter.getImagePaths();
            for (int i = 0; i < imagePaths.size(); i++) {
                BaseMedia media = new BaseMedia() {
                    @Override
                    public TYPE getType() {
                        return TYPE.IMAGE;
                    }
                };
                media.setPath(imagePaths.get(i));
            }
            requestCode = 1;
        }
        int pickCount = pickType == 0 ? beforeAdapter.getPicCount() : afterAdapter.getPicCount();
        // Each grid holds up to 9 pictures: with 4 already added, the picker allows 5 more. Camera
        // capture and GIFs are enabled.
        int maxCount = 9 - pickCount;
        BoxingConfig picConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.ic_boxing_camera_white).needGif().withMaxCount(maxCount);
        Boxing.of(picConfig).withIntent(this, BoxingActivity.class).start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code sends the picked media to a compression task; adapters are updated
        // only when that task delivers its result.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            AsyncTaskHelper.execute(0, hashCode(), new CompressImagesTask(getActivity(), medias, beforeAdapter));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            AsyncTaskHelper.execute(0, hashCode(), new CompressImagesTask(getActivity(), medias, afterAdapter));
            // Set as soon as after pictures are picked, before compression finishes.
            currentState = STATE_IMAGES;
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            // Only the first selected item is used.
            BaseMedia media = medias.get(0);
            String videoPath = media.getPath();
            Logger2.log("videoPath-----------------" + videoPath);
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtils.show("视频无效");
            } else {
                // Only these four lowercase extensions pass; the check is case-sensitive, so a
                // path ending in .MP4 is rejected.
                boolean isVideo = videoPath.endsWith(".mp4") || videoPath.endsWith(".3gp") || videoPath.endsWith(".rmvb") || videoPath.endsWith(".avi");
                if (!isVideo) {
                    ToastUtils.show("视频无效");
                } else {
                    compressVideo(videoPath);
                }
            }
        }
    }

    /**
     * Draws sprite centred over bg into a new bitmap and returns it, or null when either input is
     * null; the caller then keeps the undecorated picture.
     */
    private Bitmap overlayCentered(Bitmap bg, Bitmap sprite) {
        if (bg == null) {
            return null;
        }

        if (sprite == null) {
            return null;
        }

        int bgWidth = bg.getWidth();
        int spriteWidth = sprite.getWidth();

        int bgHeight = bg.getHeight();
        int spriteHeight = sprite.getHeight();

        int left = 0;
        // A sprite wider or taller than the background keeps offset 0 and its overflow is clipped;
        // for a 1080x1920 picture and a 300x100 marker, left = 390 and top = 910.
        if (bgWidth > spriteWidth) {
            left = (bgWidth - spriteWidth) / 2;
        }

        int top = 0;
        if (bgHeight > spriteHeight) {
            top = (bgHeight - spriteHeight) / 2;
        }

        // create a bitmap for the result
        Bitmap result = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);

        // create a new canvas, bind it with the bitmap
        Canvas canvas = new Canvas(result);
        // The result is RGB_565, so it has no alpha channel and uses 2 bytes per pixel; bg has the
        // same size and is drawn first, covering the whole area before the sprite goes on top.
        canvas.drawBitmap(bg, 0, 0, null);
        canvas.drawBitmap(sprite, left, top, null);
        // save changed
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // restore
        canvas.restore();
        return result;
    }

    private void compressVideo(String filename) {
        // The task converts the file and, on success, appends it to the after grid.
        AsyncTaskHelper.execute(0, this.hashCode(), new CompressVideoTask(getActivity(), filename));
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onNavigationClick() {
        confirmExit();
    }

    private void confirmExit() {
        // Any picture in either grid or any text triggers a confirmation whose button finishes the
        // screen; with nothing entered it finishes at once.
        if (beforeAdapter.getPicCount() > 0 || afterAdapter.getPicCount() > 0 || !TextUtils.isEmpty(afterEt.getText().toString())) {
            showDialog(MAlertDialog.createSingleButton(getActivity(),
                    this.getString(R.string.publish_quit_notice), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }));
        } else {
            finish();
        }
    }

    @Override
    public Context getContext() {
        // Supplies the activity context through the PublishView interface.
        return getActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The marker is still null if LoadMarkerTask has not finished, and an already recycled
        // bitmap is not recycled again.
        if (markerBitmap != null && !markerBitmap.isRecycled()) {
            markerBitmap.recycle();
        }
        System.gc();
    }

    /**
     * Builds the post parameters, passes them to submitPost and enables the publish item again in
     * onFinally.
     */
    private class PublishPostTask extends AsyncTaskHelper.AsyncTaskCallback {

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            return buildParams((String[]) params);
        }

        protected PublishPostParams buildParams(String... params) throws Exception {
            PublishPostParams postParams = new PublishPostParams();
            return fillPostParams(postParams);
        }

        @Override
        protected void onResult(Object t) {
            onSuccess((PublishPostParams) t);
        }

        protected void onSuccess(PublishPostParams postParams) {
            super.onResult(postParams);
            // submitPost only starts the request; its outcome arrives later through the
            // ResultCallback.
            submitPost(postParams);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            publishMenuItem.setEnabled(true);
        }
    }

    /**
     * Loads the marker drawable and stores it in markerBitmap for CompressImagesTask.
     */
    private class LoadMarkerTask extends AsyncTaskHelper.AsyncTaskCallback {

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            return loadBitmap((String[]) params);
        }

        protected Bitmap loadBitmap(String... params) throws Exception {
            return ImageLoader.loadResourceBitmapSync(R.drawable.bg_diary_marker);
        }

        @Override
        protected void onResult(Object t) {
            onLoaded((Bitmap) t);
        }

        protected void onLoaded(Bitmap bitmap) {
            super.onResult(bitmap);
            markerBitmap = bitmap;
        }
    }

    /**
     * Compresses picked pictures with Luban, stamps each with the marker and appends the saved
     * files to the adapter given at construction, showing its loading text while it runs.
     */
    private class CompressImagesTask extends DialogAsyncTask {
        private List<BaseMedia> medias;
        private PublishImgAdapter adapter;

        public CompressImagesTask(Activity context, List<BaseMedia> medias, PublishImgAdapter adapter) {
            super(context);
            this.medias = medias;
            this.adapter = adapter;
        }

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            return compressImages((String[]) params);
        }

        protected List<String> compressImages(String... params) throws Exception {
            List<String> filePaths = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                filePaths.add(medias.get(i).getPath());
            }
            // 压缩图片
            List<File> files = top.zibin.luban.Luban.with(PublishDiaryActivity.this.getActivity()).load(filePaths).get();
            List<String> outputFiles = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                Bitmap sourceBitmap = BitmapFactory.decodeFile(files.get(i).getAbsolutePath());
                // When the marker is not loaded yet, overlayCentered returns null and the decoded
                // picture is saved without it.
                Bitmap bitmap = overlayCentered(sourceBitmap, markerBitmap);
                if (bitmap == null) {
                    bitmap = sourceBitmap;
                }
                // The file saved here, not the Luban output, becomes the item's path; the bitmaps
                // are recycled once saved.
                String capturePath = ViewCaptureUtils.saveBitmap(bitmap);
                sourceBitmap.recycle();
                bitmap.recycle();
                outputFiles.add(capturePath);
            }
            return outputFiles;
        }

        @Override
        protected void onResult(Object t) {
            onCompressed((List<String>) t);
        }

        protected void onCompressed(List<String> files) {
            super.onResult(files);
            List<ItemType> itemTypes = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                // Pictures are added with type 0, while the video item uses ItemType.videoType.
                itemTypes.add(new ItemType(0, files.get(i)));
            }
            adapter.appendImages(itemTypes);
        }

        @Override
        protected String getLoadingText() {
            return "正在压缩图片...";
        }
    }

    /**
     * Converts the chosen video with FFmpeg into a path created when the task is built, then adds
     * that path as a video item of the after grid.
     */
    private class CompressVideoTask extends DialogAsyncTask {
        private String videoPath;
        private String compressedPath;

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            return compress((String[]) params);
        }

        public CompressVideoTask(Activity context, String filename) {
            super(context);
            this.videoPath = filename;
            this.compressedPath = ViewCaptureUtils.createVideoPath();
        }

        protected String compress(String... params) throws Exception {
            // convert returns the text FAIL on failure; any other string counts as success.
            String result = FFmpegNativeHelper.convert(videoPath, compressedPath);
            return result;
        }

        @Override
        protected void onResult(Object result) {
            onCompressed((String) result);
        }

        protected void onCompressed(String result) {
            super.onResult(result);
            if (!result.equals("FAIL")) {
                List<ItemType> itemTypes = new ArrayList<>();
                // compressedPath, not the returned string, is stored as the item path.
                itemTypes.add(new ItemType(ItemType.videoType, compressedPath));
                afterAdapter.appendImages(itemTypes);
                // Only a successful conversion switches validateInput and fillPostParams to their
                // video branch.
                currentState = STATE_VIDEO_COMPRESSED;
            } else {
                ToastUtils.show("视频压缩失败");
            }
        }


        @Override
        protected String getLoadingText() {
            return "正在压缩视频";
        }
    }

}
