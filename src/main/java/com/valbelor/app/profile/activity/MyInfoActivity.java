/*
 * Shows the signed-in user's profile and lets each field be changed. Values come from the shared
 * user held by AppUtils and are copied into the labels by initView. Most rows open a separate edit
 * screen with request code 1; when one returns a result code from 1 to 7, the shared user is read
 * again and the labels are redrawn. The area row uses an in-place picker and a server call. The
 * avatar row runs the image picker with cropping, compresses the result in a task, shows it and
 * uploads it as a multipart part.
 */
package com.valbelor.app.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.RequestBody;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.account.model.User;
import com.valbelor.app.framework.task.DialogAsyncTask;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.ConstantApi;
import com.valbelor.app.profile.api.UserInfoApi;
import com.valbelor.app.profile.model.HeadUrl;
import com.valbelor.app.profile.model.Region;
import com.valbelor.app.profile.picker.AddressPicker;
import com.valbelor.app.upload.RequestBodyBuilder;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyInfoActivity extends BaseActivity {
    @Bind(R.id.re_myinfo_head)
    RelativeLayout reMyinfoHead;
    @Bind(R.id.re_myinfo_name)
    RelativeLayout reMyinfoName;
    @Bind(R.id.re_myinfo_sex)
    RelativeLayout reMyinfoSex;
    @Bind(R.id.re_myinfo_area)
    RelativeLayout reMyinfoArea;
    @Bind(R.id.re_myinfo_constellation)
    RelativeLayout reMyinfoConstellation;
    @Bind(R.id.re_myinfo_interest)
    RelativeLayout reMyinfoInterest;
    @Bind(R.id.re_myinfo_job)
    RelativeLayout reMyinfoJob;
    @Bind(R.id.re_myinfo_motto)
    RelativeLayout reMyinfoMotto;

    @Bind(R.id.iv_myinfo_head)
    ImageView ivMyinfoHead;
    @Bind(R.id.tv_myinfo_name)
    TextView tvMyinfoName;
    @Bind(R.id.tv_myinfo_sex)
    TextView tvMyinfoSex;
    @Bind(R.id.tv_myinfo_age)
    TextView tvMyinfoAge;
    @Bind(R.id.re_myinfo_age)
    RelativeLayout reMyinfoAge;
    @Bind(R.id.tv_myinfo_area)
    TextView tvMyinfoArea;
    @Bind(R.id.tv_myinfo_constelation)
    TextView tvMyinfoConstelation;
    @Bind(R.id.tv_myinfo_interest)
    TextView tvMyinfoInterest;
    @Bind(R.id.tv_myinfo_job)
    TextView tvMyinfoJob;
    @Bind(R.id.tv_myinfo_motto)
    TextView tvMyinfoMotto;
    private Intent intent;
    /**
     * Replaced from AppUtils.getUser() in onCreate and whenever an edit screen reports a change,
     * because the age screen, for one, writes into that shared object instead of returning data.
     */
    private User user;//更新后的user
    /**
     * Holds the avatar URL the server returned for the last successful upload; it is also copied
     * into the shared user.
     */
    private String headUrl;
    @Bind(R.id.name_go)
    ImageView nameGo;
    @Bind(R.id.age_go)
    ImageView ageGo;
    /**
     * Zero keeps the picker's result apart from the edit screens, which all use request code 1.
     */
    private static final int REQUEST_PICK_IMAGE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    /**
     * Reads the shared user once and fills the labels; a null user only produces a toast in
     * initView, leaving the layout's own texts.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        user = AppUtils.getUser();
        Logger2.log("----------------" + user + "onCreate--------------------");
        initView();

    }

    /**
     * Called from onCreate and again after an edit screen returns. It rewrites every label, so it
     * must only run once the views are bound.
     */
    private void initView() {
        Logger2.log("--------initView--------" + user + "--------------------");
        if (user == null) {
            ToastUtils.show("网络异常,请检查网络");
        } else {
            Logger2.log("----------------" + user.getHeadUrl() + "--------------------");
            ImageLoader.loadAvatar(user.getHeadUrl(), ivMyinfoHead);
            tvMyinfoName.setText(user.getNickName());
            tvMyinfoSex.setText(user.getSex());

            tvMyinfoAge.setText(user.getAge());
            tvMyinfoArea.setText(user.getDistrict());
            tvMyinfoConstelation.setText(user.getConstellation());
            tvMyinfoInterest.setText(user.getHobbyName());
            tvMyinfoJob.setText(user.getJob());
            tvMyinfoMotto.setText(user.getMotto());
            tvMyinfoArea.setText(user.getDistrict());
        }
    }

    @OnClick({R.id.re_myinfo_head, R.id.re_myinfo_name, R.id.re_myinfo_sex, R.id.re_myinfo_area, R.id.re_myinfo_constellation, R.id.re_myinfo_interest, R.id.re_myinfo_job, R.id.re_myinfo_motto, R.id.re_myinfo_age,R.id.iv_myinfo_head})
    public void onClick(View view) {
        // Each case either starts another screen or opens a picker; results come back through
        // onActivityResult or, for the area, through the picker listener.
        switch (view.getId()) {
            case R.id.re_myinfo_head:
                String cachePath = BoxingFileHelper.getCacheDir(this);
                // An empty cache path means there is nowhere to write the cropped file, so the
                // picker is not opened.
                if (TextUtils.isEmpty(cachePath)) {
                    ToastUtils.show("存储卡不可用");
                    break;
                } else {
                    // The crop output goes to a file in the cache directory named after the
                    // current time in milliseconds, so each pick writes a new file instead of
                    // overwriting the previous crop.
                    Uri destUri = new Uri.Builder()
                            .scheme("file")
                            .appendPath(cachePath)
                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                            .build();
                    BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                            .needCamera(R.drawable.ic_boxing_camera_white)
                            .withCropOption(new BoxingCropOption(destUri))
                            .withMediaPlaceHolderRes(R.drawable.icon_default_square);
                    // The picked and cropped image arrives in onActivityResult under
                    // REQUEST_PICK_IMAGE.
                    Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_PICK_IMAGE);
                }
                break;
            case R.id.iv_myinfo_head:
                // The browser opens only when a current user exists; it gets a one-element list
                // holding that user's avatar URL and the mode string URL.
                if(AppUtils.getCurrentUser()!=null) {
                    Intent imageBrowserIntent = new Intent(getActivity(), ImageBrowserActivity.class);
                    imageBrowserIntent.putExtra("model", "URL");
                    ArrayList<String> listsImage = new ArrayList<String>();
                    listsImage.add(AppUtils.getCurrentUser().getHeadUrl());
                    imageBrowserIntent.putStringArrayListExtra("thumb_url_array", listsImage);
                    startActivity(imageBrowserIntent);
                }
                break;
            case R.id.re_myinfo_name:
                Intent name = new Intent(this, MyInfoNameActivity.class);
                // Every edit screen shares request code 1. onActivityResult does not check it and
                // reacts only to the result code, for example 3 from the age screen after a save.
                startActivityForResult(name, 1);
                break;
            case R.id.re_myinfo_sex:
                Intent sex = new Intent(this, MyInfoSexActivity.class);
                startActivityForResult(sex, 1);

                break;
            case R.id.re_myinfo_age:

                Intent age = new Intent(this, MyInfoAgeActivity.class);
                startActivityForResult(age, 1);


                break;
            case R.id.re_myinfo_area:
                AddressPicker picker = new AddressPicker(this);
                picker.setOnAddressPickListener(new AddressPicker.AddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // When no county was chosen, empty strings are sent as id and name instead
                        // of skipping the call.
                        String regionId = county != null ? county.getAreaId() : "";
                        String regionName = county != null ? county.getAreaName() : "";
                        updateArea(AppUtils.getToken2(), regionId, regionName);
                    }

                    @Override
                    public void onInitFailed() {
                        ToastUtils.show("数据初始化失败");
                    }
                });
                picker.show();
                break;
            case R.id.re_myinfo_constellation:
                Intent constellation = new Intent(this, ConstelationActivity.class);
                startActivityForResult(constellation, 1);


                break;
            case R.id.re_myinfo_interest:
                Intent interest = new Intent(this, MyInfoHobbyActivity.class);
                startActivityForResult(interest, 1);

                break;
            case R.id.re_myinfo_job:
                Intent job = new Intent(this, MyInfoJobActivity.class);
                startActivityForResult(job, 1);

                break;
            case R.id.re_myinfo_motto:
                Intent motto = new Intent(this, MyInfoMottoActivity.class);
                startActivityForResult(motto, 1);

                break;
        }
    }

    /**
     * Sends the chosen region with the session token. On success, the label and the shared user
     * both take the district from the server's reply, not the name that was sent. Failures are
     * ignored, so the label keeps its old value.
     */
    private void updateArea(String token, String regionId, String regionName) {
        ResultCallback<Region> callback = new ResultCallback<Region>() {
            @Override
            public void onSuccess(Region region) {
                tvMyinfoArea.setText(region.getDistrict());
                AppUtils.getUser().setDistrict(region.getDistrict());
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        UserInfoApi.buildUserAgent().getRegion(new BaseObserver<Region>(callback), token, regionId, regionName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image picker uses request code 0. The first selected item is taken, since the
        // picker was started in single-image mode, and its path goes to the upload task.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            AsyncTaskHelper.execute(0, hashCode(), new HeadUploadTask(getActivity(), medias.get(0).getPath()));
        }else {
            // result codes 1..7 are returned by the edit screens after a successful change
            if((resultCode == 1)||(resultCode == 2)||
                    (resultCode == 3) || (resultCode == 4) ||
                    (resultCode == 5) || (resultCode == 6)||
                    (resultCode == 7) ){
                // The edit screens update the shared user before finishing, so re-reading it and
                // redrawing every label shows the new value. A cancelled screen returns a code
                // outside this set, and nothing is redrawn.
                user = AppUtils.getUser();
                initView();
            }
        }
    }


    /**
     * Works in two stages: runTask produces the compressed image file, then onTaskComplete
     * receives that File and passes it to uploadHead while the task shows its loading text.
     */
    private class HeadUploadTask extends DialogAsyncTask {
        private String headFilePath;

        public HeadUploadTask(Activity activity, String headFilePath) {
            super(activity);
            this.headFilePath = headFilePath;
        }

        @Override
        protected String getLoadingText() {
            return "正在处理...";
        }

        @Override
        protected void onTaskComplete(Object o) {
            // The Object is the File that runTask got from loadImageFile.
            uploadHead((File) o);
        }

        @Override
        protected Object runTask(Object[] params) throws Exception {
            // params are passed on, but loadImageFile reads headFilePath from the constructor
            // instead.
            return loadImageFile((String[]) params);
        }

        /**
         * Calls the base onTaskComplete first, which the override above would otherwise bypass.
         * The local file is shown as the avatar straight away, before the server has accepted it.
         * The upload is sent only when the file exists and is non-empty.
         */
        protected void uploadHead(File file){
            super.onTaskComplete(file);
            ImageLoader.loadAvatar(file.getPath(), ivMyinfoHead);
            if (file.exists() && file.length() > 0) {
                Map<String, RequestBody> params = new HashMap<>();
                RequestBody requestBody = RequestBodyBuilder.getInstance().createFileBody(file);
                // The multipart part is keyed by a content disposition built from the name
                // headFile and this file.
                params.put(RequestBodyBuilder.getInstance().buildContentDisposition("headFile", file), requestBody);
                ResultCallback<HeadUrl> callback = new ResultCallback<HeadUrl>() {
                    @Override
                    public void onSuccess(HeadUrl headUrl) {
                        ToastUtils.show("上传成功");
                        // Storing the returned URL in the shared user means a later initView,
                        // after any edit screen returns, loads the uploaded avatar rather than the
                        // old one.
                        MyInfoActivity.this.headUrl = headUrl.getHeadUrl();
                        AppUtils.getUser().setHeadUrl(MyInfoActivity.this.headUrl);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.show("上传失败");
                    }
                };
                // LoadingObserver takes the activity as well as the callback, unlike the
                // BaseObserver used for the area update.
                ConstantApi.buildUserAgent().uploadHeadUrl(new LoadingObserver<HeadUrl>(callback, MyInfoActivity.this.getActivity()), params, AppUtils.getToken2());
            }
        }

        /**
         * Luban compresses the image at headFilePath and returns the output File; the call blocks
         * until done, so it belongs inside runTask.
         */
        protected File loadImageFile(String... args) throws Exception {
            return Luban.with(MyInfoActivity.this.getActivity())
                    .get(headFilePath);
        }
    }
}
